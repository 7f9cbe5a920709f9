/*
 * Stores notification records, each a RouteData, in one SQLite table named notification_table and
 * reads them back through Room. Writes go through an insertion adapter, an update adapter and
 * three reusable statements, and each one runs in its own transaction on the shared database
 * handle. Reads either return one row by id, return a row count, or return a LiveData list that
 * Room's invalidation tracker re-queries whenever any write touches notification_table. Both the
 * write and the read paths map the same fifty columns in the same order, so a column change must
 * be made in every query, binder and cursor reader below together.
 */
package com.fsn.nds.app.objects.local.room.notifications;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fsn.nds.app.objects.RouteData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NotificationDao on a RoomDatabase handed in by the caller. Every adapter and shared
 * statement is built once in the constructor and reused for the life of the instance. All public
 * methods except the LiveData query block the calling thread, so callers must keep them off the
 * main thread unless the database allows main-thread queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // Database handle shared by every adapter, statement and query in this class. Transactions are
  // begun and ended on it, and the LiveData query uses its invalidation tracker to learn when
  // notification_table changes.
  private final RoomDatabase __db;

  // Binds a RouteData to the fifty-column INSERT OR REPLACE statement. It is used only by save.
  private final EntityInsertionAdapter<RouteData> __insertionAdapterOfRouteData;

  // Binds a RouteData to the UPDATE statement: fifty SET values plus the id in the WHERE clause.
  // It is used only by update.
  private final EntityDeletionOrUpdateAdapter<RouteData> __updateAdapterOfRouteData;

  // Reusable statement with no parameters that empties the whole table. It is acquired and
  // released around each delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that removes the single row holding the smallest id, used by
  // deleteOldestEntry.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestEntry;

  // Reusable statement with one id parameter that sets the read flag to 1 on the matching row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationRead;

  // Builds every adapter and statement up front against the same database. No SQL runs here; the
  // query strings are only supplied when Room first compiles each statement.
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's bind method must fill exactly the fifty placeholders of createQuery in
    // column order. A missing or extra position makes SQLite bind the wrong value or fail at bind
    // time.
    this.__insertionAdapterOfRouteData = new EntityInsertionAdapter<RouteData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite deletes
        // the conflicting row and inserts the new one, so saving a record with an existing key
        // overwrites it instead of failing. The column list has fifty names and fifty
        // placeholders; bind positions 1 to 50 follow this order exactly.
        return "INSERT OR REPLACE INTO `notification_table` (`value`,`exploreType`,`intCmp`,`id`,`alert`,`badge`,`sound`,`type`,`title`,`subTitle`,`imageUrl`,`bigImageUrl`,`campaignName`,`pushfrom`,`name`,`categoryId`,`productId`,`productSku`,`orderId`,`applyPromo`,`promoCode`,`carouselData`,`offerId`,`offerUrl`,`dynamicUrl`,`storeLink`,`wzrkAcctId`,`nm`,`nt`,`wzrkPivot`,`wzrkTtl`,`wzrkId`,`wzrkPn`,`wzrkBp`,`trackingParams`,`isNotificationRead`,`sort`,`filterData`,`destinationType`,`destinationActionText`,`productDestinationType`,`pwType`,`pwTitle`,`pwId`,`pwImageUrl`,`productIds`,`productSkus`,`customProductListTitle`,`wzrkCk`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteData value) {
        // Position 1 is the first name in the INSERT column list, which starts with value and not
        // with id. Positions follow that list rather than any field order in RouteData.
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        if (value.getExploreType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExploreType());
        }
        if (value.getIntCmp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIntCmp());
        }
        // The id getter returns a boxed Long, so the null check also prevents an unboxing
        // NullPointerException. A null id is written as SQL NULL, and the column's own definition
        // then decides what the row stores.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getAlert() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlert());
        }
        if (value.getBadge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBadge());
        }
        if (value.getSound() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSound());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubTitle());
        }
        // Image and link fields are stored as plain text exactly as given. This code does not
        // check or normalise their format.
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        if (value.getBigImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBigImageUrl());
        }
        if (value.getCampaignName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCampaignName());
        }
        if (value.getPushfrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPushfrom());
        }
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProductId());
        }
        if (value.getProductSku() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProductSku());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderId());
        }
        // applyPromo is bound as a string like its neighbours, not as a boolean flag. Whatever
        // text the caller sets is stored unchanged.
        if (value.getApplyPromo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getApplyPromo());
        }
        if (value.getPromoCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPromoCode());
        }
        if (value.getCarouselData() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCarouselData());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOfferId());
        }
        if (value.getOfferUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOfferUrl());
        }
        if (value.getDynamicUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDynamicUrl());
        }
        if (value.getStoreLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStoreLink());
        }
        // Positions 27 to 34 hold the wzrk-, nm and nt fields in the same order as the column
        // list. If a column is added or removed among them, every later index in this method and
        // in the update binder must move by one.
        if (value.getWzrkAcctId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWzrkAcctId());
        }
        if (value.getNm() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNm());
        }
        if (value.getNt() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNt());
        }
        if (value.getWzrkPivot() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWzrkPivot());
        }
        if (value.getWzrkTtl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWzrkTtl());
        }
        if (value.getWzrkId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWzrkId());
        }
        if (value.getWzrkPn() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWzrkPn());
        }
        if (value.getWzrkBp() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWzrkBp());
        }
        // trackingParams, at position 35, is the last string before the read flag. Position 36 is
        // the only place in this binder where a boolean is written.
        if (value.getTrackingParams() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTrackingParams());
        }
        // SQLite has no boolean type, so the read flag is stored as the integer 1 for true and 0
        // for false. The readers below turn any non-zero value back into true, so the two sides
        // agree.
        final int _tmp;
        _tmp = value.isNotificationRead() ? 1 : 0;
        stmt.bindLong(36, _tmp);
        // After the flag, the string columns resume at position 37 with sort and run through
        // wzrkCk at 49. They keep the same null-or-string pattern as the earlier ones.
        if (value.getSort() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSort());
        }
        if (value.getFilterData() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFilterData());
        }
        if (value.getDestinationType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDestinationType());
        }
        if (value.getDestinationActionText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDestinationActionText());
        }
        if (value.getProductDestinationType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getProductDestinationType());
        }
        if (value.getPwType() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPwType());
        }
        if (value.getPwTitle() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPwTitle());
        }
        if (value.getPwId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPwId());
        }
        if (value.getPwImageUrl() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPwImageUrl());
        }
        // productIds and productSkus are single text columns. Any list they represent is stored in
        // whatever string form the caller built, and this code neither splits nor joins them.
        if (value.getProductIds() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getProductIds());
        }
        if (value.getProductSkus() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getProductSkus());
        }
        if (value.getCustomProductListTitle() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getCustomProductListTitle());
        }
        if (value.getWzrkCk() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getWzrkCk());
        }
        // The timestamp is a primitive long, so it is always bound and never NULL. It is the
        // ordering key for the LiveData list, which sorts the largest value first.
        stmt.bindLong(50, value.getTimestamp());
      }
    };
    // The update adapter writes every column of the record, not only the ones that changed. Before
    // calling update, a caller should start from a fully loaded RouteData, or fields left null
    // will overwrite stored values with NULL.
    this.__updateAdapterOfRouteData = new EntityDeletionOrUpdateAdapter<RouteData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and undoes its change if a constraint is broken. The error
        // then leaves update, and the surrounding transaction is rolled back. There are fifty-one
        // placeholders: fifty for SET and one for the WHERE id.
        return "UPDATE OR ABORT `notification_table` SET `value` = ?,`exploreType` = ?,`intCmp` = ?,`id` = ?,`alert` = ?,`badge` = ?,`sound` = ?,`type` = ?,`title` = ?,`subTitle` = ?,`imageUrl` = ?,`bigImageUrl` = ?,`campaignName` = ?,`pushfrom` = ?,`name` = ?,`categoryId` = ?,`productId` = ?,`productSku` = ?,`orderId` = ?,`applyPromo` = ?,`promoCode` = ?,`carouselData` = ?,`offerId` = ?,`offerUrl` = ?,`dynamicUrl` = ?,`storeLink` = ?,`wzrkAcctId` = ?,`nm` = ?,`nt` = ?,`wzrkPivot` = ?,`wzrkTtl` = ?,`wzrkId` = ?,`wzrkPn` = ?,`wzrkBp` = ?,`trackingParams` = ?,`isNotificationRead` = ?,`sort` = ?,`filterData` = ?,`destinationType` = ?,`destinationActionText` = ?,`productDestinationType` = ?,`pwType` = ?,`pwTitle` = ?,`pwId` = ?,`pwImageUrl` = ?,`productIds` = ?,`productSkus` = ?,`customProductListTitle` = ?,`wzrkCk` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RouteData value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        if (value.getExploreType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExploreType());
        }
        if (value.getIntCmp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIntCmp());
        }
        // The id is also set in the SET list. If the record's id had changed in memory, the WHERE
        // clause would still use that same new value, so the row found is always the one already
        // holding that id.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getAlert() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlert());
        }
        if (value.getBadge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBadge());
        }
        if (value.getSound() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSound());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        if (value.getBigImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBigImageUrl());
        }
        if (value.getCampaignName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCampaignName());
        }
        if (value.getPushfrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPushfrom());
        }
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProductId());
        }
        if (value.getProductSku() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProductSku());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderId());
        }
        if (value.getApplyPromo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getApplyPromo());
        }
        if (value.getPromoCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPromoCode());
        }
        if (value.getCarouselData() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCarouselData());
        }
        if (value.getOfferId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getOfferId());
        }
        if (value.getOfferUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getOfferUrl());
        }
        if (value.getDynamicUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDynamicUrl());
        }
        if (value.getStoreLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStoreLink());
        }
        if (value.getWzrkAcctId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWzrkAcctId());
        }
        if (value.getNm() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getNm());
        }
        if (value.getNt() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNt());
        }
        if (value.getWzrkPivot() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWzrkPivot());
        }
        if (value.getWzrkTtl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getWzrkTtl());
        }
        if (value.getWzrkId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getWzrkId());
        }
        if (value.getWzrkPn() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getWzrkPn());
        }
        if (value.getWzrkBp() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWzrkBp());
        }
        if (value.getTrackingParams() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTrackingParams());
        }
        // Same 1/0 encoding of the read flag as in the insert binder. Position 36 must stay
        // aligned with isNotificationRead in the SET list.
        final int _tmp;
        _tmp = value.isNotificationRead() ? 1 : 0;
        stmt.bindLong(36, _tmp);
        if (value.getSort() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSort());
        }
        if (value.getFilterData() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFilterData());
        }
        if (value.getDestinationType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDestinationType());
        }
        if (value.getDestinationActionText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDestinationActionText());
        }
        if (value.getProductDestinationType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getProductDestinationType());
        }
        if (value.getPwType() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPwType());
        }
        if (value.getPwTitle() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPwTitle());
        }
        if (value.getPwId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPwId());
        }
        if (value.getPwImageUrl() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPwImageUrl());
        }
        if (value.getProductIds() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getProductIds());
        }
        if (value.getProductSkus() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getProductSkus());
        }
        if (value.getCustomProductListTitle() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getCustomProductListTitle());
        }
        if (value.getWzrkCk() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getWzrkCk());
        }
        // Position 50 is the last SET value. The WHERE parameter comes next.
        stmt.bindLong(50, value.getTimestamp());
        // When the id is null, the WHERE clause becomes id = NULL. That comparison is never true
        // in SQL, so no row is updated and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getId());
        }
      }
    };
    // Removes every row in notification_table without a WHERE clause. The table itself is kept.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_table";
        return _query;
      }
    };
    // Deletes the single row whose id equals the smallest id in the table. For example, with ids
    // 3, 7 and 9, row 3 is removed. On an empty table the subquery gives NULL, id = NULL matches
    // nothing, and the call does nothing.
    this.__preparedStmtOfDeleteOldestEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_table WHERE id = (SELECT MIN(id) FROM notification_table)";
        return _query;
      }
    };
    // Sets the flag to 1 only and never clears it. Calling this with an id that has no row changes
    // nothing.
    this.__preparedStmtOfUpdateNotificationRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification_table SET isNotificationRead = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one record inside its own transaction. Because of OR REPLACE, a record
  // whose key conflicts with an existing row replaces that row instead of raising an error.
  @Override
  public void save(final RouteData notificationData) {
    // Room throws here if this blocking call is made in a way that conflicts with a suspending
    // transaction that is already open. This keeps blocking and coroutine transactions from being
    // mixed.
    __db.assertNotSuspendingTransaction();
    // The transaction is committed only if setTransactionSuccessful is reached before
    // endTransaction. If the insert throws, the finally block ends the transaction without that
    // mark and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRouteData.insert(notificationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row whose id equals data's id. The number of rows changed, which
  // is 0 or 1, is returned by handle but dropped here, so callers cannot tell whether a row
  // matched.
  @Override
  public void update(final RouteData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record through the update adapter and runs the statement once. A
      // constraint error aborts the statement, and the rolled-back transaction then ends in the
      // finally block.
      __updateAdapterOfRouteData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the whole table. Observers of the LiveData query are then notified and receive an empty
  // list.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be returned with release, which the
    // finally block does even if execution fails, so a later call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it stays in use until the
      // transaction has fully finished.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes one row, the one with the smallest id, when the table is not empty. Pairing it with
  // getEntryCount lets a caller cap the table size by deleting from the smallest-id end.
  @Override
  public void deleteOldestEntry() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestEntry.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldestEntry.release(_stmt);
    }
  }

  // Marks one notification as read by id. The row's other columns are left untouched, unlike
  // update, which rewrites every column.
  @Override
  public void updateNotificationRead(final long notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationRead.acquire();
    // The id is bound to the single placeholder before the transaction starts. The binding stays
    // on the shared statement until release clears it.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, notificationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificationRead.release(_stmt);
    }
  }

  // Returns a LiveData whose Callable runs the SELECT again each time Room reports a change to
  // notification_table. The query therefore runs on Room's query executor whenever the LiveData is
  // active, not on the caller's thread.
  @Override
  public LiveData<List<RouteData>> get() {
    // Keeps only rows whose type is present, is not the empty string, and is neither of the two
    // timer types, then orders them by timestamp with the largest first. Example: rows (type
    // offer, timestamp 200), (timer_notification, 300) and (NULL, 100) give a list holding only
    // the offer row.
    final String _sql = "SELECT * FROM notification_table WHERE type IS NOT NULL AND type != '' AND type != 'timer_notification' AND type != 'timer_notification_new' ORDER BY timestamp DESC";
    // The statement has no bind arguments. It is acquired once for the LiveData and reused on
    // every re-query, so it is released only in finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch. The false argument
    // means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification_table"}, false, new Callable<List<RouteData>>() {
      @Override
      public List<RouteData> call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory first, and null supplies no
        // cancellation signal. The cursor is read directly and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once before the row loop, not once per row.
          // getColumnIndexOrThrow fails fast if the table lacks any expected column, so the schema
          // and this list must match.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfExploreType = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreType");
          final int _cursorIndexOfIntCmp = CursorUtil.getColumnIndexOrThrow(_cursor, "intCmp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfBigImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImageUrl");
          final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
          final int _cursorIndexOfPushfrom = CursorUtil.getColumnIndexOrThrow(_cursor, "pushfrom");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(_cursor, "productSku");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfApplyPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "applyPromo");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
          final int _cursorIndexOfCarouselData = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselData");
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offerUrl");
          final int _cursorIndexOfDynamicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicUrl");
          final int _cursorIndexOfStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storeLink");
          final int _cursorIndexOfWzrkAcctId = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkAcctId");
          final int _cursorIndexOfNm = CursorUtil.getColumnIndexOrThrow(_cursor, "nm");
          final int _cursorIndexOfNt = CursorUtil.getColumnIndexOrThrow(_cursor, "nt");
          final int _cursorIndexOfWzrkPivot = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkPivot");
          final int _cursorIndexOfWzrkTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkTtl");
          final int _cursorIndexOfWzrkId = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkId");
          final int _cursorIndexOfWzrkPn = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkPn");
          final int _cursorIndexOfWzrkBp = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkBp");
          final int _cursorIndexOfTrackingParams = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingParams");
          final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfFilterData = CursorUtil.getColumnIndexOrThrow(_cursor, "filterData");
          final int _cursorIndexOfDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationType");
          final int _cursorIndexOfDestinationActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationActionText");
          final int _cursorIndexOfProductDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "productDestinationType");
          final int _cursorIndexOfPwType = CursorUtil.getColumnIndexOrThrow(_cursor, "pwType");
          final int _cursorIndexOfPwTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pwTitle");
          final int _cursorIndexOfPwId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwId");
          final int _cursorIndexOfPwImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pwImageUrl");
          final int _cursorIndexOfProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "productIds");
          final int _cursorIndexOfProductSkus = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkus");
          final int _cursorIndexOfCustomProductListTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "customProductListTitle");
          final int _cursorIndexOfWzrkCk = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkCk");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is pre-sized from the cursor's row count to avoid growing it during the loop.
          // With no matching rows it stays empty and is returned empty, never null.
          final List<RouteData> _result = new ArrayList<RouteData>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row is visited exactly once,
          // in the ORDER BY order.
          while(_cursor.moveToNext()) {
            final RouteData _item;
            // Each row builds a new RouteData through its no-argument constructor and setters. No
            // instance is shared between rows or between re-queries.
            _item = new RouteData();
            final String _tmpValue;
            // Strings are read only after an isNull check, so SQL NULL becomes Java null instead
            // of depending on the cursor's behaviour for getString on NULL.
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final String _tmpExploreType;
            if (_cursor.isNull(_cursorIndexOfExploreType)) {
              _tmpExploreType = null;
            } else {
              _tmpExploreType = _cursor.getString(_cursorIndexOfExploreType);
            }
            _item.setExploreType(_tmpExploreType);
            final String _tmpIntCmp;
            if (_cursor.isNull(_cursorIndexOfIntCmp)) {
              _tmpIntCmp = null;
            } else {
              _tmpIntCmp = _cursor.getString(_cursorIndexOfIntCmp);
            }
            _item.setIntCmp(_tmpIntCmp);
            // The id is read into a boxed Long so that a NULL id stays null on the item instead of
            // becoming 0.
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpAlert;
            if (_cursor.isNull(_cursorIndexOfAlert)) {
              _tmpAlert = null;
            } else {
              _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
            }
            _item.setAlert(_tmpAlert);
            final String _tmpBadge;
            if (_cursor.isNull(_cursorIndexOfBadge)) {
              _tmpBadge = null;
            } else {
              _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
            }
            _item.setBadge(_tmpBadge);
            final String _tmpSound;
            if (_cursor.isNull(_cursorIndexOfSound)) {
              _tmpSound = null;
            } else {
              _tmpSound = _cursor.getString(_cursorIndexOfSound);
            }
            _item.setSound(_tmpSound);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.setSubTitle(_tmpSubTitle);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpBigImageUrl;
            if (_cursor.isNull(_cursorIndexOfBigImageUrl)) {
              _tmpBigImageUrl = null;
            } else {
              _tmpBigImageUrl = _cursor.getString(_cursorIndexOfBigImageUrl);
            }
            _item.setBigImageUrl(_tmpBigImageUrl);
            final String _tmpCampaignName;
            if (_cursor.isNull(_cursorIndexOfCampaignName)) {
              _tmpCampaignName = null;
            } else {
              _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
            }
            _item.setCampaignName(_tmpCampaignName);
            final String _tmpPushfrom;
            if (_cursor.isNull(_cursorIndexOfPushfrom)) {
              _tmpPushfrom = null;
            } else {
              _tmpPushfrom = _cursor.getString(_cursorIndexOfPushfrom);
            }
            _item.setPushfrom(_tmpPushfrom);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final String _tmpProductSku;
            if (_cursor.isNull(_cursorIndexOfProductSku)) {
              _tmpProductSku = null;
            } else {
              _tmpProductSku = _cursor.getString(_cursorIndexOfProductSku);
            }
            _item.setProductSku(_tmpProductSku);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            _item.setOrderId(_tmpOrderId);
            final String _tmpApplyPromo;
            if (_cursor.isNull(_cursorIndexOfApplyPromo)) {
              _tmpApplyPromo = null;
            } else {
              _tmpApplyPromo = _cursor.getString(_cursorIndexOfApplyPromo);
            }
            _item.setApplyPromo(_tmpApplyPromo);
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            _item.setPromoCode(_tmpPromoCode);
            final String _tmpCarouselData;
            if (_cursor.isNull(_cursorIndexOfCarouselData)) {
              _tmpCarouselData = null;
            } else {
              _tmpCarouselData = _cursor.getString(_cursorIndexOfCarouselData);
            }
            _item.setCarouselData(_tmpCarouselData);
            final String _tmpOfferId;
            if (_cursor.isNull(_cursorIndexOfOfferId)) {
              _tmpOfferId = null;
            } else {
              _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
            }
            _item.setOfferId(_tmpOfferId);
            final String _tmpOfferUrl;
            if (_cursor.isNull(_cursorIndexOfOfferUrl)) {
              _tmpOfferUrl = null;
            } else {
              _tmpOfferUrl = _cursor.getString(_cursorIndexOfOfferUrl);
            }
            _item.setOfferUrl(_tmpOfferUrl);
            final String _tmpDynamicUrl;
            if (_cursor.isNull(_cursorIndexOfDynamicUrl)) {
              _tmpDynamicUrl = null;
            } else {
              _tmpDynamicUrl = _cursor.getString(_cursorIndexOfDynamicUrl);
            }
            _item.setDynamicUrl(_tmpDynamicUrl);
            final String _tmpStoreLink;
            if (_cursor.isNull(_cursorIndexOfStoreLink)) {
              _tmpStoreLink = null;
            } else {
              _tmpStoreLink = _cursor.getString(_cursorIndexOfStoreLink);
            }
            _item.setStoreLink(_tmpStoreLink);
            final String _tmpWzrkAcctId;
            if (_cursor.isNull(_cursorIndexOfWzrkAcctId)) {
              _tmpWzrkAcctId = null;
            } else {
              _tmpWzrkAcctId = _cursor.getString(_cursorIndexOfWzrkAcctId);
            }
            _item.setWzrkAcctId(_tmpWzrkAcctId);
            final String _tmpNm;
            if (_cursor.isNull(_cursorIndexOfNm)) {
              _tmpNm = null;
            } else {
              _tmpNm = _cursor.getString(_cursorIndexOfNm);
            }
            _item.setNm(_tmpNm);
            final String _tmpNt;
            if (_cursor.isNull(_cursorIndexOfNt)) {
              _tmpNt = null;
            } else {
              _tmpNt = _cursor.getString(_cursorIndexOfNt);
            }
            _item.setNt(_tmpNt);
            final String _tmpWzrkPivot;
            if (_cursor.isNull(_cursorIndexOfWzrkPivot)) {
              _tmpWzrkPivot = null;
            } else {
              _tmpWzrkPivot = _cursor.getString(_cursorIndexOfWzrkPivot);
            }
            _item.setWzrkPivot(_tmpWzrkPivot);
            final String _tmpWzrkTtl;
            if (_cursor.isNull(_cursorIndexOfWzrkTtl)) {
              _tmpWzrkTtl = null;
            } else {
              _tmpWzrkTtl = _cursor.getString(_cursorIndexOfWzrkTtl);
            }
            _item.setWzrkTtl(_tmpWzrkTtl);
            final String _tmpWzrkId;
            if (_cursor.isNull(_cursorIndexOfWzrkId)) {
              _tmpWzrkId = null;
            } else {
              _tmpWzrkId = _cursor.getString(_cursorIndexOfWzrkId);
            }
            _item.setWzrkId(_tmpWzrkId);
            final String _tmpWzrkPn;
            if (_cursor.isNull(_cursorIndexOfWzrkPn)) {
              _tmpWzrkPn = null;
            } else {
              _tmpWzrkPn = _cursor.getString(_cursorIndexOfWzrkPn);
            }
            _item.setWzrkPn(_tmpWzrkPn);
            final String _tmpWzrkBp;
            if (_cursor.isNull(_cursorIndexOfWzrkBp)) {
              _tmpWzrkBp = null;
            } else {
              _tmpWzrkBp = _cursor.getString(_cursorIndexOfWzrkBp);
            }
            _item.setWzrkBp(_tmpWzrkBp);
            final String _tmpTrackingParams;
            if (_cursor.isNull(_cursorIndexOfTrackingParams)) {
              _tmpTrackingParams = null;
            } else {
              _tmpTrackingParams = _cursor.getString(_cursorIndexOfTrackingParams);
            }
            _item.setTrackingParams(_tmpTrackingParams);
            // The read flag is read as an int with no null check, and any non-zero value becomes
            // true. For example, a stored 1 gives true and 0 gives false.
            final boolean _tmpIsNotificationRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
            _tmpIsNotificationRead = _tmp != 0;
            _item.setNotificationRead(_tmpIsNotificationRead);
            final String _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
            final String _tmpFilterData;
            if (_cursor.isNull(_cursorIndexOfFilterData)) {
              _tmpFilterData = null;
            } else {
              _tmpFilterData = _cursor.getString(_cursorIndexOfFilterData);
            }
            _item.setFilterData(_tmpFilterData);
            final String _tmpDestinationType;
            if (_cursor.isNull(_cursorIndexOfDestinationType)) {
              _tmpDestinationType = null;
            } else {
              _tmpDestinationType = _cursor.getString(_cursorIndexOfDestinationType);
            }
            _item.setDestinationType(_tmpDestinationType);
            final String _tmpDestinationActionText;
            if (_cursor.isNull(_cursorIndexOfDestinationActionText)) {
              _tmpDestinationActionText = null;
            } else {
              _tmpDestinationActionText = _cursor.getString(_cursorIndexOfDestinationActionText);
            }
            _item.setDestinationActionText(_tmpDestinationActionText);
            final String _tmpProductDestinationType;
            if (_cursor.isNull(_cursorIndexOfProductDestinationType)) {
              _tmpProductDestinationType = null;
            } else {
              _tmpProductDestinationType = _cursor.getString(_cursorIndexOfProductDestinationType);
            }
            _item.setProductDestinationType(_tmpProductDestinationType);
            final String _tmpPwType;
            if (_cursor.isNull(_cursorIndexOfPwType)) {
              _tmpPwType = null;
            } else {
              _tmpPwType = _cursor.getString(_cursorIndexOfPwType);
            }
            _item.setPwType(_tmpPwType);
            final String _tmpPwTitle;
            if (_cursor.isNull(_cursorIndexOfPwTitle)) {
              _tmpPwTitle = null;
            } else {
              _tmpPwTitle = _cursor.getString(_cursorIndexOfPwTitle);
            }
            _item.setPwTitle(_tmpPwTitle);
            final String _tmpPwId;
            if (_cursor.isNull(_cursorIndexOfPwId)) {
              _tmpPwId = null;
            } else {
              _tmpPwId = _cursor.getString(_cursorIndexOfPwId);
            }
            _item.setPwId(_tmpPwId);
            final String _tmpPwImageUrl;
            if (_cursor.isNull(_cursorIndexOfPwImageUrl)) {
              _tmpPwImageUrl = null;
            } else {
              _tmpPwImageUrl = _cursor.getString(_cursorIndexOfPwImageUrl);
            }
            _item.setPwImageUrl(_tmpPwImageUrl);
            final String _tmpProductIds;
            if (_cursor.isNull(_cursorIndexOfProductIds)) {
              _tmpProductIds = null;
            } else {
              _tmpProductIds = _cursor.getString(_cursorIndexOfProductIds);
            }
            _item.setProductIds(_tmpProductIds);
            final String _tmpProductSkus;
            if (_cursor.isNull(_cursorIndexOfProductSkus)) {
              _tmpProductSkus = null;
            } else {
              _tmpProductSkus = _cursor.getString(_cursorIndexOfProductSkus);
            }
            _item.setProductSkus(_tmpProductSkus);
            final String _tmpCustomProductListTitle;
            if (_cursor.isNull(_cursorIndexOfCustomProductListTitle)) {
              _tmpCustomProductListTitle = null;
            } else {
              _tmpCustomProductListTitle = _cursor.getString(_cursorIndexOfCustomProductListTitle);
            }
            _item.setCustomProductListTitle(_tmpCustomProductListTitle);
            final String _tmpWzrkCk;
            if (_cursor.isNull(_cursorIndexOfWzrkCk)) {
              _tmpWzrkCk = null;
            } else {
              _tmpWzrkCk = _cursor.getString(_cursorIndexOfWzrkCk);
            }
            _item.setWzrkCk(_tmpWzrkCk);
            // The timestamp is read with no null check, matching the primitive long it is always
            // written from.
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          // Observers receive a new list on each change, already in descending timestamp order.
          // Filtering or sorting again in the UI is not needed to keep that order.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next re-query
          // triggered by a table change.
          _cursor.close();
        }
      }

      // When the Callable is garbage-collected along with the LiveData, finalize returns the
      // shared query statement to Room's pool. This is the only place the list query's statement
      // is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one record by id and blocks until the query finishes. It returns null when no row has
  // that id.
  @Override
  public RouteData get(final long notificationId) {
    final String _sql = "SELECT * FROM notification_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the single placeholder before the query runs. The statement is acquired
    // per call and released in the finally block below.
    _statement.bindLong(_argIndex, notificationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfExploreType = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreType");
      final int _cursorIndexOfIntCmp = CursorUtil.getColumnIndexOrThrow(_cursor, "intCmp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfBigImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImageUrl");
      final int _cursorIndexOfCampaignName = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignName");
      final int _cursorIndexOfPushfrom = CursorUtil.getColumnIndexOrThrow(_cursor, "pushfrom");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(_cursor, "productSku");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfApplyPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "applyPromo");
      final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final int _cursorIndexOfCarouselData = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselData");
      final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
      final int _cursorIndexOfOfferUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offerUrl");
      final int _cursorIndexOfDynamicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicUrl");
      final int _cursorIndexOfStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "storeLink");
      final int _cursorIndexOfWzrkAcctId = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkAcctId");
      final int _cursorIndexOfNm = CursorUtil.getColumnIndexOrThrow(_cursor, "nm");
      final int _cursorIndexOfNt = CursorUtil.getColumnIndexOrThrow(_cursor, "nt");
      final int _cursorIndexOfWzrkPivot = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkPivot");
      final int _cursorIndexOfWzrkTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkTtl");
      final int _cursorIndexOfWzrkId = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkId");
      final int _cursorIndexOfWzrkPn = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkPn");
      final int _cursorIndexOfWzrkBp = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkBp");
      final int _cursorIndexOfTrackingParams = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingParams");
      final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFilterData = CursorUtil.getColumnIndexOrThrow(_cursor, "filterData");
      final int _cursorIndexOfDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationType");
      final int _cursorIndexOfDestinationActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationActionText");
      final int _cursorIndexOfProductDestinationType = CursorUtil.getColumnIndexOrThrow(_cursor, "productDestinationType");
      final int _cursorIndexOfPwType = CursorUtil.getColumnIndexOrThrow(_cursor, "pwType");
      final int _cursorIndexOfPwTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pwTitle");
      final int _cursorIndexOfPwId = CursorUtil.getColumnIndexOrThrow(_cursor, "pwId");
      final int _cursorIndexOfPwImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pwImageUrl");
      final int _cursorIndexOfProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "productIds");
      final int _cursorIndexOfProductSkus = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkus");
      final int _cursorIndexOfCustomProductListTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "customProductListTitle");
      final int _cursorIndexOfWzrkCk = CursorUtil.getColumnIndexOrThrow(_cursor, "wzrkCk");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final RouteData _result;
      // Only the first row is turned into a RouteData. If more than one row had the same id, the
      // rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new RouteData();
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final String _tmpExploreType;
        if (_cursor.isNull(_cursorIndexOfExploreType)) {
          _tmpExploreType = null;
        } else {
          _tmpExploreType = _cursor.getString(_cursorIndexOfExploreType);
        }
        _result.setExploreType(_tmpExploreType);
        final String _tmpIntCmp;
        if (_cursor.isNull(_cursorIndexOfIntCmp)) {
          _tmpIntCmp = null;
        } else {
          _tmpIntCmp = _cursor.getString(_cursorIndexOfIntCmp);
        }
        _result.setIntCmp(_tmpIntCmp);
        // As in the list query, a NULL id is kept as null rather than being turned into 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpAlert;
        if (_cursor.isNull(_cursorIndexOfAlert)) {
          _tmpAlert = null;
        } else {
          _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
        }
        _result.setAlert(_tmpAlert);
        final String _tmpBadge;
        if (_cursor.isNull(_cursorIndexOfBadge)) {
          _tmpBadge = null;
        } else {
          _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        }
        _result.setBadge(_tmpBadge);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _result.setSubTitle(_tmpSubTitle);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpBigImageUrl;
        if (_cursor.isNull(_cursorIndexOfBigImageUrl)) {
          _tmpBigImageUrl = null;
        } else {
          _tmpBigImageUrl = _cursor.getString(_cursorIndexOfBigImageUrl);
        }
        _result.setBigImageUrl(_tmpBigImageUrl);
        final String _tmpCampaignName;
        if (_cursor.isNull(_cursorIndexOfCampaignName)) {
          _tmpCampaignName = null;
        } else {
          _tmpCampaignName = _cursor.getString(_cursorIndexOfCampaignName);
        }
        _result.setCampaignName(_tmpCampaignName);
        final String _tmpPushfrom;
        if (_cursor.isNull(_cursorIndexOfPushfrom)) {
          _tmpPushfrom = null;
        } else {
          _tmpPushfrom = _cursor.getString(_cursorIndexOfPushfrom);
        }
        _result.setPushfrom(_tmpPushfrom);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        _result.setProductId(_tmpProductId);
        final String _tmpProductSku;
        if (_cursor.isNull(_cursorIndexOfProductSku)) {
          _tmpProductSku = null;
        } else {
          _tmpProductSku = _cursor.getString(_cursorIndexOfProductSku);
        }
        _result.setProductSku(_tmpProductSku);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpApplyPromo;
        if (_cursor.isNull(_cursorIndexOfApplyPromo)) {
          _tmpApplyPromo = null;
        } else {
          _tmpApplyPromo = _cursor.getString(_cursorIndexOfApplyPromo);
        }
        _result.setApplyPromo(_tmpApplyPromo);
        final String _tmpPromoCode;
        if (_cursor.isNull(_cursorIndexOfPromoCode)) {
          _tmpPromoCode = null;
        } else {
          _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
        }
        _result.setPromoCode(_tmpPromoCode);
        final String _tmpCarouselData;
        if (_cursor.isNull(_cursorIndexOfCarouselData)) {
          _tmpCarouselData = null;
        } else {
          _tmpCarouselData = _cursor.getString(_cursorIndexOfCarouselData);
        }
        _result.setCarouselData(_tmpCarouselData);
        final String _tmpOfferId;
        if (_cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null;
        } else {
          _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
        }
        _result.setOfferId(_tmpOfferId);
        final String _tmpOfferUrl;
        if (_cursor.isNull(_cursorIndexOfOfferUrl)) {
          _tmpOfferUrl = null;
        } else {
          _tmpOfferUrl = _cursor.getString(_cursorIndexOfOfferUrl);
        }
        _result.setOfferUrl(_tmpOfferUrl);
        final String _tmpDynamicUrl;
        if (_cursor.isNull(_cursorIndexOfDynamicUrl)) {
          _tmpDynamicUrl = null;
        } else {
          _tmpDynamicUrl = _cursor.getString(_cursorIndexOfDynamicUrl);
        }
        _result.setDynamicUrl(_tmpDynamicUrl);
        final String _tmpStoreLink;
        if (_cursor.isNull(_cursorIndexOfStoreLink)) {
          _tmpStoreLink = null;
        } else {
          _tmpStoreLink = _cursor.getString(_cursorIndexOfStoreLink);
        }
        _result.setStoreLink(_tmpStoreLink);
        final String _tmpWzrkAcctId;
        if (_cursor.isNull(_cursorIndexOfWzrkAcctId)) {
          _tmpWzrkAcctId = null;
        } else {
          _tmpWzrkAcctId = _cursor.getString(_cursorIndexOfWzrkAcctId);
        }
        _result.setWzrkAcctId(_tmpWzrkAcctId);
        final String _tmpNm;
        if (_cursor.isNull(_cursorIndexOfNm)) {
          _tmpNm = null;
        } else {
          _tmpNm = _cursor.getString(_cursorIndexOfNm);
        }
        _result.setNm(_tmpNm);
        final String _tmpNt;
        if (_cursor.isNull(_cursorIndexOfNt)) {
          _tmpNt = null;
        } else {
          _tmpNt = _cursor.getString(_cursorIndexOfNt);
        }
        _result.setNt(_tmpNt);
        final String _tmpWzrkPivot;
        if (_cursor.isNull(_cursorIndexOfWzrkPivot)) {
          _tmpWzrkPivot = null;
        } else {
          _tmpWzrkPivot = _cursor.getString(_cursorIndexOfWzrkPivot);
        }
        _result.setWzrkPivot(_tmpWzrkPivot);
        final String _tmpWzrkTtl;
        if (_cursor.isNull(_cursorIndexOfWzrkTtl)) {
          _tmpWzrkTtl = null;
        } else {
          _tmpWzrkTtl = _cursor.getString(_cursorIndexOfWzrkTtl);
        }
        _result.setWzrkTtl(_tmpWzrkTtl);
        final String _tmpWzrkId;
        if (_cursor.isNull(_cursorIndexOfWzrkId)) {
          _tmpWzrkId = null;
        } else {
          _tmpWzrkId = _cursor.getString(_cursorIndexOfWzrkId);
        }
        _result.setWzrkId(_tmpWzrkId);
        final String _tmpWzrkPn;
        if (_cursor.isNull(_cursorIndexOfWzrkPn)) {
          _tmpWzrkPn = null;
        } else {
          _tmpWzrkPn = _cursor.getString(_cursorIndexOfWzrkPn);
        }
        _result.setWzrkPn(_tmpWzrkPn);
        final String _tmpWzrkBp;
        if (_cursor.isNull(_cursorIndexOfWzrkBp)) {
          _tmpWzrkBp = null;
        } else {
          _tmpWzrkBp = _cursor.getString(_cursorIndexOfWzrkBp);
        }
        _result.setWzrkBp(_tmpWzrkBp);
        final String _tmpTrackingParams;
        if (_cursor.isNull(_cursorIndexOfTrackingParams)) {
          _tmpTrackingParams = null;
        } else {
          _tmpTrackingParams = _cursor.getString(_cursorIndexOfTrackingParams);
        }
        _result.setTrackingParams(_tmpTrackingParams);
        // Same non-zero-is-true decoding of the read flag as in the list query.
        final boolean _tmpIsNotificationRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
        _tmpIsNotificationRead = _tmp != 0;
        _result.setNotificationRead(_tmpIsNotificationRead);
        final String _tmpSort;
        if (_cursor.isNull(_cursorIndexOfSort)) {
          _tmpSort = null;
        } else {
          _tmpSort = _cursor.getString(_cursorIndexOfSort);
        }
        _result.setSort(_tmpSort);
        final String _tmpFilterData;
        if (_cursor.isNull(_cursorIndexOfFilterData)) {
          _tmpFilterData = null;
        } else {
          _tmpFilterData = _cursor.getString(_cursorIndexOfFilterData);
        }
        _result.setFilterData(_tmpFilterData);
        final String _tmpDestinationType;
        if (_cursor.isNull(_cursorIndexOfDestinationType)) {
          _tmpDestinationType = null;
        } else {
          _tmpDestinationType = _cursor.getString(_cursorIndexOfDestinationType);
        }
        _result.setDestinationType(_tmpDestinationType);
        final String _tmpDestinationActionText;
        if (_cursor.isNull(_cursorIndexOfDestinationActionText)) {
          _tmpDestinationActionText = null;
        } else {
          _tmpDestinationActionText = _cursor.getString(_cursorIndexOfDestinationActionText);
        }
        _result.setDestinationActionText(_tmpDestinationActionText);
        final String _tmpProductDestinationType;
        if (_cursor.isNull(_cursorIndexOfProductDestinationType)) {
          _tmpProductDestinationType = null;
        } else {
          _tmpProductDestinationType = _cursor.getString(_cursorIndexOfProductDestinationType);
        }
        _result.setProductDestinationType(_tmpProductDestinationType);
        final String _tmpPwType;
        if (_cursor.isNull(_cursorIndexOfPwType)) {
          _tmpPwType = null;
        } else {
          _tmpPwType = _cursor.getString(_cursorIndexOfPwType);
        }
        _result.setPwType(_tmpPwType);
        final String _tmpPwTitle;
        if (_cursor.isNull(_cursorIndexOfPwTitle)) {
          _tmpPwTitle = null;
        } else {
          _tmpPwTitle = _cursor.getString(_cursorIndexOfPwTitle);
        }
        _result.setPwTitle(_tmpPwTitle);
        final String _tmpPwId;
        if (_cursor.isNull(_cursorIndexOfPwId)) {
          _tmpPwId = null;
        } else {
          _tmpPwId = _cursor.getString(_cursorIndexOfPwId);
        }
        _result.setPwId(_tmpPwId);
        final String _tmpPwImageUrl;
        if (_cursor.isNull(_cursorIndexOfPwImageUrl)) {
          _tmpPwImageUrl = null;
        } else {
          _tmpPwImageUrl = _cursor.getString(_cursorIndexOfPwImageUrl);
        }
        _result.setPwImageUrl(_tmpPwImageUrl);
        final String _tmpProductIds;
        if (_cursor.isNull(_cursorIndexOfProductIds)) {
          _tmpProductIds = null;
        } else {
          _tmpProductIds = _cursor.getString(_cursorIndexOfProductIds);
        }
        _result.setProductIds(_tmpProductIds);
        final String _tmpProductSkus;
        if (_cursor.isNull(_cursorIndexOfProductSkus)) {
          _tmpProductSkus = null;
        } else {
          _tmpProductSkus = _cursor.getString(_cursorIndexOfProductSkus);
        }
        _result.setProductSkus(_tmpProductSkus);
        final String _tmpCustomProductListTitle;
        if (_cursor.isNull(_cursorIndexOfCustomProductListTitle)) {
          _tmpCustomProductListTitle = null;
        } else {
          _tmpCustomProductListTitle = _cursor.getString(_cursorIndexOfCustomProductListTitle);
        }
        _result.setCustomProductListTitle(_tmpCustomProductListTitle);
        final String _tmpWzrkCk;
        if (_cursor.isNull(_cursorIndexOfWzrkCk)) {
          _tmpWzrkCk = null;
        } else {
          _tmpWzrkCk = _cursor.getString(_cursorIndexOfWzrkCk);
        }
        _result.setWzrkCk(_tmpWzrkCk);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        // No matching row gives null rather than an empty RouteData, so callers must check for
        // null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement serves a single call. It is released right after
      // the cursor is closed, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the total number of rows in the table, counting every type, including the timer types
  // and the rows with empty or NULL type that the LiveData query hides.
  @Override
  public int getEntryCount() {
    final String _sql = "SELECT COUNT(*) FROM notification_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always returns exactly one row, with the count in column 0. For example, a
        // table with 12 rows gives 12.
        _result = _cursor.getInt(0);
      } else {
        // This fallback to 0 applies only if the cursor returned no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a string, long or 1/0 flag in the
  // binders and readers above, so no type converters are used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
