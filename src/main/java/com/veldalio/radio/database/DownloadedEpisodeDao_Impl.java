/*
 * Keeps a table of downloaded episodes, one row per id with 18 columns, and answers lookups,
 * existence checks and size totals over it. Inserts go through a reusable INSERT OR REPLACE
 * adapter, and the two deletes use shared prepared statements that are acquired, run in a
 * transaction and released. Reads come in two forms: blocking one-shot calls that release their
 * query at once, and Flows that re-run whenever the downloadedepisode table changes. readRow
 * rebuilds full rows, and queryString serves the single-text results.
 */
package com.veldalio.radio.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for the DownloadedEpisode table. Booleans are stored as INTEGER 1 or 0;
 * fileSize and inHouseId are the nullable columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedEpisodeDao_Impl implements DownloadedEpisodeDao {
  private final RoomDatabase db;

  // One adapter, reused by every addDownloadedPodcast call.
  private final EntityInsertionAdapter<DownloadedEpisode> __insertionAdapterOfDownloadedEpisode;

  // The delete-all statement is shared across calls through acquire and release, so it is not
  // re-created for each call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDownloadedPodcast;

  // The statement for the overload of removeDownloadedPodcast that takes an id; the suffix keeps
  // it apart from the delete-all statement.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDownloadedPodcast_1;

  public DownloadedEpisodeDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDownloadedEpisode = new EntityInsertionAdapter<DownloadedEpisode>(__db) {
      @Override
      public String createQuery() {
        // The 18 placeholders follow the order of the bind calls below. A row whose key already
        // exists is replaced as a whole, so adding an episode again overwrites every column,
        // including downloadedTimestamp.
        return "INSERT OR REPLACE INTO `DownloadedEpisode` (`id`,`downloadedTimestamp`,`description`,`durationFormatted`,`duration`,`fileSize`,`podcastId`,`publishedDate`,`publishedDateFormatted`,`timeStamp`,`title`,`type`,`url`,`imageUrl`,`downloadedFilePath`,`inHouse`,`inHouseId`,`enrichedMetadata`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEpisode value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field is routed to bindNull when it is absent, so the column holds
        // SQL NULL.
        if (value.getDownloadedTimestamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadedTimestamp());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getDurationFormatted() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDurationFormatted());
        }
        // duration and podcastId are primitives and are bound unconditionally; fileSize and
        // inHouseId are boxed and may be stored as NULL.
        stmt.bindLong(5, value.getDuration());
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFileSize());
        }
        stmt.bindLong(7, value.getPodcastId());
        if (value.getPublishedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublishedDate());
        }
        if (value.getPublishedDateFormatted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPublishedDateFormatted());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimeStamp());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        if (value.getDownloadedFilePath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDownloadedFilePath());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readRow treats any
        // non-zero value as true.
        final int _tmpInHouse = value.getInHouse() ? 1 : 0;
        stmt.bindLong(16, _tmpInHouse);
        if (value.getInHouseId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getInHouseId());
        }
        final int _tmpEnrichedMetadata = value.getEnrichedMetadata() ? 1 : 0;
        stmt.bindLong(18, _tmpEnrichedMetadata);
      }
    };
    this.__preparedStmtOfRemoveDownloadedPodcast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete FROM downloadedepisode";
      }
    };
    this.__preparedStmtOfRemoveDownloadedPodcast_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares the text forms of both sides, and a bound number has no wildcard, so id 42
        // matches only a row whose id reads "42". In effect this is an equality test.
        return "Delete FROM downloadedepisode WHERE id like ?";
      }
    };
  }

  @Override
  public void addDownloadedPodcast(final DownloadedEpisode episode) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedEpisode.insert(episode);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void removeDownloadedPodcast() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared instance is returned for the next call even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDownloadedPodcast.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfRemoveDownloadedPodcast.release(_stmt);
    }
  }

  @Override
  public void removeDownloadedPodcast(final int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDownloadedPodcast_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfRemoveDownloadedPodcast_1.release(_stmt);
    }
  }

  @Override
  public Flow<List<DownloadedEpisode>> getDownloadedPodcasts() {
    // Sorted descending by downloadedTimestamp; SQLite sorts NULL lowest, so rows with no
    // timestamp come last.
    final String _sql = "select * from downloadedepisode ORDER BY downloadedTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs after each insert or delete on downloadedepisode, so the methods above
    // push a new list to collectors.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloadedepisode"}, new Callable<List<DownloadedEpisode>>() {
      @Override
      public List<DownloadedEpisode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<DownloadedEpisode> _result = new ArrayList<DownloadedEpisode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // readRow resolves all 18 column indices again for every row.
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is finalized, because each re-run of the flow reuses the
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public DownloadedEpisode getDownloadedPodcastById(final int id) {
    // Blocking one-shot read; it returns null when no row matches the id.
    final String _sql = "select * from downloadedepisode where id like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final DownloadedEpisode _result;
      if (_cursor.moveToFirst()) {
        _result = readRow(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, because nothing reuses this statement.
      _statement.release();
    }
  }

  @Override
  public String getDownloadedFilePathBasedOnId(final int id) {
    // queryString returns null both when no episode matches and when the episode's
    // downloadedFilePath is NULL.
    final String _sql = "select downloadedFilePath from downloadedepisode where id like ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return queryString(_statement);
  }

  @Override
  public String getSumFileSizeOfAllDownloadedPodcastsOnce() {
    // SUM skips NULL fileSize values and yields NULL for an empty table, which queryString turns
    // into null. For example, sizes 1000, 2500 and NULL give "3500".
    final String _sql = "select sum(fileSize) from downloadedepisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryString(_statement);
  }

  @Override
  public Flow<String> getSumFileSizeOfAllDownloadedPodcasts() {
    final String _sql = "select sum(fileSize) from downloadedepisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same total as the one-shot method, emitted again after every change to the table.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloadedepisode"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // An empty table makes the sum NULL, and the flow then emits null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean isEpisode(final int id) {
    // The selected value is the literal true, which SQLite holds as 1, so any matching row makes
    // the result true.
    final String _sql = "select true from downloadedepisode WHERE id like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        // No matching row gives false, never null.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One-shot read of a single text value; an empty result or SQL NULL gives null.
   */
  private String queryString(RoomSQLiteQuery _statement) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement the caller acquired is released here, so callers must not touch it after
      // this returns.
      _statement.release();
    }
  }

  // Rebuilds one episode from the row the cursor is on; the cursor must already be positioned.
  // getColumnIndexOrThrow throws if any of the 18 columns is missing, so the query has to select
  // full rows, as select * does.
  private static DownloadedEpisode readRow(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfDurationFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "durationFormatted");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
    final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
    final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
    final int _cursorIndexOfPublishedDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDateFormatted");
    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedFilePath");
    final int _cursorIndexOfInHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "inHouse");
    final int _cursorIndexOfInHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "inHouseId");
    final int _cursorIndexOfEnrichedMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "enrichedMetadata");
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpDownloadedTimestamp;
    if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
      _tmpDownloadedTimestamp = null;
    } else {
      _tmpDownloadedTimestamp = _cursor.getString(_cursorIndexOfDownloadedTimestamp);
    }
    final String _tmpDescription;
    if (_cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpDurationFormatted;
    if (_cursor.isNull(_cursorIndexOfDurationFormatted)) {
      _tmpDurationFormatted = null;
    } else {
      _tmpDurationFormatted = _cursor.getString(_cursorIndexOfDurationFormatted);
    }
    // duration, podcastId and the two flags are read without a NULL check, which matches the way
    // they are bound unconditionally.
    final int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
    final Integer _tmpFileSize;
    if (_cursor.isNull(_cursorIndexOfFileSize)) {
      _tmpFileSize = null;
    } else {
      _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
    }
    final int _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
    final String _tmpPublishedDate;
    if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
      _tmpPublishedDate = null;
    } else {
      _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
    }
    final String _tmpPublishedDateFormatted;
    if (_cursor.isNull(_cursorIndexOfPublishedDateFormatted)) {
      _tmpPublishedDateFormatted = null;
    } else {
      _tmpPublishedDateFormatted = _cursor.getString(_cursorIndexOfPublishedDateFormatted);
    }
    final String _tmpTimeStamp;
    if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
      _tmpTimeStamp = null;
    } else {
      _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
    }
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpType;
    if (_cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final String _tmpUrl;
    if (_cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpImageUrl;
    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
      _tmpImageUrl = null;
    } else {
      _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
    }
    final String _tmpDownloadedFilePath;
    if (_cursor.isNull(_cursorIndexOfDownloadedFilePath)) {
      _tmpDownloadedFilePath = null;
    } else {
      _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
    }
    final boolean _tmpInHouse = _cursor.getInt(_cursorIndexOfInHouse) != 0;
    final Integer _tmpInHouseId;
    if (_cursor.isNull(_cursorIndexOfInHouseId)) {
      _tmpInHouseId = null;
    } else {
      _tmpInHouseId = _cursor.getInt(_cursorIndexOfInHouseId);
    }
    final boolean _tmpEnrichedMetadata = _cursor.getInt(_cursorIndexOfEnrichedMetadata) != 0;
    return new DownloadedEpisode(_tmpId,_tmpDownloadedTimestamp,_tmpDescription,_tmpDurationFormatted,_tmpDuration,_tmpFileSize,_tmpPodcastId,_tmpPublishedDate,_tmpPublishedDateFormatted,_tmpTimeStamp,_tmpTitle,_tmpType,_tmpUrl,_tmpImageUrl,_tmpDownloadedFilePath,_tmpInHouse,_tmpInHouseId,_tmpEnrichedMetadata);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
