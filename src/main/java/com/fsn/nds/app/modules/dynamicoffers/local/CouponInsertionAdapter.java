package com.fsn.nds.app.modules.dynamicoffers.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a DynamicCouponsEntity to the 13 placeholders of the insert below; the bind indexes must
 * follow the column order in createQuery.
 */
public final class CouponInsertionAdapter extends EntityInsertionAdapter {
  public CouponInsertionAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    DynamicCouponsEntity dynamicCouponsEntity = (DynamicCouponsEntity) obj;
    String str = dynamicCouponsEntity.getCustomerId();
    // Nullable fields bind NULL explicitly; offerId and timestamp are primitives and are always
    // bound.
    if (str == null) {
      supportSQLiteStatement.bindNull(1);
    } else {
      supportSQLiteStatement.bindString(1, str);
    }
    supportSQLiteStatement.bindLong(2, dynamicCouponsEntity.getOfferId());
    Long l = dynamicCouponsEntity.getExpiryEpoch();
    if (l == null) {
      supportSQLiteStatement.bindNull(3);
    } else {
      supportSQLiteStatement.bindLong(3, l);
    }
    String str2 = dynamicCouponsEntity.getImageUrl();
    if (str2 == null) {
      supportSQLiteStatement.bindNull(4);
    } else {
      supportSQLiteStatement.bindString(4, str2);
    }
    String str3 = dynamicCouponsEntity.getDescription();
    if (str3 == null) {
      supportSQLiteStatement.bindNull(5);
    } else {
      supportSQLiteStatement.bindString(5, str3);
    }
    Long l2 = dynamicCouponsEntity.getCouponId();
    if (l2 == null) {
      supportSQLiteStatement.bindNull(6);
    } else {
      supportSQLiteStatement.bindLong(6, l2.longValue());
    }
    String str4 = dynamicCouponsEntity.getType();
    if (str4 == null) {
      supportSQLiteStatement.bindNull(7);
    } else {
      supportSQLiteStatement.bindString(7, str4);
    }
    String str5 = dynamicCouponsEntity.getTitle();
    if (str5 == null) {
      supportSQLiteStatement.bindNull(8);
    } else {
      supportSQLiteStatement.bindString(8, str5);
    }
    String str6 = dynamicCouponsEntity.getMessage();
    if (str6 == null) {
      supportSQLiteStatement.bindNull(9);
    } else {
      supportSQLiteStatement.bindString(9, str6);
    }
    String str7 = dynamicCouponsEntity.getCouponCode();
    if (str7 == null) {
      supportSQLiteStatement.bindNull(10);
    } else {
      supportSQLiteStatement.bindString(10, str7);
    }
    // Booleans are written as 1 or 0, matching the non-zero checks used when rows are read back.
    supportSQLiteStatement.bindLong(11, dynamicCouponsEntity.isViewProducts() ? 1L : 0L);
    supportSQLiteStatement.bindLong(12, dynamicCouponsEntity.getTimestamp());
    supportSQLiteStatement.bindLong(13, dynamicCouponsEntity.isShown() ? 1L : 0L);
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE: a row that conflicts on a unique or primary key is replaced, so every
    // column, isShown included, takes the new entity's value.
    return "INSERT OR REPLACE INTO `dynamic_coupons` (`customerId`,`offerId`,`expiryEpoch`,`imageUrl`,`description`,`couponId`,`type`,`title`,`message`,`couponCode`,`isViewProducts`,`timestamp`,`isShown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
