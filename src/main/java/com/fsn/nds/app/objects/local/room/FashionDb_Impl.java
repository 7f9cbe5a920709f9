/*
 * Builds and opens the SQLite database behind FashionDb, creating and checking three tables,
 * reporting writes to them and handing out their DAOs. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 5. For a new file, createAllTables builds product_table,
 * notification_table and dynamic_coupons and records the identity hash. onValidateSchema rebuilds
 * each expected table through putColumn and compares it with the live table in validate, stopping
 * at the first mismatch. The three DAO getters share the instance lock and create each DAO lazily,
 * so callers get the same object.
 */
package com.fsn.nds.app.objects.local.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fsn.nds.app.modules.dynamicoffers.local.CouponDao;
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicOfferDao;
import com.fsn.nds.app.objects.local.room.notifications.NotificationDao;
import com.fsn.nds.app.objects.local.room.notifications.NotificationDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of FashionDb (version 5): the tables of ProductEntity, RouteData and
 * DynamicCouponsEntity and their DAOs, each made once. A fresh install creates version 5 directly.
 */
public final class FashionDb_Impl extends FashionDb {
  /**
   * Set once under the lock in productDao(); volatile so a thread that skips the lock through the
   * null check still sees a fully built DAO.
   */
  private volatile ProductDao _productDao;

  /**
   * Same lazy, once-only pattern as _productDao, filled by notificationDao().
   */
  private volatile NotificationDao _notificationDao;

  /**
   * Filled by dynamicCouponsDao(), which stores a CouponDao here under its DynamicOfferDao type.
   */
  private volatile DynamicOfferDao _dynamicOfferDao;

