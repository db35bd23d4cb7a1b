/*
 * Stores and reads rows that pair an integer id with a list of HomeContentModel items, which are
 * kept in a single text column. add binds each entity into a reusable INSERT OR REPLACE statement
 * inside a transaction. getById returns a Flow that re-runs its query whenever the table changes
 * and rebuilds the entity through readRow. One converter instance serves both the writing and the
 * reading path.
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
import com.veldalio.radio.network.model.DiscoveryContentDatabase;
import com.veldalio.radio.network.model.HomeContentModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access object for the DiscoveryContentDatabase table. The content list is stored as JSON text through
 * HomeContentTypeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoverContentDao_Impl implements DiscoverContentDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused for every add; it holds the insert SQL and binds each
  // entity into it.
  private final EntityInsertionAdapter<DiscoveryContentDatabase> __insertionAdapterOfDiscoveryContentDatabase;

  private final HomeContentTypeConverter __homeContentTypeConverter = new HomeContentTypeConverter();

  public DiscoverContentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDiscoveryContentDatabase = new EntityInsertionAdapter<DiscoveryContentDatabase>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, adding an entity whose key already exists deletes the old row and
        // writes the new one, so the add does not fail on the conflict.
        return "INSERT OR REPLACE INTO `DiscoveryContentDatabase` (`id`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoveryContentDatabase value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __homeContentTypeConverter.homeContentModelToString(value.getContent());
        // A null result from the converter is stored as SQL NULL instead of text.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void add(final DiscoveryContentDatabase item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDiscoveryContentDatabase.insert(item);
      // Marking success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls the work back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The caller resolves the column indices once and passes them in, so this method only converts
  // the row the cursor is on; a NULL content cell reaches the converter as null.
  private DiscoveryContentDatabase readRow(Cursor _cursor, int _cursorIndexOfId, int _cursorIndexOfContent) {
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfContent)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfContent);
    }
    final List<HomeContentModel> _tmpContent = __homeContentTypeConverter.stringToHomeContentModel(_tmp);
    return new DiscoveryContentDatabase(_tmpId, _tmpContent);
  }

  @Override
  public Flow<DiscoveryContentDatabase> getById(final int id) {
    final String _sql = "SELECT * FROM discoverycontentdatabase WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room re-runs the Callable and emits a new value each time the discoverycontentdatabase table
    // is invalidated; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(db, false, new String[]{"discoverycontentdatabase"}, new Callable<DiscoveryContentDatabase>() {
      @Override
      public DiscoveryContentDatabase call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final DiscoveryContentDatabase _result;
          // When no row has this id, the flow emits null.
          if (_cursor.moveToFirst()) {
            _result = readRow(_cursor, _cursorIndexOfId, _cursorIndexOfContent);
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
        // Every re-run of the flow reuses this statement, so it is released only when the Callable
        // is finalized, not after each read.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
