package com.fsn.nds.app.modules.dynamicoffers.local;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable for several coupon writes: taskType 0 marks a coupon shown, 1 deletes one offer, 2
 * deletes expired coupons, 4 inserts a draft row.
 */
public final class CouponMutationTask implements Callable {
  public final int taskType;
  public final Object target;
  public final String stringArg;
  public final long longArg;

  /**
   * taskType must be 0, 1, 2 or 4 here; call returns null for any other value.
   */
  public CouponMutationTask(CouponDao couponDao, String stringArg, long longArg, int taskType) {
    this.taskType = taskType;
    this.target = couponDao;
    this.stringArg = stringArg;
    this.longArg = longArg;
  }

  // Runs the shared statement picked by taskType with (customerId, value) bound
  public final Unit runStatement() {
    String customerId = this.stringArg;
    CouponDao dao = (CouponDao) this.target;
    int type = this.taskType;
    long value = this.longArg;
    // Every statement used here has the form "customerId = ? AND ...", so customerId always goes
    // to parameter 1 and the long to parameter 2.
    switch (type) {
      case 0:
        CouponStatement couponStatement = dao.markShownStatement;
        CouponStatement couponStatement2 = couponStatement;
        SupportSQLiteStatement acquire = couponStatement.acquire();
        // A null id binds SQL NULL, and "customerId = NULL" matches no row, so the statement
        // changes nothing.
        if (customerId == null) {
          acquire.bindNull(1);
        } else {
          acquire.bindString(1, customerId);
        }
        acquire.bindLong(2, value);
        RoomDatabase roomDatabase = ((CouponDao) this.target).database;
        // setTransactionSuccessful comes only after the update succeeds, so an update that throws
        // is rolled back.
        roomDatabase.beginTransaction();
        try {
          acquire.executeUpdateDelete();
          ((CouponDao) this.target).database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The release happens in finally so the cached statement is free for the next acquire
          // even when the update throws.
          roomDatabase.endTransaction();
          couponStatement2.release(acquire);
        }
      case 1:
        CouponStatement couponStatement3 = dao.deleteOfferStatement;
        CouponStatement couponStatement4 = couponStatement3;
        SupportSQLiteStatement acquire2 = couponStatement3.acquire();
        if (customerId == null) {
          acquire2.bindNull(1);
        } else {
          acquire2.bindString(1, customerId);
        }
        acquire2.bindLong(2, value);
        RoomDatabase roomDatabase2 = ((CouponDao) this.target).database;
        roomDatabase2.beginTransaction();
        try {
          acquire2.executeUpdateDelete();
          ((CouponDao) this.target).database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase2.endTransaction();
          couponStatement4.release(acquire2);
        }
      case 4:
        // Inserts (or replaces) the draft row for the pair: not shown, no details, timestamp 0.
        CouponStatement draftStatement = dao.insertDraftStatement;
        SupportSQLiteStatement draft = draftStatement.acquire();
        if (customerId == null) {
          draft.bindNull(1);
        } else {
          draft.bindString(1, customerId);
        }
        draft.bindLong(2, value);
        RoomDatabase draftDatabase = dao.database;
        draftDatabase.beginTransaction();
        try {
          draft.executeInsert();
          dao.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          draftDatabase.endTransaction();
          draftStatement.release(draft);
        }
      default:
        CouponStatement couponStatement5 = dao.deleteExpiredStatement;
        CouponStatement couponStatement6 = couponStatement5;
        SupportSQLiteStatement acquire3 = couponStatement5.acquire();
        if (customerId == null) {
          acquire3.bindNull(1);
        } else {
          acquire3.bindString(1, customerId);
        }
        // Here value is the expiry cutoff: with 1000, a row expiring at 999 is deleted, a row at
        // 1000 stays, and a row with a NULL expiry never matches.
        acquire3.bindLong(2, value);
        RoomDatabase roomDatabase3 = ((CouponDao) this.target).database;
        roomDatabase3.beginTransaction();
        try {
          acquire3.executeUpdateDelete();
          ((CouponDao) this.target).database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase3.endTransaction();
          couponStatement6.release(acquire3);
        }
    }
  }
  /**
   * Types 0 to 2 and 4 run a SQL statement and return Unit; every other type returns null.
   */
  public final Object call() {
    String text = this.stringArg;
    Object target = this.target;
    switch (this.taskType) {
      case 0:
        return runStatement();
      case 1:
        return runStatement();
      case 2:
        return runStatement();
      case 4:
        return runStatement();
      default:
        // kind 3: copy of firebase-crashlytics internals (CrashlyticsController.writeToLog), run inside the library; no caller builds it
        return null;
    }
  }
}
