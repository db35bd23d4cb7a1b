/*
 * Defines the concrete Room database behind ChannelDatabase, holding six tables for channels,
 * downloaded episodes, per-channel settings, home and discovery content, and default settings.
 * createOpenHelper hands RoomOpenHelper a delegate that creates, drops and validates these tables,
 * and the identity hash stored at creation is checked on each later open. onOpen stores the opened
 * database and starts the invalidation tracker, which watches the same six table names that
 * clearAllTables empties. Each DAO accessor builds its implementation at most once per database
 * instance, passing this database so all DAOs share one connection and tracker.
 */
package com.veldalio.radio.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veldalio.radio.database.ChannelDao;
import com.veldalio.radio.database.ChannelDao_Impl;
import com.veldalio.radio.database.DiscoverContentDao;
import com.veldalio.radio.database.DiscoverContentDao_Impl;
import com.veldalio.radio.database.DownloadedEpisodeDao;
import com.veldalio.radio.database.DownloadedEpisodeDao_Impl;
import com.veldalio.radio.database.HomeContentDao;
import com.veldalio.radio.database.HomeContentDao_Impl;
import com.veldalio.radio.database.SitesDao;
import com.veldalio.radio.database.SitesDao_Impl;
import com.veldalio.radio.database.settings.DefaultSettingsDao;
import com.veldalio.radio.database.settings.DefaultSettingsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Both suppressed warnings cover the raw casts and library members used throughout the class; the
 * class is final because the DAO accessors and schema checks must stay in step with the six tables
 * defined here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDatabase_Impl extends ChannelDatabase {
  // Each DAO field starts null and is filled on first use by its accessor below; volatile makes a
  // field written inside the synchronized block visible to threads that read it on the
  // unsynchronized fast path.
  private volatile ChannelDao _channelDao;

  private volatile DownloadedEpisodeDao _downloadedEpisodeDao;

  private volatile SitesDao _sitesDao;

  private volatile HomeContentDao _homeContentDao;

  private volatile DiscoverContentDao _discoverContentDao;

  private volatile DefaultSettingsDao _defaultSettingsDao;

  // Builds the low-level open helper whose callback is a RoomOpenHelper, so creation, migration
  // and schema checks all pass through the delegate below before any DAO touches the database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 23 passed to the delegate is the schema version; when a stored database reports a
    // different version, Room runs migrations or the destructive path instead of calling
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs only on a fresh database file, and IF NOT EXISTS keeps a repeat call from failing on
      // tables already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here is NOT NULL, and channelId is the single primary key, which matches
        // the notNull and key-position values checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChannel` (`channelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `normalStream` TEXT NOT NULL, `highStream` TEXT NOT NULL, `primaryLogo` TEXT NOT NULL, `secondaryLogo` TEXT NOT NULL, `secondarySquareLogo` TEXT NOT NULL, `appOnBoardingImage` TEXT NOT NULL, `mainColor` TEXT NOT NULL, `policy` TEXT NOT NULL, `jsonString` TEXT NOT NULL, `stationType` TEXT NOT NULL, `stationId` TEXT NOT NULL, `nielsenChannelId` TEXT NOT NULL, PRIMARY KEY(`channelId`))");
        // Unlike the other columns, fileSize and inHouseId carry no NOT NULL, so they may hold
        // null; validation expects the same.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedEpisode` (`id` INTEGER NOT NULL, `downloadedTimestamp` TEXT NOT NULL, `description` TEXT NOT NULL, `durationFormatted` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER, `podcastId` INTEGER NOT NULL, `publishedDate` TEXT NOT NULL, `publishedDateFormatted` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `downloadedFilePath` TEXT NOT NULL, `inHouse` INTEGER NOT NULL, `inHouseId` INTEGER, `enrichedMetadata` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The order column is wrapped in backticks because ORDER is an SQL keyword and would not
        // parse as a bare name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsDatabase` (`channelId` INTEGER NOT NULL, `url` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeContentDatabase` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiscoveryContentDatabase` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Apart from the appId key, every DefaultSettings column allows null, so rows can be saved
        // with only some settings known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefaultSettings` (`appId` INTEGER NOT NULL, `feedRefreshTimeout` INTEGER, `enableAnalytics` INTEGER, `enableAWSKinesis` INTEGER, `episodeProgressLogInterval` INTEGER, `ageMin` INTEGER, `ageMax` INTEGER, `searchDelay` INTEGER, `sponsorColor` TEXT, `enablePollDefaultValue` INTEGER, `showNewAppDisclaimer` INTEGER, `showExpiringAppDisclaimer` INTEGER, PRIMARY KEY(`appId`))");
        // The master table holds the identity hash of the schema that created this file;
        // RoomOpenHelper reads it on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id; the hash written here must
        // equal the first hash passed to RoomOpenHelper below, or later opens will report a schema
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31d4b72abcb5daeb5ddaf8a1496398aa')");
      }

      // Used on the destructive migration path: every table is dropped before createAllTables
      // rebuilds them, so all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DatabaseChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedEpisode`");
        _db.execSQL("DROP TABLE IF EXISTS `SettingsDatabase`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeContentDatabase`");
        _db.execSQL("DROP TABLE IF EXISTS `DiscoveryContentDatabase`");
        _db.execSQL("DROP TABLE IF EXISTS `DefaultSettings`");
        // Registered callbacks are told only after the drops, so they see the emptied database; a
        // null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new database, letting registered callbacks seed data
      // into the fresh tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because the tracker and later DAO calls
        // use this stored reference.
        mDatabase = _db;
        // Sets up the change-tracking state on this connection before callbacks run, so writes
        // those callbacks make can still reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step so that FTS sync triggers, if the library finds any, are
      // removed before tables are altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: the schema has no FTS tables or views, so nothing has to be rebuilt after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table and compares it with what is actually
      // stored; the first mismatch ends the check with a message showing both, and a table with an
      // extra or missing column or a changed nullability fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDatabaseChannel = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, SQL type, notNull, primary-key position and default
        // value; position 1 marks channelId as the first and only key column, and 0 means not part
        // of the key.
        _columnsDatabaseChannel.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("normalStream", new TableInfo.Column("normalStream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("highStream", new TableInfo.Column("highStream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("primaryLogo", new TableInfo.Column("primaryLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("secondaryLogo", new TableInfo.Column("secondaryLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("secondarySquareLogo", new TableInfo.Column("secondarySquareLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("appOnBoardingImage", new TableInfo.Column("appOnBoardingImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("mainColor", new TableInfo.Column("mainColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("policy", new TableInfo.Column("policy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("jsonString", new TableInfo.Column("jsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("stationType", new TableInfo.Column("stationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("stationId", new TableInfo.Column("stationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseChannel.put("nielsenChannelId", new TableInfo.Column("nielsenChannelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets are part of the expected shape, so an index created
        // outside this schema would make the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatabaseChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatabaseChannel = new TableInfo("DatabaseChannel", _columnsDatabaseChannel, _foreignKeysDatabaseChannel, _indicesDatabaseChannel);
        // TableInfo.read inspects the live table through SQLite metadata, so the comparison
        // reflects the file as stored, not the entity classes.
        final TableInfo _existingDatabaseChannel = TableInfo.read(_db, "DatabaseChannel");
        // A failure here stops validation before later tables are read, so the message names only
        // the first mismatching table.
        if (!_infoDatabaseChannel.equals(_existingDatabaseChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "DatabaseChannel(com.veldalio.radio.database.DatabaseChannel).\n"
                  + " Expected:\n" + _infoDatabaseChannel + "\n"
                  + " Found:\n" + _existingDatabaseChannel);
        }
        // The capacity of 18 matches the eighteen DownloadedEpisode columns, so the map does not
        // resize while being filled.
        final HashMap<String, TableInfo.Column> _columnsDownloadedEpisode = new HashMap<String, TableInfo.Column>(18);
        _columnsDownloadedEpisode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("downloadedTimestamp", new TableInfo.Column("downloadedTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("durationFormatted", new TableInfo.Column("durationFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here and for inHouseId, matching the two columns declared without NOT
        // NULL in createAllTables.
        _columnsDownloadedEpisode.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("podcastId", new TableInfo.Column("podcastId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("publishedDateFormatted", new TableInfo.Column("publishedDateFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("downloadedFilePath", new TableInfo.Column("downloadedFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("inHouse", new TableInfo.Column("inHouse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("inHouseId", new TableInfo.Column("inHouseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedEpisode.put("enrichedMetadata", new TableInfo.Column("enrichedMetadata", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedEpisode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedEpisode = new TableInfo("DownloadedEpisode", _columnsDownloadedEpisode, _foreignKeysDownloadedEpisode, _indicesDownloadedEpisode);
        final TableInfo _existingDownloadedEpisode = TableInfo.read(_db, "DownloadedEpisode");
        if (!_infoDownloadedEpisode.equals(_existingDownloadedEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedEpisode(com.veldalio.radio.database.DownloadedEpisode).\n"
                  + " Expected:\n" + _infoDownloadedEpisode + "\n"
                  + " Found:\n" + _existingDownloadedEpisode);
        }
        // The three SettingsDatabase columns are checked the same way, with the quoted order
        // column looked up by its plain name.
        final HashMap<String, TableInfo.Column> _columnsSettingsDatabase = new HashMap<String, TableInfo.Column>(3);
        _columnsSettingsDatabase.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsDatabase.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsDatabase.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsDatabase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsDatabase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsDatabase = new TableInfo("SettingsDatabase", _columnsSettingsDatabase, _foreignKeysSettingsDatabase, _indicesSettingsDatabase);
        final TableInfo _existingSettingsDatabase = TableInfo.read(_db, "SettingsDatabase");
        if (!_infoSettingsDatabase.equals(_existingSettingsDatabase)) {
          return new RoomOpenHelper.ValidationResult(false, "SettingsDatabase(com.veldalio.radio.network.model.SettingsDatabase).\n"
                  + " Expected:\n" + _infoSettingsDatabase + "\n"
                  + " Found:\n" + _existingSettingsDatabase);
        }
        // The home and discovery content tables share one shape: an integer id key and a non-null
        // text content column.
        final HashMap<String, TableInfo.Column> _columnsHomeContentDatabase = new HashMap<String, TableInfo.Column>(2);
        _columnsHomeContentDatabase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeContentDatabase.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeContentDatabase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeContentDatabase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeContentDatabase = new TableInfo("HomeContentDatabase", _columnsHomeContentDatabase, _foreignKeysHomeContentDatabase, _indicesHomeContentDatabase);
        final TableInfo _existingHomeContentDatabase = TableInfo.read(_db, "HomeContentDatabase");
        if (!_infoHomeContentDatabase.equals(_existingHomeContentDatabase)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeContentDatabase(com.veldalio.radio.network.model.HomeContentDatabase).\n"
                  + " Expected:\n" + _infoHomeContentDatabase + "\n"
                  + " Found:\n" + _existingHomeContentDatabase);
        }
        final HashMap<String, TableInfo.Column> _columnsDiscoveryContentDatabase = new HashMap<String, TableInfo.Column>(2);
        _columnsDiscoveryContentDatabase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryContentDatabase.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoveryContentDatabase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscoveryContentDatabase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoveryContentDatabase = new TableInfo("DiscoveryContentDatabase", _columnsDiscoveryContentDatabase, _foreignKeysDiscoveryContentDatabase, _indicesDiscoveryContentDatabase);
        final TableInfo _existingDiscoveryContentDatabase = TableInfo.read(_db, "DiscoveryContentDatabase");
        if (!_infoDiscoveryContentDatabase.equals(_existingDiscoveryContentDatabase)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscoveryContentDatabase(com.veldalio.radio.network.model.DiscoveryContentDatabase).\n"
                  + " Expected:\n" + _infoDiscoveryContentDatabase + "\n"
                  + " Found:\n" + _existingDiscoveryContentDatabase);
        }
        // Here only appId is notNull; the eleven other columns are expected to be nullable,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDefaultSettings = new HashMap<String, TableInfo.Column>(12);
        _columnsDefaultSettings.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("feedRefreshTimeout", new TableInfo.Column("feedRefreshTimeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("enableAnalytics", new TableInfo.Column("enableAnalytics", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("enableAWSKinesis", new TableInfo.Column("enableAWSKinesis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("episodeProgressLogInterval", new TableInfo.Column("episodeProgressLogInterval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("ageMin", new TableInfo.Column("ageMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("ageMax", new TableInfo.Column("ageMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("searchDelay", new TableInfo.Column("searchDelay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("sponsorColor", new TableInfo.Column("sponsorColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("enablePollDefaultValue", new TableInfo.Column("enablePollDefaultValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("showNewAppDisclaimer", new TableInfo.Column("showNewAppDisclaimer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultSettings.put("showExpiringAppDisclaimer", new TableInfo.Column("showExpiringAppDisclaimer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultSettings = new TableInfo("DefaultSettings", _columnsDefaultSettings, _foreignKeysDefaultSettings, _indicesDefaultSettings);
        final TableInfo _existingDefaultSettings = TableInfo.read(_db, "DefaultSettings");
        if (!_infoDefaultSettings.equals(_existingDefaultSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "DefaultSettings(com.veldalio.radio.database.settings.DefaultSettings).\n"
                  + " Expected:\n" + _infoDefaultSettings + "\n"
                  + " Found:\n" + _existingDefaultSettings);
        }
        // Reached only when all six tables matched; the null message signals no error to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "31d4b72abcb5daeb5ddaf8a1496398aa", "f96445e3e90ba492bd8c48c16b373d02");
    // The helper configuration takes the database name from the Room configuration, so every open
    // of this class addresses the same file for that name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory held in the configuration, so this class is not
    // tied to one SQLite binding.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes notify observers; a table left out here would change without any
  // observer hearing about it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
    // other tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseChannel","DownloadedEpisode","SettingsDatabase","HomeContentDatabase","DiscoveryContentDatabase","DefaultSettings");
  }

  // Empties every table in one transaction, then compacts the file; the schema itself and the
  // master table are left in place.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM can block for a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes share one transaction, so a failure partway rolls all of them back and no
      // table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DatabaseChannel`");
      _db.execSQL("DELETE FROM `DownloadedEpisode`");
      _db.execSQL("DELETE FROM `SettingsDatabase`");
      _db.execSQL("DELETE FROM `HomeContentDatabase`");
      _db.execSQL("DELETE FROM `DiscoveryContentDatabase`");
      _db.execSQL("DELETE FROM `DefaultSettings`");
      super.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful ran and rolls back otherwise; either way the
      // transaction is closed before the cleanup below.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file so the following VACUUM
      // can reclaim the space freed by the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction is still
      // open, for example when this call was nested in another one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, letting Room
  // check at build time that every needed converter was supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedEpisodeDao.class, DownloadedEpisodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SitesDao.class, SitesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeContentDao.class, HomeContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscoverContentDao.class, DiscoverContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultSettingsDao.class, DefaultSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the returned set is always empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The empty array yields an empty list: upgrades between schema versions rely only on
    // migrations registered when the database is built.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked locking: the unsynchronized read returns an existing DAO cheaply, and only the
  // first callers enter the lock, where the second null check stops two threads that both saw null
  // from each building an instance.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      // Locking on this database instance means all six accessors share one lock, so first-time
      // creation of different DAOs is also serialized.
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Same lazy pattern as channelDao: the first call creates DownloadedEpisodeDao_Impl bound to
  // this database and every later call returns that one instance.
  @Override
  public DownloadedEpisodeDao downloadedEpisodeDao() {
    if (_downloadedEpisodeDao != null) {
      return _downloadedEpisodeDao;
    } else {
      synchronized(this) {
        if(_downloadedEpisodeDao == null) {
          _downloadedEpisodeDao = new DownloadedEpisodeDao_Impl(this);
        }
        return _downloadedEpisodeDao;
      }
    }
  }

  // Same lazy pattern; the SitesDao implementation is created once and then reused.
  @Override
  public SitesDao sitesDao() {
    if (_sitesDao != null) {
      return _sitesDao;
    } else {
      synchronized(this) {
        if(_sitesDao == null) {
          _sitesDao = new SitesDao_Impl(this);
        }
        return _sitesDao;
      }
    }
  }

  // Same lazy pattern; the HomeContentDao implementation is created once and then reused.
  @Override
  public HomeContentDao homeContentDao() {
    if (_homeContentDao != null) {
      return _homeContentDao;
    } else {
      synchronized(this) {
        if(_homeContentDao == null) {
          _homeContentDao = new HomeContentDao_Impl(this);
        }
        return _homeContentDao;
      }
    }
  }

  // The accessor is named discoveryContentDao but returns a DiscoverContentDao, built once and
  // then reused like the others.
  @Override
  public DiscoverContentDao discoveryContentDao() {
    if (_discoverContentDao != null) {
      return _discoverContentDao;
    } else {
      synchronized(this) {
        if(_discoverContentDao == null) {
          _discoverContentDao = new DiscoverContentDao_Impl(this);
        }
        return _discoverContentDao;
      }
    }
  }

  // Same lazy pattern; the DefaultSettingsDao implementation, from the settings package, is
  // created once and then reused.
  @Override
  public DefaultSettingsDao defaultSettingsDao() {
    if (_defaultSettingsDao != null) {
      return _defaultSettingsDao;
    } else {
      synchronized(this) {
        if(_defaultSettingsDao == null) {
          _defaultSettingsDao = new DefaultSettingsDao_Impl(this);
        }
        return _defaultSettingsDao;
      }
    }
  }
}
