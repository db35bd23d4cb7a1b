/*
 * Saves and reads rows of channelId, url and position in the SettingsDatabase table. save writes
 * through an INSERT OR REPLACE adapter inside a transaction. getSites returns a Flow that re-reads
 * the table after each change, while getSitesOnce performs the same read once and blocks. Both
 * reads pass their cursor to readAll to build the list.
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

import com.veldalio.radio.network.model.SettingsDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for the SettingsDatabase table (policy sites); position is stored in the
 * column `order`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SitesDao_Impl implements SitesDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SettingsDatabase> __insertionAdapterOfSettingsDatabase;

  public SitesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSettingsDatabase = new EntityInsertionAdapter<SettingsDatabase>(__db) {
      @Override
      public String createQuery() {
        // order is backquoted because ORDER is an SQL keyword; the entity's position field is
        // stored in it.
        return "INSERT OR REPLACE INTO `SettingsDatabase` (`channelId`,`url`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingsDatabase value) {
        stmt.bindLong(1, value.getChannelId());
        // A missing url is stored as SQL NULL.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getPosition());
      }
    };
  }

  @Override
  public void save(final SettingsDatabase sites) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSettingsDatabase.insert(sites);
      // Success is marked before endTransaction so the insert commits; an exception skips this
      // line and the insert is rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flow<List<SettingsDatabase>> getSites() {
    // LIMIT 1 caps the list at one element, and an empty table gives an empty list. With no ORDER
    // BY, SQLite chooses which row comes back when there are several.
    final String _sql = "select * from settingsdatabase LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs, and the flow emits again, whenever settingsdatabase is invalidated, for
    // example by save.
    return CoroutinesRoom.createFlow(db, false, new String[]{"settingsdatabase"}, new Callable<List<SettingsDatabase>>() {
      @Override
      public List<SettingsDatabase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is finalized, because each re-run reuses the statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<SettingsDatabase> getSitesOnce() {
    final String _sql = "select * from settingsdatabase LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      // Released right after the one read, because nothing reuses it.
      _statement.release();
    }
  }

  // Reads every remaining row from the cursor's current position; an empty cursor gives an empty
  // list, and a missing column makes getColumnIndexOrThrow throw.
  private static List<SettingsDatabase> readAll(Cursor _cursor) {
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final List<SettingsDatabase> _result = new ArrayList<SettingsDatabase>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
      final String _tmpUrl;
      if (_cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      }
      // The order column is read back into the entity's position.
      final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
      _result.add(new SettingsDatabase(_tmpChannelId, _tmpUrl, _tmpPosition));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
