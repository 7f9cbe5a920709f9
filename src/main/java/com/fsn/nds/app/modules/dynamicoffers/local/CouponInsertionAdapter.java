/*
 * Binds a DynamicCouponsEntity into the thirteen positional parameters of an INSERT OR REPLACE on
 * dynamic_coupons. Parameter numbers follow the column list in createQuery, nullable fields bind
 * SQL NULL, and the two boolean flags are stored as 1 or 0.
 */
package com.fsn.nds.app.modules.dynamicoffers.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CouponInsertionAdapter extends EntityInsertionAdapter {
  public CouponInsertionAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
    // Any entity that is not a DynamicCouponsEntity throws ClassCastException here.
    DynamicCouponsEntity dynamicCouponsEntity = (DynamicCouponsEntity) entity;
    String customerId = dynamicCouponsEntity.getCustomerId();
    if (customerId == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, customerId);
    }
    // offerId is a primitive long, so it is bound without a null check, as are timestamp and the
    // two flags below.
    supportSQLiteStatement.bindLong(2, dynamicCouponsEntity.getOfferId());
    Long expiryEpoch = dynamicCouponsEntity.getExpiryEpoch();
    if (expiryEpoch == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindLong(3, expiryEpoch);
    }
    String imageUrl = dynamicCouponsEntity.getImageUrl();
    if (imageUrl == null) {
      supportSQLiteStatement.bindNull(4);
    } else {
      supportSQLiteStatement.bindString(4, imageUrl);
    }
    String description = dynamicCouponsEntity.getDescription();
    if (description == null) {
      supportSQLiteStatement.bindNull(5);
    } else {
      supportSQLiteStatement.bindString(5, description);
    }
    Long couponId = dynamicCouponsEntity.getCouponId();
    if (couponId == null) {
      supportSQLiteStatement.bindNull(6);
    } else {
      supportSQLiteStatement.bindLong(6, couponId.longValue());
    }
    String type = dynamicCouponsEntity.getType();
    if (type == null) {
      supportSQLiteStatement.bindNull(7);
    } else {
      supportSQLiteStatement.bindString(7, type);
    }
    String title = dynamicCouponsEntity.getTitle();
    if (title == null) {
      supportSQLiteStatement.bindNull(8);
    } else {
      supportSQLiteStatement.bindString(8, title);
    }
    String message = dynamicCouponsEntity.getMessage();
    if (message == null) {
      supportSQLiteStatement.bindNull(9);
    } else {
      supportSQLiteStatement.bindString(9, message);
    }
    String couponCode = dynamicCouponsEntity.getCouponCode();
    if (couponCode == null) {
      supportSQLiteStatement.bindNull(10);
    } else {
      supportSQLiteStatement.bindString(10, couponCode);
    }
    // true binds 1 and false binds 0; CouponQueryTask reads any non-zero value back as true.
    supportSQLiteStatement.bindLong(11, dynamicCouponsEntity.isViewProducts() ? 1L : 0L);
    supportSQLiteStatement.bindLong(12, dynamicCouponsEntity.getTimestamp());
    supportSQLiteStatement.bindLong(13, dynamicCouponsEntity.isShown() ? 1L : 0L);
  }

  @Override
  public final String createQuery() {
    // Column order here fixes the parameter numbers used in bind, so adding or moving a column
    // means renumbering bind and updating the column reads in CouponQueryTask.
    return "INSERT OR REPLACE INTO `dynamic_coupons` (`customerId`,`offerId`,`expiryEpoch`,`imageUrl`,`description`,`couponId`,`type`,`title`,`message`,`couponCode`,`isViewProducts`,`timestamp`,`isShown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
