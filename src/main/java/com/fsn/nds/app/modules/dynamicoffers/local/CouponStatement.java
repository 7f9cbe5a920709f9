/*
 * Supplies the SQL for each shared statement that CouponDao keeps, chosen by the type fixed at
 * construction; Room compiles the statement once and reuses it. customerId is bound first, then an
 * offerId or expiry cutoff wherever the SQL has a second placeholder.
 */
package com.fsn.nds.app.modules.dynamicoffers.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CouponStatement extends SharedSQLiteStatement {
  public final int statementType;

  public CouponStatement(RoomDatabase roomDatabase, int statementType) {
    super(roomDatabase);
    this.statementType = statementType;
  }

  @Override
  public final String createQuery() {
    switch (this.statementType) {
      case 0:
        return "DELETE FROM dynamic_coupons WHERE customerId = ? AND offerId = ?";
      case 1:
        return "DELETE FROM dynamic_coupons WHERE customerId = ? AND expiryEpoch < ?";
      case 2:
        return "UPDATE dynamic_coupons SET isShown = 1 WHERE customerId = ? AND offerId = ?";
      case 3:
        return "DELETE FROM dynamic_coupons WHERE customerId = ?";
      case 5:
        // Unlisted columns take their table default, or NULL when none is declared.
        return "INSERT OR REPLACE INTO dynamic_coupons (customerId, offerId, isViewProducts, timestamp, isShown) VALUES (?, ?, 0, 0, 0)";
      // Any type other than 0 to 3 and 5 clears the whole table.
      default:
        return "DELETE FROM dynamic_coupons";
    }
  }
}
