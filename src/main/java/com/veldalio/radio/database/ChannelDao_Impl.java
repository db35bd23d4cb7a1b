/*
 * Stores and reads channel records in a SQLite table through Room, converting between
 * DatabaseChannel objects and rows of fourteen columns. Writes go through one insertion adapter,
 * built in the constructor, that binds each property to a positional argument of an
 * insert-or-replace statement inside a transaction. Reads come in two styles. The Flow-returning
 * queries watch the databasechannel table and rerun whenever Room reports a change to it. The
 * plain methods run once on the calling thread and block until the cursor is read. Every read
 * builds objects the same way: columns are found by name, and SQL NULL in a text column becomes a
 * Java null.
 */
package com.veldalio.radio.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Suppresses unchecked-cast warnings for the whole class; nothing below depends on it at run time.
 */
@SuppressWarnings("unchecked")
public final class ChannelDao_Impl implements ChannelDao {
  /**
   * The single database handle used by the adapter, by every query and by the transaction calls in
   * save; it is fixed at construction and never replaced.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused by every save call, so the insert statement text and its binding logic
   * exist in one place for the life of this object.
   */
  private final EntityInsertionAdapter<DatabaseChannel> __insertionAdapterOfDatabaseChannel;

  /**
   * Only stores the database and builds the adapter; no query runs here, so constructing this
   * object costs no I/O.
   */
  public ChannelDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDatabaseChannel = new EntityInsertionAdapter<DatabaseChannel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a primary key or unique constraint is
        // deleted and the new row is inserted, so saving the same channel twice leaves one row
        // holding the later values. The column order here fixes the placeholder numbers used in
        // bind.
        return "INSERT OR REPLACE INTO `DatabaseChannel` (`channelId`,`name`,`normalStream`,`highStream`,`primaryLogo`,`secondaryLogo`,`secondarySquareLogo`,`appOnBoardingImage`,`mainColor`,`policy`,`jsonString`,`stationType`,`stationId`,`nielsenChannelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseChannel value) {
        // Placeholder indices are 1-based and must follow the column list above; channelId goes to
        // placeholder 1, and each string property after it takes the next number, ending at 14.
        stmt.bindLong(1, value.getChannelId());
        // Each nullable string is checked first so a null property is stored as SQL NULL through
        // bindNull instead of being passed to bindString. The same pattern repeats for every text
        // column below.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNormalStream() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormalStream());
        }
        if (value.getHighStream() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHighStream());
        }
        if (value.getPrimaryLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrimaryLogo());
        }
        if (value.getSecondaryLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecondaryLogo());
        }
        if (value.getSecondarySquareLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondarySquareLogo());
        }
        if (value.getAppOnBoardingImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppOnBoardingImage());
        }
        if (value.getMainColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMainColor());
        }
        if (value.getPolicy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPolicy());
        }
        if (value.getJsonString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getJsonString());
        }
        if (value.getStationType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStationType());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStationId());
        }
        // Last of the fourteen placeholders; adding a column means extending both the column list
        // in createQuery and this sequence with matching numbers.
        if (value.getNielsenChannelId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNielsenChannelId());
        }
      }
    };
  }

  /**
   * Writes one channel and blocks until done. The insert runs inside an explicit transaction so
   * the write is all-or-nothing.
   */
  @Override
  public void save(final DatabaseChannel channel) {
    // Refuses to run if the caller is inside a suspending Room transaction, because this blocking
    // call would otherwise mix with that coroutine-based transaction on the wrong thread.
    db.assertNotSuspendingTransaction();
    // Must come before the insert; the try/finally below relies on a transaction being open so
    // endTransaction always has one to close.
    db.beginTransaction();
    try {
      // If insert throws, the next line is skipped, so the transaction is never marked successful
      // and endTransaction rolls it back.
      __insertionAdapterOfDatabaseChannel.insert(channel);
      // Marks the work to commit; without this call endTransaction would roll back even a
      // successful insert.
      db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is never left open on this connection.
      db.endTransaction();
    }
  }

  /**
   * Returns a cold Flow that emits the full channel list when collected and again after each
   * committed change to the databasechannel table. An empty table emits an empty list, not null.
   */
  @Override
  public Flow<List<DatabaseChannel>> loadChannels() {
    // SQLite table names ignore case, so databasechannel here names the same table as
    // `DatabaseChannel` in the insert statement.
    final String _sql = "SELECT * FROM databasechannel";
    // Zero arguments are declared because the query has no placeholders; the same statement object
    // is reused for every emission of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The string array names the tables whose
    // invalidation triggers a rerun, so a change to any other table never refreshes this Flow.
    return CoroutinesRoom.createFlow(db, false, new String[]{"databasechannel"}, new Callable<List<DatabaseChannel>>() {
      @Override
      public List<DatabaseChannel> call() throws Exception {
        // Runs on each emission; the cursor is local to this call and closed in the finally block
        // below, so no cursor outlives one emission.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are located by name because SELECT * returns them in table order, which need
          // not match the insert order. A missing column throws here before any row is read.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNormalStream = CursorUtil.getColumnIndexOrThrow(_cursor, "normalStream");
          final int _cursorIndexOfHighStream = CursorUtil.getColumnIndexOrThrow(_cursor, "highStream");
          final int _cursorIndexOfPrimaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLogo");
          final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLogo");
          final int _cursorIndexOfSecondarySquareLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySquareLogo");
          final int _cursorIndexOfAppOnBoardingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "appOnBoardingImage");
          final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainColor");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
          final int _cursorIndexOfStationType = CursorUtil.getColumnIndexOrThrow(_cursor, "stationType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfNielsenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nielsenChannelId");
          // Sizes the list to the row count up front so adding rows never has to grow the backing
          // array.
          final List<DatabaseChannel> _result = new ArrayList<DatabaseChannel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop;
          // with zero rows the body never runs and the empty list is returned.
          while (_cursor.moveToNext()) {
            final DatabaseChannel _item;
            final int _tmpChannelId;
            // channelId is read as a plain int with no null check, unlike the text columns that
            // follow.
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            final String _tmpName;
            // isNull is checked before getString so a NULL column is mapped to a Java null
            // explicitly rather than depending on getString's behaviour for NULL.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNormalStream;
            if (_cursor.isNull(_cursorIndexOfNormalStream)) {
              _tmpNormalStream = null;
            } else {
              _tmpNormalStream = _cursor.getString(_cursorIndexOfNormalStream);
            }
            final String _tmpHighStream;
            if (_cursor.isNull(_cursorIndexOfHighStream)) {
              _tmpHighStream = null;
            } else {
              _tmpHighStream = _cursor.getString(_cursorIndexOfHighStream);
            }
            final String _tmpPrimaryLogo;
            if (_cursor.isNull(_cursorIndexOfPrimaryLogo)) {
              _tmpPrimaryLogo = null;
            } else {
              _tmpPrimaryLogo = _cursor.getString(_cursorIndexOfPrimaryLogo);
            }
            final String _tmpSecondaryLogo;
            if (_cursor.isNull(_cursorIndexOfSecondaryLogo)) {
              _tmpSecondaryLogo = null;
            } else {
              _tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
            }
            final String _tmpSecondarySquareLogo;
            if (_cursor.isNull(_cursorIndexOfSecondarySquareLogo)) {
              _tmpSecondarySquareLogo = null;
            } else {
              _tmpSecondarySquareLogo = _cursor.getString(_cursorIndexOfSecondarySquareLogo);
            }
            final String _tmpAppOnBoardingImage;
            if (_cursor.isNull(_cursorIndexOfAppOnBoardingImage)) {
              _tmpAppOnBoardingImage = null;
            } else {
              _tmpAppOnBoardingImage = _cursor.getString(_cursorIndexOfAppOnBoardingImage);
            }
            final String _tmpMainColor;
            if (_cursor.isNull(_cursorIndexOfMainColor)) {
              _tmpMainColor = null;
            } else {
              _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final String _tmpStationType;
            if (_cursor.isNull(_cursorIndexOfStationType)) {
              _tmpStationType = null;
            } else {
              _tmpStationType = _cursor.getString(_cursorIndexOfStationType);
            }
            final String _tmpStationId;
            if (_cursor.isNull(_cursorIndexOfStationId)) {
              _tmpStationId = null;
            } else {
              _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            }
            final String _tmpNielsenChannelId;
            if (_cursor.isNull(_cursorIndexOfNielsenChannelId)) {
              _tmpNielsenChannelId = null;
            } else {
              _tmpNielsenChannelId = _cursor.getString(_cursorIndexOfNielsenChannelId);
            }
            // Arguments are passed by position, so their order must match the DatabaseChannel
            // constructor parameters. Reordering the constructor without changing this call would
            // silently swap fields.
            _item = new DatabaseChannel(_tmpChannelId,_tmpName,_tmpNormalStream,_tmpHighStream,_tmpPrimaryLogo,_tmpSecondaryLogo,_tmpSecondarySquareLogo,_tmpAppOnBoardingImage,_tmpMainColor,_tmpPolicy,_tmpJsonString,_tmpStationType,_tmpStationId,_tmpNielsenChannelId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if a column lookup or a constructor call throws, so each failed
          // emission does not leak a cursor.
          _cursor.close();
        }
      }

      // The statement is shared by every rerun of the callable, so it cannot be released after one
      // query. It is returned to Room's pool only when this callable object is finalized by the
      // garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the channel whose channelId matches, or null when no row matches, and re-emits after
   * every change to the databasechannel table, including changes to other channels.
   */
  @Override
  public Flow<DatabaseChannel> loadChannelBasedOnId(final int channelId) {
    // The keyword case differs from the other queries, but SQL keywords are case-insensitive, so
    // this behaves the same as the blocking getChannelBasedOnId.
    final String _sql = "SELECT * From databasechannel WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created, so every later emission looks up the same
    // channel; a different id needs a new call. For example, loadChannelBasedOnId(7) keeps
    // querying for 7.
    _statement.bindLong(_argIndex, channelId);
    // Watches the whole table, so saving any channel reruns this lookup even when the row for this
    // id did not change.
    return CoroutinesRoom.createFlow(db, false, new String[]{"databasechannel"}, new Callable<DatabaseChannel>() {
      @Override
      public DatabaseChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNormalStream = CursorUtil.getColumnIndexOrThrow(_cursor, "normalStream");
          final int _cursorIndexOfHighStream = CursorUtil.getColumnIndexOrThrow(_cursor, "highStream");
          final int _cursorIndexOfPrimaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLogo");
          final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLogo");
          final int _cursorIndexOfSecondarySquareLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySquareLogo");
          final int _cursorIndexOfAppOnBoardingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "appOnBoardingImage");
          final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainColor");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
          final int _cursorIndexOfStationType = CursorUtil.getColumnIndexOrThrow(_cursor, "stationType");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfNielsenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nielsenChannelId");
          final DatabaseChannel _result;
          // Only the first matching row is read; if more than one row shared the id, the rest
          // would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpChannelId;
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNormalStream;
            if (_cursor.isNull(_cursorIndexOfNormalStream)) {
              _tmpNormalStream = null;
            } else {
              _tmpNormalStream = _cursor.getString(_cursorIndexOfNormalStream);
            }
            final String _tmpHighStream;
            if (_cursor.isNull(_cursorIndexOfHighStream)) {
              _tmpHighStream = null;
            } else {
              _tmpHighStream = _cursor.getString(_cursorIndexOfHighStream);
            }
            final String _tmpPrimaryLogo;
            if (_cursor.isNull(_cursorIndexOfPrimaryLogo)) {
              _tmpPrimaryLogo = null;
            } else {
              _tmpPrimaryLogo = _cursor.getString(_cursorIndexOfPrimaryLogo);
            }
            final String _tmpSecondaryLogo;
            if (_cursor.isNull(_cursorIndexOfSecondaryLogo)) {
              _tmpSecondaryLogo = null;
            } else {
              _tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
            }
            final String _tmpSecondarySquareLogo;
            if (_cursor.isNull(_cursorIndexOfSecondarySquareLogo)) {
              _tmpSecondarySquareLogo = null;
            } else {
              _tmpSecondarySquareLogo = _cursor.getString(_cursorIndexOfSecondarySquareLogo);
            }
            final String _tmpAppOnBoardingImage;
            if (_cursor.isNull(_cursorIndexOfAppOnBoardingImage)) {
              _tmpAppOnBoardingImage = null;
            } else {
              _tmpAppOnBoardingImage = _cursor.getString(_cursorIndexOfAppOnBoardingImage);
            }
            final String _tmpMainColor;
            if (_cursor.isNull(_cursorIndexOfMainColor)) {
              _tmpMainColor = null;
            } else {
              _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final String _tmpStationType;
            if (_cursor.isNull(_cursorIndexOfStationType)) {
              _tmpStationType = null;
            } else {
              _tmpStationType = _cursor.getString(_cursorIndexOfStationType);
            }
            final String _tmpStationId;
            if (_cursor.isNull(_cursorIndexOfStationId)) {
              _tmpStationId = null;
            } else {
              _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
            }
            final String _tmpNielsenChannelId;
            if (_cursor.isNull(_cursorIndexOfNielsenChannelId)) {
              _tmpNielsenChannelId = null;
            } else {
              _tmpNielsenChannelId = _cursor.getString(_cursorIndexOfNielsenChannelId);
            }
            _result = new DatabaseChannel(_tmpChannelId,_tmpName,_tmpNormalStream,_tmpHighStream,_tmpPrimaryLogo,_tmpSecondaryLogo,_tmpSecondarySquareLogo,_tmpAppOnBoardingImage,_tmpMainColor,_tmpPolicy,_tmpJsonString,_tmpStationType,_tmpStationId,_tmpNielsenChannelId);
          } else {
            // An empty result is reported as null, so collectors must handle a missing channel,
            // for example one not yet saved.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as in loadChannels: the bound statement is released only when the
      // callable is collected, since each emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking, one-shot read of every channel. Unlike loadChannels it does not observe later
   * changes and must not run on a thread where blocking matters.
   */
  @Override
  public List<DatabaseChannel> loadChannelsOnce() {
    final String _sql = "SELECT * FROM databasechannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against calling this blocking read from inside a suspending Room transaction, the
    // same check save makes before writing.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalStream = CursorUtil.getColumnIndexOrThrow(_cursor, "normalStream");
      final int _cursorIndexOfHighStream = CursorUtil.getColumnIndexOrThrow(_cursor, "highStream");
      final int _cursorIndexOfPrimaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLogo");
      final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLogo");
      final int _cursorIndexOfSecondarySquareLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySquareLogo");
      final int _cursorIndexOfAppOnBoardingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "appOnBoardingImage");
      final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainColor");
      final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
      final int _cursorIndexOfStationType = CursorUtil.getColumnIndexOrThrow(_cursor, "stationType");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfNielsenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nielsenChannelId");
      // The mapping below matches loadChannels row for row; a schema change has to be applied to
      // both, and to the two single-row readers.
      final List<DatabaseChannel> _result = new ArrayList<DatabaseChannel>(_cursor.getCount());
      // An empty table gives an empty list; the method never returns null.
      while(_cursor.moveToNext()) {
        final DatabaseChannel _item;
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNormalStream;
        if (_cursor.isNull(_cursorIndexOfNormalStream)) {
          _tmpNormalStream = null;
        } else {
          _tmpNormalStream = _cursor.getString(_cursorIndexOfNormalStream);
        }
        final String _tmpHighStream;
        if (_cursor.isNull(_cursorIndexOfHighStream)) {
          _tmpHighStream = null;
        } else {
          _tmpHighStream = _cursor.getString(_cursorIndexOfHighStream);
        }
        final String _tmpPrimaryLogo;
        if (_cursor.isNull(_cursorIndexOfPrimaryLogo)) {
          _tmpPrimaryLogo = null;
        } else {
          _tmpPrimaryLogo = _cursor.getString(_cursorIndexOfPrimaryLogo);
        }
        final String _tmpSecondaryLogo;
        if (_cursor.isNull(_cursorIndexOfSecondaryLogo)) {
          _tmpSecondaryLogo = null;
        } else {
          _tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
        }
        final String _tmpSecondarySquareLogo;
        if (_cursor.isNull(_cursorIndexOfSecondarySquareLogo)) {
          _tmpSecondarySquareLogo = null;
        } else {
          _tmpSecondarySquareLogo = _cursor.getString(_cursorIndexOfSecondarySquareLogo);
        }
        final String _tmpAppOnBoardingImage;
        if (_cursor.isNull(_cursorIndexOfAppOnBoardingImage)) {
          _tmpAppOnBoardingImage = null;
        } else {
          _tmpAppOnBoardingImage = _cursor.getString(_cursorIndexOfAppOnBoardingImage);
        }
        final String _tmpMainColor;
        if (_cursor.isNull(_cursorIndexOfMainColor)) {
          _tmpMainColor = null;
        } else {
          _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
        }
        final String _tmpPolicy;
        if (_cursor.isNull(_cursorIndexOfPolicy)) {
          _tmpPolicy = null;
        } else {
          _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
        }
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        final String _tmpStationType;
        if (_cursor.isNull(_cursorIndexOfStationType)) {
          _tmpStationType = null;
        } else {
          _tmpStationType = _cursor.getString(_cursorIndexOfStationType);
        }
        final String _tmpStationId;
        if (_cursor.isNull(_cursorIndexOfStationId)) {
          _tmpStationId = null;
        } else {
          _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        }
        final String _tmpNielsenChannelId;
        if (_cursor.isNull(_cursorIndexOfNielsenChannelId)) {
          _tmpNielsenChannelId = null;
        } else {
          _tmpNielsenChannelId = _cursor.getString(_cursorIndexOfNielsenChannelId);
        }
        _item = new DatabaseChannel(_tmpChannelId,_tmpName,_tmpNormalStream,_tmpHighStream,_tmpPrimaryLogo,_tmpSecondaryLogo,_tmpSecondarySquareLogo,_tmpAppOnBoardingImage,_tmpMainColor,_tmpPolicy,_tmpJsonString,_tmpStationType,_tmpStationId,_tmpNielsenChannelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since the cursor was produced from
      // that statement.
      _cursor.close();
      // Because this statement serves one query only, it is released here at once instead of
      // waiting for garbage collection as in the Flow versions.
      _statement.release();
    }
  }

  /**
   * Reports whether a row with the given channelId exists, without loading the row's columns.
   */
  @Override
  public boolean isChannel(final int channelId) {
    // EXISTS always yields exactly one row whose single column is 1 when the inner select finds a
    // match and 0 otherwise. For example, with a stored channel 5, isChannel(5) reads 1 and
    // returns true, while isChannel(6) reads 0 and returns false.
    final String _sql = "SELECT EXISTS(SELECT channelId FROM databasechannel WHERE channelId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      // The EXISTS query always gives one row, so the else branch is a fallback that reads an
      // empty cursor as false rather than failing.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The answer sits in column 0, the only column; any non-zero value counts as true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking counterpart of loadChannelBasedOnId: reads the matching channel once and returns null
   * when no row has that id.
   */
  @Override
  public DatabaseChannel getChannelBasedOnId(final int channelId) {
    final String _sql = "SELECT * FROM databasechannel WHERE channelId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // Like the other blocking reads, it may not run inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNormalStream = CursorUtil.getColumnIndexOrThrow(_cursor, "normalStream");
      final int _cursorIndexOfHighStream = CursorUtil.getColumnIndexOrThrow(_cursor, "highStream");
      final int _cursorIndexOfPrimaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLogo");
      final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLogo");
      final int _cursorIndexOfSecondarySquareLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondarySquareLogo");
      final int _cursorIndexOfAppOnBoardingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "appOnBoardingImage");
      final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainColor");
      final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
      final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
      final int _cursorIndexOfStationType = CursorUtil.getColumnIndexOrThrow(_cursor, "stationType");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final int _cursorIndexOfNielsenChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "nielsenChannelId");
      final DatabaseChannel _result;
      // Only the first matching row becomes the result; further matches are not read.
      if(_cursor.moveToFirst()) {
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNormalStream;
        if (_cursor.isNull(_cursorIndexOfNormalStream)) {
          _tmpNormalStream = null;
        } else {
          _tmpNormalStream = _cursor.getString(_cursorIndexOfNormalStream);
        }
        final String _tmpHighStream;
        if (_cursor.isNull(_cursorIndexOfHighStream)) {
          _tmpHighStream = null;
        } else {
          _tmpHighStream = _cursor.getString(_cursorIndexOfHighStream);
        }
        final String _tmpPrimaryLogo;
        if (_cursor.isNull(_cursorIndexOfPrimaryLogo)) {
          _tmpPrimaryLogo = null;
        } else {
          _tmpPrimaryLogo = _cursor.getString(_cursorIndexOfPrimaryLogo);
        }
        final String _tmpSecondaryLogo;
        if (_cursor.isNull(_cursorIndexOfSecondaryLogo)) {
          _tmpSecondaryLogo = null;
        } else {
          _tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
        }
        final String _tmpSecondarySquareLogo;
        if (_cursor.isNull(_cursorIndexOfSecondarySquareLogo)) {
          _tmpSecondarySquareLogo = null;
        } else {
          _tmpSecondarySquareLogo = _cursor.getString(_cursorIndexOfSecondarySquareLogo);
        }
        final String _tmpAppOnBoardingImage;
        if (_cursor.isNull(_cursorIndexOfAppOnBoardingImage)) {
          _tmpAppOnBoardingImage = null;
        } else {
          _tmpAppOnBoardingImage = _cursor.getString(_cursorIndexOfAppOnBoardingImage);
        }
        final String _tmpMainColor;
        if (_cursor.isNull(_cursorIndexOfMainColor)) {
          _tmpMainColor = null;
        } else {
          _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
        }
        final String _tmpPolicy;
        if (_cursor.isNull(_cursorIndexOfPolicy)) {
          _tmpPolicy = null;
        } else {
          _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
        }
        final String _tmpJsonString;
        if (_cursor.isNull(_cursorIndexOfJsonString)) {
          _tmpJsonString = null;
        } else {
          _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
        }
        final String _tmpStationType;
        if (_cursor.isNull(_cursorIndexOfStationType)) {
          _tmpStationType = null;
        } else {
          _tmpStationType = _cursor.getString(_cursorIndexOfStationType);
        }
        final String _tmpStationId;
        if (_cursor.isNull(_cursorIndexOfStationId)) {
          _tmpStationId = null;
        } else {
          _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        }
        final String _tmpNielsenChannelId;
        if (_cursor.isNull(_cursorIndexOfNielsenChannelId)) {
          _tmpNielsenChannelId = null;
        } else {
          _tmpNielsenChannelId = _cursor.getString(_cursorIndexOfNielsenChannelId);
        }
        _result = new DatabaseChannel(_tmpChannelId,_tmpName,_tmpNormalStream,_tmpHighStream,_tmpPrimaryLogo,_tmpSecondaryLogo,_tmpSecondarySquareLogo,_tmpAppOnBoardingImage,_tmpMainColor,_tmpPolicy,_tmpJsonString,_tmpStationType,_tmpStationId,_tmpNielsenChannelId);
      } else {
        // No matching row gives null rather than an exception, so callers may pair this with
        // isChannel or check the result for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the single-use statement are both freed in finally, so an exception during
      // mapping frees them too.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is stored as an int or a String that SQLite handles
   * directly, so no type converters are needed to read or write a channel.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
