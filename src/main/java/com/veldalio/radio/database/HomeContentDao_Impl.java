/*
 * Stores rows that pair an integer id with a list of HomeContentModel items, which are held as
 * text in one content column. add writes an entity through a reusable INSERT OR REPLACE adapter
 * inside a transaction. getAll returns a Flow of every row ordered by id that re-runs on each
 * table change, and getStructureById is a blocking lookup of one row. Both reads resolve the
 * column indices once and hand each row to readRow, which converts the text back through the
 * shared converter.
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

import com.veldalio.radio.network.database.HomeContentTypeConverter;
import com.veldalio.radio.network.model.HomeContentDatabase;
import com.veldalio.radio.network.model.HomeContentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for the HomeContentDatabase table. The content list is stored as JSON text through
 * HomeContentTypeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeContentDao_Impl implements HomeContentDao {
  private final RoomDatabase db;

  // Created once in the constructor and reused for every add.
  private final EntityInsertionAdapter<HomeContentDatabase> __insertionAdapterOfHomeContentDatabase;

  private final HomeContentTypeConverter __homeContentTypeConverter = new HomeContentTypeConverter();

  public HomeContentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHomeContentDatabase = new EntityInsertionAdapter<HomeContentDatabase>(__db) {
      @Override
      public String createQuery() {
        // A second add with an existing key replaces that row instead of failing, so storing
        // content for the same id overwrites it.
        return "INSERT OR REPLACE INTO `HomeContentDatabase` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeContentDatabase value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __homeContentTypeConverter.homeContentModelToString(value.getContent());
        // A null converter result is written as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void add(final HomeContentDatabase item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfHomeContentDatabase.insert(item);
      // Marking success commits the insert at endTransaction; if insert throws, this is skipped
      // and the insert is rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Indices come from the caller so they are resolved once per query, not once per row; a NULL
  // content cell is passed to the converter as null.
  private HomeContentDatabase readRow(Cursor _cursor, int _cursorIndexOfId, int _cursorIndexOfContent) {
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfContent)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfContent);
    }
    final List<HomeContentModel> _tmpContent = __homeContentTypeConverter.stringToHomeContentModel(_tmp);
    return new HomeContentDatabase(_tmpId, _tmpContent);
  }

  @Override
  public Flow<List<HomeContentDatabase>> getAll() {
    final String _sql = "select * from homecontentdatabase ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs, and the flow emits a new list, each time homecontentdatabase is
    // invalidated, for example by add.
    return CoroutinesRoom.createFlow(db, false, new String[]{"homecontentdatabase"}, new Callable<List<HomeContentDatabase>>() {
      @Override
      public List<HomeContentDatabase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          // An empty table gives an empty list, not null.
          final List<HomeContentDatabase> _result = new ArrayList<HomeContentDatabase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor, _cursorIndexOfId, _cursorIndexOfContent));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of the flow reuses the statement, so it is released only when the Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public HomeContentDatabase getStructureById(final int id) {
    // Blocking one-shot read; LIMIT 1 stops after the first match.
    final String _sql = "select * from homecontentdatabase WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final HomeContentDatabase _result;
      if (_cursor.moveToFirst()) {
        _result = readRow(_cursor, _cursorIndexOfId, _cursorIndexOfContent);
      } else {
        // An unknown id returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight after the read, because no later query reuses it.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
