/*
 * Implements the app's Room database for four tables, locations, favorite_app, configs and
 * devices, at schema version 2. Room calls createOpenHelper once during setup. It builds a
 * RoomOpenHelper whose delegate creates, drops and validates those tables, and onOpen stores the
 * live connection and starts invalidation tracking. Each of the four DAO getters builds its
 * implementation on first use and then returns that same instance. The invalidation tracker
 * created here lets the DAOs' LiveData queries re-run when a listed table changes. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package com.brisavio.turbovpn.hotspotshield.data.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brisavio.turbovpn.hotspotshield.data.room.dao.DeviceDao;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.DeviceDao_Impl;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.FavoriteAppDao;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.FavoriteAppDao_Impl;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.LocationDao;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.LocationDao_Impl;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.VpnConfigDao;
import com.brisavio.turbovpn.hotspotshield.data.room.dao.VpnConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // All four DAO fields are volatile, so the unlocked first check in each getter sees a DAO that
  // another thread has fully published.
  private volatile LocationDao _locationDao;

  private volatile FavoriteAppDao _favoriteAppDao;

  private volatile VpnConfigDao _vpnConfigDao;

  private volatile DeviceDao _deviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. A file at another version goes through the migrations in the
    // configuration, or is dropped and re-created if destructive migration is allowed; otherwise
    // opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // profileUrl and pingSpeed lack NOT NULL, which matches the notNull=false entries in
        // validateMigration; the two must stay in step or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `flagUrl` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, `profileUrl` TEXT, `pingSpeed` INTEGER, `isBuy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_app` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // downloadUrl is the sole primary key, so configs keeps at most one row per URL;
        // favorite_app likewise keeps each packageName once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`downloadUrl` TEXT NOT NULL, `profileString` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`downloadUrl`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `operaSystem` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `fcmToken` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash. On open, Room compares it with the
        // hash passed to RoomOpenHelper below and throws if they differ, which catches a changed
        // schema shipped without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one row holding the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fe96f54a938f54b38045cf3bac58e6c3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room's destructive migration path calls this and then createAllTables, so every stored
        // row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_app`");
        _db.execSQL("DROP TABLE IF EXISTS `configs`");
        _db.execSQL("DROP TABLE IF EXISTS `devices`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the database builder and is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is saved and the invalidation tracker set up before user callbacks run,
        // so a callback that queries or observes tables already works.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration and compares each table's expected shape with what TableInfo.read
        // finds in the file. In each Column, the boolean is NOT NULL and the number is the
        // primary-key position: 1 for the key column, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(8);
        _columnsLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLocations.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", true, 0));
        _columnsLocations.put("flagUrl", new TableInfo.Column("flagUrl", "TEXT", true, 0));
        _columnsLocations.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0));
        _columnsLocations.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", false, 0));
        _columnsLocations.put("pingSpeed", new TableInfo.Column("pingSpeed", "INTEGER", false, 0));
        _columnsLocations.put("isBuy", new TableInfo.Column("isBuy", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        // A column that is extra, missing, of another type or of changed nullability fails this
        // comparison, and the message prints both descriptions.
        if (! _infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteApp = new HashMap<String, TableInfo.Column>(1);
        _columnsFavoriteApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteApp = new TableInfo("favorite_app", _columnsFavoriteApp, _foreignKeysFavoriteApp, _indicesFavoriteApp);
        final TableInfo _existingFavoriteApp = TableInfo.read(_db, "favorite_app");
        if (! _infoFavoriteApp.equals(_existingFavoriteApp)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_app(com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp).\n"
                  + " Expected:\n" + _infoFavoriteApp + "\n"
                  + " Found:\n" + _existingFavoriteApp);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigs = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigs.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 1));
        _columnsConfigs.put("profileString", new TableInfo.Column("profileString", "TEXT", true, 0));
        _columnsConfigs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigs = new TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
        final TableInfo _existingConfigs = TableInfo.read(_db, "configs");
        if (! _infoConfigs.equals(_existingConfigs)) {
          throw new IllegalStateException("Migration didn't properly handle configs(com.brisavio.turbovpn.hotspotshield.data.room.model.VpnConfig).\n"
                  + " Expected:\n" + _infoConfigs + "\n"
                  + " Found:\n" + _existingConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsDevices = new HashMap<String, TableInfo.Column>(5);
        _columnsDevices.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDevices.put("model", new TableInfo.Column("model", "TEXT", true, 0));
        _columnsDevices.put("operaSystem", new TableInfo.Column("operaSystem", "TEXT", true, 0));
        _columnsDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0));
        _columnsDevices.put("fcmToken", new TableInfo.Column("fcmToken", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevices = new TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices);
        final TableInfo _existingDevices = TableInfo.read(_db, "devices");
        if (! _infoDevices.equals(_existingDevices)) {
          throw new IllegalStateException("Migration didn't properly handle devices(com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device).\n"
                  + " Expected:\n" + _infoDevices + "\n"
                  + " Found:\n" + _existingDevices);
        }
      }
    }, "fe96f54a938f54b38045cf3bac58e6c3", "186f4507f37adff8c119d20f28ee267b");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder decides which SQLite helper opens the file. That helper opens
    // it only on the first getWritableDatabase or getReadableDatabase.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these table names can be observed; adding an observer for any other name is rejected.
    return new InvalidationTracker(this, "locations","favorite_app","configs","devices");
  }

  @Override
  public void clearAllTables() {
    // Throws instead of blocking when called on the main thread, unless main-thread queries were
    // allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All four deletes share one transaction, so a failure partway leaves every table as it was.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `favorite_app`");
      _db.execSQL("DELETE FROM `configs`");
      _db.execSQL("DELETE FROM `devices`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run only after the transaction ends, since VACUUM cannot run
      // inside one. The inTransaction check skips VACUUM when the caller still holds an outer
      // transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The same double-checked locking is used in all four getters. The first read skips the lock
  // once the DAO exists, and the second check inside synchronized stops two threads that both saw
  // null from creating two instances.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public FavoriteAppDao favoriteAppDao() {
    if (_favoriteAppDao != null) {
      return _favoriteAppDao;
    } else {
      synchronized(this) {
        if(_favoriteAppDao == null) {
          _favoriteAppDao = new FavoriteAppDao_Impl(this);
        }
        return _favoriteAppDao;
      }
    }
  }

  @Override
  public VpnConfigDao vpnConfigDao() {
    if (_vpnConfigDao != null) {
      return _vpnConfigDao;
    } else {
      synchronized(this) {
        if(_vpnConfigDao == null) {
          _vpnConfigDao = new VpnConfigDao_Impl(this);
        }
        return _vpnConfigDao;
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