  // The TEXT columns of notification_table besides value..intCmp, id and isNotificationRead, in
  // entity field order.
  private static final String[] NOTIFICATION_TEXT_COLUMNS = {"value", "exploreType", "intCmp", "alert", "badge", "sound", "type", "title", "subTitle", "imageUrl", "bigImageUrl", "campaignName", "pushfrom", "name", "categoryId", "productId", "productSku", "orderId", "applyPromo", "promoCode", "carouselData", "offerId", "offerUrl", "dynamicUrl", "storeLink", "wzrkAcctId", "nm", "nt", "wzrkPivot", "wzrkTtl", "wzrkId", "wzrkPn", "wzrkBp", "trackingParams", "sort", "filterData", "destinationType", "destinationActionText", "productDestinationType", "pwType", "pwTitle", "pwId", "pwImageUrl", "productIds", "productSkus", "customProductListTitle", "wzrkCk"};

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first hash string passed after this delegate must equal the one inserted into
    // room_master_table in createAllTables, or a database created here would fail RoomOpenHelper's
    // identity check when it is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched. Because categoryId is declared DEFAULT
        // NULL, validation expects the default text "NULL" for it, while every other column
        // expects none.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_table` (`sku` TEXT NOT NULL, `id` TEXT, `imageUrl` TEXT, `isOutOfStock` INTEGER NOT NULL, `subTitle` TEXT, `categoryName` TEXT, `title` TEXT, `timeStamp` INTEGER NOT NULL, `categoryId` TEXT DEFAULT NULL, PRIMARY KEY(`sku`))");
        // id is a nullable INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value
        // when a row is inserted with a null id; the table has 50 columns in all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`value` TEXT, `exploreType` TEXT, `intCmp` TEXT, `id` INTEGER, `alert` TEXT, `badge` TEXT, `sound` TEXT, `type` TEXT, `title` TEXT, `subTitle` TEXT, `imageUrl` TEXT, `bigImageUrl` TEXT, `campaignName` TEXT, `pushfrom` TEXT, `name` TEXT, `categoryId` TEXT, `productId` TEXT, `productSku` TEXT, `orderId` TEXT, `applyPromo` TEXT, `promoCode` TEXT, `carouselData` TEXT, `offerId` TEXT, `offerUrl` TEXT, `dynamicUrl` TEXT, `storeLink` TEXT, `wzrkAcctId` TEXT, `nm` TEXT, `nt` TEXT, `wzrkPivot` TEXT, `wzrkTtl` TEXT, `wzrkId` TEXT, `wzrkPn` TEXT, `wzrkBp` TEXT, `trackingParams` TEXT, `isNotificationRead` INTEGER NOT NULL, `sort` TEXT, `filterData` TEXT, `destinationType` TEXT, `destinationActionText` TEXT, `productDestinationType` TEXT, `pwType` TEXT, `pwTitle` TEXT, `pwId` TEXT, `pwImageUrl` TEXT, `productIds` TEXT, `productSkus` TEXT, `customProductListTitle` TEXT, `wzrkCk` TEXT, `timestamp` INTEGER, PRIMARY KEY(`id`))");
        // The key is the pair (customerId, offerId), so one customer can hold many offers but each
        // offer only once; validation gives these columns key positions 1 and 2 in that order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_coupons` (`customerId` TEXT NOT NULL, `offerId` INTEGER NOT NULL, `expiryEpoch` INTEGER, `imageUrl` TEXT, `description` TEXT, `couponId` INTEGER, `type` TEXT, `title` TEXT, `message` TEXT, `couponCode` TEXT, `isViewProducts` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, PRIMARY KEY(`customerId`, `offerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so recreating the tables
        // overwrites the stored hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2f8c41b7e93a06c1f4e8d2a9b7053e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the three entity tables; room_master_table is kept.
        db.execSQL("DROP TABLE IF EXISTS `product_table`");
        db.execSQL("DROP TABLE IF EXISTS `notification_table`");
        db.execSQL("DROP TABLE IF EXISTS `dynamic_coupons`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is started on this same connection, so the base
        // class has an open database for later queries.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in the order product, notification, coupons and returns the first
      // failing result, so a broken product_table hides any mismatch in the later two.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsProductTable = new HashMap<String, TableInfo.Column>(9);
        // Key position 1 makes sku the only primary key column; position 0 on the others means
        // they are not part of the key.
        putColumn(_columnsProductTable, "sku", "TEXT", true, 1, null);
        putColumn(_columnsProductTable, "id", "TEXT", false, 0, null);
        putColumn(_columnsProductTable, "imageUrl", "TEXT", false, 0, null);
        putColumn(_columnsProductTable, "isOutOfStock", "INTEGER", true, 0, null);
        putColumn(_columnsProductTable, "subTitle", "TEXT", false, 0, null);
        putColumn(_columnsProductTable, "categoryName", "TEXT", false, 0, null);
        putColumn(_columnsProductTable, "title", "TEXT", false, 0, null);
        putColumn(_columnsProductTable, "timeStamp", "INTEGER", true, 0, null);
        // The default is compared as text with what SQLite reports for DEFAULT NULL, which is the
        // word NULL, not a Java null.
        putColumn(_columnsProductTable, "categoryId", "TEXT", false, 0, "NULL");
        final RoomOpenHelper.ValidationResult _productTable = validate(db, "product_table", "com.fsn.nds.app.objects.local.room.ProductEntity", _columnsProductTable);
        if (!_productTable.isValid) {
          return _productTable;
        }
        // Capacity 50 is the 47 names of NOTIFICATION_TEXT_COLUMNS plus id, isNotificationRead and
        // timestamp; the map is keyed by name, so insertion order does not matter.
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(50);
        for (String _name : NOTIFICATION_TEXT_COLUMNS) {
          putColumn(_columnsNotificationTable, _name, "TEXT", false, 0, null);
        }
        // id is nullable and still key position 1, matching the CREATE statement; a new column
        // must be added both here or to the array and to that statement.
        putColumn(_columnsNotificationTable, "id", "INTEGER", false, 1, null);
        putColumn(_columnsNotificationTable, "isNotificationRead", "INTEGER", true, 0, null);
        putColumn(_columnsNotificationTable, "timestamp", "INTEGER", false, 0, null);
        final RoomOpenHelper.ValidationResult _notificationTable = validate(db, "notification_table", "com.fsn.nds.app.objects.RouteData", _columnsNotificationTable);
        if (!_notificationTable.isValid) {
          return _notificationTable;
        }
        final HashMap<String, TableInfo.Column> _columnsDynamicCoupons = new HashMap<String, TableInfo.Column>(13);
        putColumn(_columnsDynamicCoupons, "customerId", "TEXT", true, 1, null);
        putColumn(_columnsDynamicCoupons, "offerId", "INTEGER", true, 2, null);
        putColumn(_columnsDynamicCoupons, "expiryEpoch", "INTEGER", false, 0, null);
        putColumn(_columnsDynamicCoupons, "imageUrl", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "description", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "couponId", "INTEGER", false, 0, null);
        putColumn(_columnsDynamicCoupons, "type", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "title", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "message", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "couponCode", "TEXT", false, 0, null);
        putColumn(_columnsDynamicCoupons, "isViewProducts", "INTEGER", true, 0, null);
        putColumn(_columnsDynamicCoupons, "timestamp", "INTEGER", true, 0, null);
        putColumn(_columnsDynamicCoupons, "isShown", "INTEGER", true, 0, null);
        // The last table's result is returned as it is, valid or not.
        return validate(db, "dynamic_coupons", "com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity", _columnsDynamicCoupons);
      }
    }, "5d2f8c41b7e93a06c1f4e8d2a9b7053e", "a81c3e6f09d74b25e6c0f1a3b8d2947c");
    // The file name comes from config, and the callback built above makes RoomOpenHelper handle
    // create, validation and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * primaryKeyPosition is 1-based within the key and 0 for a column outside it; each column is
   * tagged as coming from the entity.
   */
  private static void putColumn(Map<String, TableInfo.Column> columns, String name, String type,
      boolean notNull, int primaryKeyPosition, String defaultValue) {
    columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY));
  }

  // Compares the table as found in the database with the one the entity describes; these
  // entities declare no foreign keys and no indices.
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table,
      String entity, Map<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    if (!_info.equals(_existing)) {
      // The message names the table and entity and prints both descriptions, for example
      // "product_table(com.fsn.nds.app.objects.local.room.ProductEntity)." followed by the
      // Expected and Found blocks.
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
          + " Expected:\n" + _info + "\n"
          + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here is a shadow of another and no view reads them, so a
    // change is reported only for the table that was written.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three names are observed; writes to room_master_table notify no observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_table", "notification_table", "dynamic_coupons");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless main-thread queries were allowed, because the
    // deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or, if one throws, none of them does; the finally block
      // runs either way.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `product_table`");
      _db.execSQL("DELETE FROM `notification_table`");
      _db.execSQL("DELETE FROM `dynamic_coupons`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the WAL contents into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller holds an outer transaction,
      // endTransaction leaves it open and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks these lists against the converters given to the builder; DynamicOfferDao is
    // listed with none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicOfferDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // RouteDataTimestampMigrationSpec has a no-argument constructor, so no spec has to be provided
  // through the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // The auto-migrations 1->2, 2->3, 3->4 and 4->5 are not written out: their schemas of versions
  // 1 to 4 are not in the project. A fresh install creates version 5 without them; opening an
  // older database fails with Room's missing-migration error.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ProductDao productDao() {
    // Once the DAO exists, it is returned without taking the lock.
    if (_productDao != null) {
      return _productDao;
    } else {
      // The lock is the database object, shared with the other two getters; the second null check
      // stops two threads that both missed the fast path from building two DAOs.
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public DynamicOfferDao dynamicCouponsDao() {
    if (_dynamicOfferDao != null) {
      return _dynamicOfferDao;
    } else {
      synchronized(this) {
        if(_dynamicOfferDao == null) {
          // A CouponDao is returned through its DynamicOfferDao type.
          _dynamicOfferDao = new CouponDao(this);
        }
        return _dynamicOfferDao;
      }
    }
  }
}
