/*
 * Opens the SQLite database behind RetinaDatabase and hands out its three DAOs. createOpenHelper
 * wires a version-3 callback that creates or drops the three event tables and records the schema
 * hash. The invalidation tracker watches the same three tables, so observers of any of them are
 * notified. Each DAO getter builds its DAO on first request under this object's lock, and
 * clearAllTables empties all three tables in one transaction.
 */
package com.evleno.tracker.retina.retina_db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RetinaDatabase (version 3): the three tables of its entities and
 * their DAOs, each made once.
 */
public final class RetinaDatabase_Impl extends RetinaDatabase {
  /**
   * Volatile, so a DAO built under the lock is seen fully built by threads that read it without
   * the lock.
   */
  private volatile RetinaSdkDao _retinaSdkDao;

  private volatile RetinaSdkErrorLoggerDao _retinaSdkErrorLoggerDao;

  private volatile RetinaSdkIndividualEventDao _retinaSdkIndividualEventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares version 3 with the file on disk to decide whether a migration is needed; the
    // two strings after the delegate are the current and legacy identity hashes checked against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // retinaId is AUTOINCREMENT, so ids keep rising after deletes and are not reused; the
        // DAO's readers page through rows with retinaId greater than the last id handled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `retina_sdk_events_table` (`hit_recorded_at` REAL, `retry_count` INTEGER NOT NULL, `retinaId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventSizeInBytes` INTEGER NOT NULL, `retinaEventJson` TEXT, `extra_param` TEXT, `status_code` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `retina_sdk_api_failure_log_events_table` (`errorId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `api_error_log_data` TEXT, `error_recorded_at` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `retina_individual_events_table` (`retina_event_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retina_individual_event` TEXT, `retina_individual_extra_param` TEXT, `hit_recorded_at` REAL, `retry_count` INTEGER NOT NULL, `status_code` INTEGER NOT NULL)");
        // room_master_table holds a single row with the schema hash. It is replaced on every
        // create, and Room compares it on open to detect a file whose schema does not match this
        // code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3c1e4f0a9d24e7c8a51f2d6c0e9b7a3')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the three entity tables; room_master_table stays and is rewritten by the next
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `retina_sdk_events_table`");
        db.execSQL("DROP TABLE IF EXISTS `retina_sdk_api_failure_log_events_table`");
        db.execSQL("DROP TABLE IF EXISTS `retina_individual_events_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3c1e4f0a9d24e7c8a51f2d6c0e9b7a3", "0e6f3a2b9c1d47e58f7a6b5c4d3e2f10");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker follows only the three named tables, each
    // under its own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "retina_sdk_events_table", "retina_sdk_api_failure_log_events_table", "retina_individual_events_table");
  }

  @Override
  public void clearAllTables() {
    // The base-class check refuses to run these deletes and the VACUUM on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together, or none do if one throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `retina_sdk_events_table`");
      _db.execSQL("DELETE FROM `retina_sdk_api_failure_log_events_table`");
      _db.execSQL("DELETE FROM `retina_individual_events_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even when the transaction failed, moving the write-ahead log into the
      // main file. VACUUM then shrinks the file, but only outside a transaction, since SQLite
      // rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only the events DAO names type converters; the other two need none.
    _typeConvertersMap.put(RetinaSdkDao.class, RetinaSdkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RetinaSdkErrorLoggerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RetinaSdkIndividualEventDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto-migrations, so a version change is left to the
    // settings the database is built with.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public RetinaSdkDao retinaDao() {
    // Double-checked: the unlocked read returns an existing DAO at once, and the second check
    // under the lock stops two threads from each building one.
    if (_retinaSdkDao != null) {
      return _retinaSdkDao;
    } else {
      synchronized(this) {
        if(_retinaSdkDao == null) {
          _retinaSdkDao = new RetinaSdkDao_Impl(this);
        }
        return _retinaSdkDao;
      }
    }
  }

  @Override
  public RetinaSdkErrorLoggerDao retinaErrorLoggerDao() {
    if (_retinaSdkErrorLoggerDao != null) {
      return _retinaSdkErrorLoggerDao;
    } else {
      synchronized(this) {
        if(_retinaSdkErrorLoggerDao == null) {
          _retinaSdkErrorLoggerDao = new RetinaSdkErrorLoggerDao_Impl(this);
        }
        return _retinaSdkErrorLoggerDao;
      }
    }
  }

  @Override
  public RetinaSdkIndividualEventDao retinaSdkIndividualEventDao() {
    // Same pattern as above; all three DAOs share this object's lock, so building one briefly
    // blocks the first build of the others.
    if (_retinaSdkIndividualEventDao != null) {
      return _retinaSdkIndividualEventDao;
    } else {
      synchronized(this) {
        if(_retinaSdkIndividualEventDao == null) {
          _retinaSdkIndividualEventDao = new RetinaSdkIndividualEventDao_Impl(this);
        }
        return _retinaSdkIndividualEventDao;
      }
    }
  }
}
