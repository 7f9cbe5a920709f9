/*
 * Executes the read queries built by CouponDao and maps cursor rows to DynamicCouponsEntity
 * values, with taskType choosing the mapping. Type 0 returns a list of every row and leaves its
 * query unreleased, so a Room flow can call it again. Type 1 returns the first row or null, and
 * any other type reads column 0 of the first row as a Boolean. Types other than 0 release their
 * query in call, so such a task serves one execution.
 */
package com.fsn.nds.app.modules.dynamicoffers.local;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CouponQueryTask implements Callable {
  /**
   * 0 selects the list mapping, 1 a single entity, and anything else the isShown read.
   */
  public final int taskType;
  public final CouponDao dao;
  /**
   * The task owns this bound query; it goes back to Room's pool either at the end of call or, for
   * type 0, in finalize.
   */
  public final RoomSQLiteQuery roomQuery;

  public CouponQueryTask(CouponDao couponDao, RoomSQLiteQuery roomSQLiteQuery, int taskType) {
    this.taskType = taskType;
    this.dao = couponDao;
    this.roomQuery = roomSQLiteQuery;
  }
  public final Object call() {
    boolean isViewProducts;
    Integer shownValue;
    RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
    CouponDao couponDao = this.dao;
    switch (this.taskType) {
      case 0:
        // The cursor is read directly, without copying, and with no cancellation signal.
        Cursor query = DBUtil.query(couponDao.database, roomSQLiteQuery, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws IllegalArgumentException.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "customerId");
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "offerId");
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "expiryEpoch");
          int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
          int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "description");
          int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "couponId");
          int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "type");
          int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "title");
          int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "message");
          int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "couponCode");
          int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isViewProducts");
          int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
          int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isShown");
          // The list is sized to the row count; an empty table returns an empty list, never null.
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            // Each nullable column is tested with isNull so NULL maps to a Java null; offerId,
            // timestamp and the flags are read without that test.
            String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
            long offerId = query.getLong(columnIndexOrThrow2);
            Long valueOf = query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3));
            String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
            String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
            Long valueOf2 = query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6));
            String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
            String string5 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
            String string6 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
            String string7 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
            // Any non-zero integer, not only 1, counts as true.
            if (query.getInt(columnIndexOrThrow11) != 0) {
              isViewProducts = true;
            } else {
              isViewProducts = false;
            }
            // Values are passed in the same column order that CouponInsertionAdapter binds.
            arrayList.add(new DynamicCouponsEntity(string, offerId, valueOf, string2, string3, valueOf2, string4, string5, string6, string7, isViewProducts, query.getLong(columnIndexOrThrow12), query.getInt(columnIndexOrThrow13) != 0));
          }
          // The query is not released here, because a flow re-runs this same task and query.
          query.close();
          return arrayList;
        } catch (Throwable th) {
          // The cursor is closed on failure too, and the original error is then rethrown.
          query.close();
          throw th;
        }
      case 1:
        Cursor query2 = DBUtil.query(couponDao.database, roomSQLiteQuery, false, null);
        try {
          int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "customerId");
          int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "offerId");
          int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "expiryEpoch");
          int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "imageUrl");
          int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "description");
          int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "couponId");
          int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "type");
          int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "title");
          int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "message");
          int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "couponCode");
          int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "isViewProducts");
          int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "timestamp");
          int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "isShown");
          DynamicCouponsEntity dynamicCouponsEntity = null;
          // Only the first row is mapped, so extra matches are ignored and an empty result returns
          // null.
          if (query2.moveToFirst()) {
            String string8 = query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14);
            long offerId = query2.getLong(columnIndexOrThrow15);
            Long valueOf3 = query2.isNull(columnIndexOrThrow16) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow16));
            String string9 = query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17);
            String string10 = query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18);
            Long valueOf4 = query2.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow19));
            String string11 = query2.isNull(columnIndexOrThrow20) ? null : query2.getString(columnIndexOrThrow20);
            String string12 = query2.isNull(columnIndexOrThrow21) ? null : query2.getString(columnIndexOrThrow21);
            String string13 = query2.isNull(columnIndexOrThrow22) ? null : query2.getString(columnIndexOrThrow22);
            String string14 = query2.isNull(columnIndexOrThrow23) ? null : query2.getString(columnIndexOrThrow23);
            if (query2.getInt(columnIndexOrThrow24) != 0) {
              isViewProducts = true;
            } else {
              isViewProducts = false;
            }
            return new DynamicCouponsEntity(string8, offerId, valueOf3, string9, string10, valueOf4, string11, string12, string13, string14, isViewProducts, query2.getLong(columnIndexOrThrow25), query2.getInt(columnIndexOrThrow26) != 0);
          }
          return dynamicCouponsEntity;
        } finally {
          // Closing and releasing in finally covers both the return and a failure; after release
          // Room may reuse the query, so this task must not be called again.
          query2.close();
          roomSQLiteQuery.release();
        }
      default:
        Cursor query3 = DBUtil.query(couponDao.database, roomSQLiteQuery, false, null);
        try {
          // The single selected column is isShown. Example: a stored 1 gives TRUE, 0 gives FALSE,
          // and a NULL value or no matching row gives null.
          if (query3.moveToFirst()) {
            if (query3.isNull(0)) {
              shownValue = null;
            } else {
              shownValue = Integer.valueOf(query3.getInt(0));
            }
            if (shownValue != null) {
              return Boolean.valueOf(shownValue.intValue() != 0);
            }
          }
          return null;
        } finally {
          query3.close();
          roomSQLiteQuery.release();
        }
    }
  }

  // The flow query (type 0) is kept for re-runs, so it is released only when this task is collected
  @Override
  public final void finalize() throws Throwable {
    switch (this.taskType) {
      case 0:
        this.roomQuery.release();
        return;
      // Other types released their query at the end of call, so only the default finalizer runs.
      default:
        super.finalize();
        return;
    }
  }
}
