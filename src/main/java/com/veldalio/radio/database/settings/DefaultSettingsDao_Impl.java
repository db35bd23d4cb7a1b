/*
 * Stores and reads application default settings as a single row through Room. The insertion
 * adapter binds each field of a DefaultSettings into a twelve-placeholder INSERT OR REPLACE,
 * turning nullable Booleans into 1, 0 or NULL. save runs that insert inside a transaction. get
 * reads the table once and maps the first row back, with any non-zero integer becoming true, and
 * returns null when the table is empty. getByFlow wraps the same mapping in a Callable that Room
 * reruns whenever the defaultsettings table changes, so a new column must be added to the insert
 * query, to bind, and to both read paths in the same order.
 */
package com.veldalio.radio.database.settings;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DefaultSettingsDao_Impl implements DefaultSettingsDao {
  // The database that every insert, transaction and query in this class goes through; the adapter
  // is bound to it as well.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every save call, so the insert SQL is compiled
  // against the same database each time.
  private final EntityInsertionAdapter<DefaultSettings> __insertionAdapterOfDefaultSettings;

  // Both fields are final and set here, so the DAO is usable as soon as it is constructed and
  // never changes its database.
  public DefaultSettingsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDefaultSettings = new EntityInsertionAdapter<DefaultSettings>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is replaced rather than the insert failing, so
        // repeated saves overwrite. The column list order fixes the placeholder indices 1 to 12
        // that bind must use.
        return "INSERT OR REPLACE INTO `DefaultSettings` (`appId`,`feedRefreshTimeout`,`enableAnalytics`,`enableAWSKinesis`,`episodeProgressLogInterval`,`ageMin`,`ageMax`,`searchDelay`,`sponsorColor`,`enablePollDefaultValue`,`showNewAppDisclaimer`,`showExpiringAppDisclaimer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultSettings value) {
        // appId is the only column bound without a null check; every other column below is bound
        // as NULL when its getter returns null.
        stmt.bindLong(1, value.getAppId());
        if (value.getFeedRefreshTimeout() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFeedRefreshTimeout());
        }
        // A nullable Boolean is stored as an integer to keep three states: true binds 1, false
        // binds 0, and null binds NULL. The same pattern repeats for columns 4, 10, 11 and 12.
        final Integer _tmp;
        if (value.getEnableAnalytics() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnableAnalytics() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getEnableAWSKinesis() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getEnableAWSKinesis() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getEpisodeProgressLogInterval() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEpisodeProgressLogInterval());
        }
        if (value.getAgeMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAgeMin());
        }
        if (value.getAgeMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAgeMax());
        }
        if (value.getSearchDelay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSearchDelay());
        }
        if (value.getSponsorColor() == null) {
          stmt.bindNull(9);
        } else {
          // sponsorColor is the only column bound as text; all others are bound as longs.
          stmt.bindString(9, value.getSponsorColor());
        }
        final Integer _tmp_2;
        if (value.getEnablePollDefaultValue() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getEnablePollDefaultValue() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getShowNewAppDisclaimer() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getShowNewAppDisclaimer() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getShowExpiringAppDisclaimer() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getShowExpiringAppDisclaimer() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
      }
    };
  }

  @Override
  public void save(final DefaultSettings item) {
    // Rejects this blocking call when it runs inside a suspending Room transaction, which would
    // otherwise risk a deadlock on the connection.
    db.assertNotSuspendingTransaction();
    // The insert runs in an explicit transaction so it either commits fully or not at all.
    db.beginTransaction();
    try {
      __insertionAdapterOfDefaultSettings.insert(item);
      // Marks the transaction for commit. If insert throws, this line is skipped, and
      // endTransaction in the finally block rolls the insert back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public DefaultSettings get() {
    // There is no WHERE or LIMIT, so every row is returned, but only the first is mapped. SQLite
    // matches the lowercase table name against DefaultSettings case-insensitively.
    final String _sql = "SELECT * FROM defaultsettings";
    // The statement comes from Room's pool with zero bind arguments and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread without copying the cursor, so the cursor stays
    // open until it is closed below.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up once by name before any row is read. A missing column
      // throws here instead of returning wrong data.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfFeedRefreshTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "feedRefreshTimeout");
      final int _cursorIndexOfEnableAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAnalytics");
      final int _cursorIndexOfEnableAWSKinesis = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAWSKinesis");
      final int _cursorIndexOfEpisodeProgressLogInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeProgressLogInterval");
      final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ageMin");
      final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ageMax");
      final int _cursorIndexOfSearchDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "searchDelay");
      final int _cursorIndexOfSponsorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorColor");
      final int _cursorIndexOfEnablePollDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePollDefaultValue");
      final int _cursorIndexOfShowNewAppDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showNewAppDisclaimer");
      final int _cursorIndexOfShowExpiringAppDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showExpiringAppDisclaimer");
      final DefaultSettings _result;
      // An empty table makes moveToFirst false, and the method returns null instead of throwing;
      // any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpAppId;
        // appId is read as a primitive int, matching how it was bound without a null check.
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        final Integer _tmpFeedRefreshTimeout;
        if (_cursor.isNull(_cursorIndexOfFeedRefreshTimeout)) {
          _tmpFeedRefreshTimeout = null;
        } else {
          _tmpFeedRefreshTimeout = _cursor.getInt(_cursorIndexOfFeedRefreshTimeout);
        }
        final Boolean _tmpEnableAnalytics;
        // Booleans are decoded in two steps: a NULL column yields null, 0 yields false, and any
        // other value, for example 2, yields true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnableAnalytics)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnableAnalytics);
        }
        if (_tmp == null) {
          _tmpEnableAnalytics = null;
        } else {
          _tmpEnableAnalytics = _tmp != 0;
        }
        final Boolean _tmpEnableAWSKinesis;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnableAWSKinesis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfEnableAWSKinesis);
        }
        if (_tmp_1 == null) {
          _tmpEnableAWSKinesis = null;
        } else {
          _tmpEnableAWSKinesis = _tmp_1 != 0;
        }
        final Integer _tmpEpisodeProgressLogInterval;
        if (_cursor.isNull(_cursorIndexOfEpisodeProgressLogInterval)) {
          _tmpEpisodeProgressLogInterval = null;
        } else {
          _tmpEpisodeProgressLogInterval = _cursor.getInt(_cursorIndexOfEpisodeProgressLogInterval);
        }
        final Integer _tmpAgeMin;
        if (_cursor.isNull(_cursorIndexOfAgeMin)) {
          _tmpAgeMin = null;
        } else {
          _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
        }
        final Integer _tmpAgeMax;
        if (_cursor.isNull(_cursorIndexOfAgeMax)) {
          _tmpAgeMax = null;
        } else {
          _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
        }
        final Integer _tmpSearchDelay;
        if (_cursor.isNull(_cursorIndexOfSearchDelay)) {
          _tmpSearchDelay = null;
        } else {
          _tmpSearchDelay = _cursor.getInt(_cursorIndexOfSearchDelay);
        }
        final String _tmpSponsorColor;
        if (_cursor.isNull(_cursorIndexOfSponsorColor)) {
          _tmpSponsorColor = null;
        } else {
          // Read as text, mirroring the bindString call used for column 9 when saving.
          _tmpSponsorColor = _cursor.getString(_cursorIndexOfSponsorColor);
        }
        final Boolean _tmpEnablePollDefaultValue;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEnablePollDefaultValue)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfEnablePollDefaultValue);
        }
        if (_tmp_2 == null) {
          _tmpEnablePollDefaultValue = null;
        } else {
          _tmpEnablePollDefaultValue = _tmp_2 != 0;
        }
        final Boolean _tmpShowNewAppDisclaimer;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfShowNewAppDisclaimer)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfShowNewAppDisclaimer);
        }
        if (_tmp_3 == null) {
          _tmpShowNewAppDisclaimer = null;
        } else {
          _tmpShowNewAppDisclaimer = _tmp_3 != 0;
        }
        final Boolean _tmpShowExpiringAppDisclaimer;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShowExpiringAppDisclaimer)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowExpiringAppDisclaimer);
        }
        if (_tmp_4 == null) {
          _tmpShowExpiringAppDisclaimer = null;
        } else {
          _tmpShowExpiringAppDisclaimer = _tmp_4 != 0;
        }
        // The arguments follow the column order of the insert, and their order must match the
        // DefaultSettings constructor.
        _result = new DefaultSettings(_tmpAppId,_tmpFeedRefreshTimeout,_tmpEnableAnalytics,_tmpEnableAWSKinesis,_tmpEpisodeProgressLogInterval,_tmpAgeMin,_tmpAgeMax,_tmpSearchDelay,_tmpSponsorColor,_tmpEnablePollDefaultValue,_tmpShowNewAppDisclaimer,_tmpShowExpiringAppDisclaimer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released on every exit, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<DefaultSettings> getByFlow() {
    // Same query and mapping as get, but delivered reactively.
    final String _sql = "SELECT * FROM defaultsettings";
    // The statement is acquired once and shared by every rerun of the Callable, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations trigger a new emission. false means the
    // query is not wrapped in a transaction. Each emission is the first row or null.
    return CoroutinesRoom.createFlow(db, false, new String[]{"defaultsettings"}, new Callable<DefaultSettings>() {
      @Override
      public DefaultSettings call() throws Exception {
        // Called again on each emission, so every run opens a fresh cursor over the shared
        // statement.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfFeedRefreshTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "feedRefreshTimeout");
          final int _cursorIndexOfEnableAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAnalytics");
          final int _cursorIndexOfEnableAWSKinesis = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAWSKinesis");
          final int _cursorIndexOfEpisodeProgressLogInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeProgressLogInterval");
          final int _cursorIndexOfAgeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ageMin");
          final int _cursorIndexOfAgeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "ageMax");
          final int _cursorIndexOfSearchDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "searchDelay");
          final int _cursorIndexOfSponsorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsorColor");
          final int _cursorIndexOfEnablePollDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePollDefaultValue");
          final int _cursorIndexOfShowNewAppDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showNewAppDisclaimer");
          final int _cursorIndexOfShowExpiringAppDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showExpiringAppDisclaimer");
          final DefaultSettings _result;
          // The row mapping is identical to get, including null for an empty table and the rule
          // that non-zero means true.
          if (_cursor.moveToFirst()) {
            final int _tmpAppId;
            _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
            final Integer _tmpFeedRefreshTimeout;
            if (_cursor.isNull(_cursorIndexOfFeedRefreshTimeout)) {
              _tmpFeedRefreshTimeout = null;
            } else {
              _tmpFeedRefreshTimeout = _cursor.getInt(_cursorIndexOfFeedRefreshTimeout);
            }
            final Boolean _tmpEnableAnalytics;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnableAnalytics)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnableAnalytics);
            }
            if (_tmp == null) {
              _tmpEnableAnalytics = null;
            } else {
              _tmpEnableAnalytics = _tmp != 0;
            }
            final Boolean _tmpEnableAWSKinesis;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnableAWSKinesis)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnableAWSKinesis);
            }
            if (_tmp_1 == null) {
              _tmpEnableAWSKinesis = null;
            } else {
              _tmpEnableAWSKinesis = _tmp_1 != 0;
            }
            final Integer _tmpEpisodeProgressLogInterval;
            if (_cursor.isNull(_cursorIndexOfEpisodeProgressLogInterval)) {
              _tmpEpisodeProgressLogInterval = null;
            } else {
              _tmpEpisodeProgressLogInterval = _cursor.getInt(_cursorIndexOfEpisodeProgressLogInterval);
            }
            final Integer _tmpAgeMin;
            if (_cursor.isNull(_cursorIndexOfAgeMin)) {
              _tmpAgeMin = null;
            } else {
              _tmpAgeMin = _cursor.getInt(_cursorIndexOfAgeMin);
            }
            final Integer _tmpAgeMax;
            if (_cursor.isNull(_cursorIndexOfAgeMax)) {
              _tmpAgeMax = null;
            } else {
              _tmpAgeMax = _cursor.getInt(_cursorIndexOfAgeMax);
            }
            final Integer _tmpSearchDelay;
            if (_cursor.isNull(_cursorIndexOfSearchDelay)) {
              _tmpSearchDelay = null;
            } else {
              _tmpSearchDelay = _cursor.getInt(_cursorIndexOfSearchDelay);
            }
            final String _tmpSponsorColor;
            if (_cursor.isNull(_cursorIndexOfSponsorColor)) {
              _tmpSponsorColor = null;
            } else {
              _tmpSponsorColor = _cursor.getString(_cursorIndexOfSponsorColor);
            }
            final Boolean _tmpEnablePollDefaultValue;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnablePollDefaultValue)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEnablePollDefaultValue);
            }
            if (_tmp_2 == null) {
              _tmpEnablePollDefaultValue = null;
            } else {
              _tmpEnablePollDefaultValue = _tmp_2 != 0;
            }
            final Boolean _tmpShowNewAppDisclaimer;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShowNewAppDisclaimer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfShowNewAppDisclaimer);
            }
            if (_tmp_3 == null) {
              _tmpShowNewAppDisclaimer = null;
            } else {
              _tmpShowNewAppDisclaimer = _tmp_3 != 0;
            }
            final Boolean _tmpShowExpiringAppDisclaimer;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShowExpiringAppDisclaimer)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfShowExpiringAppDisclaimer);
            }
            if (_tmp_4 == null) {
              _tmpShowExpiringAppDisclaimer = null;
            } else {
              _tmpShowExpiringAppDisclaimer = _tmp_4 != 0;
            }
            _result = new DefaultSettings(_tmpAppId,_tmpFeedRefreshTimeout,_tmpEnableAnalytics,_tmpEnableAWSKinesis,_tmpEpisodeProgressLogInterval,_tmpAgeMin,_tmpAgeMax,_tmpSearchDelay,_tmpSponsorColor,_tmpEnablePollDefaultValue,_tmpShowNewAppDisclaimer,_tmpShowExpiringAppDisclaimer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for later reruns.
          _cursor.close();
        }
      }

      // The shared statement goes back to the pool only when this Callable is garbage-collected,
      // since no later query point can release it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because no type converters are needed: Booleans are converted inline to
  // integers and back.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
