/*
 * Keeps pending event records in the SQLite table retina_sdk_events_table through Room, and
 * provides the inserts, deletes, retry-count updates and filtered reads that RetinaSdkDao
 * declares. The constructor ties one insertion adapter, one delete-by-id adapter and five shared
 * prepared statements to the RoomDatabase it is given. Every method works through that one
 * database. Each write opens its own transaction and marks it successful only after the statement
 * runs, so an exception rolls it back. Reads bind their filters and limits, turn each cursor row
 * into a new RetinaSdkEntity by column name, and then close the cursor and release the query in
 * finally. The two id-list methods build their SQL on each call because the length of the IN list
 * varies.
 */
package com.evleno.tracker.retina.retina_db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RetinaSdkDao_Impl implements RetinaSdkDao {
  /**
   * Every statement, query and transaction in this class goes through this database, which is
   * fixed at construction.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one entity per call with INSERT OR IGNORE and binds all seven columns in the
   * placeholder order of its query.
   */
  private final EntityInsertionAdapter<RetinaSdkEntity> __insertionAdapterOfRetinaSdkEntity;

  /**
   * Matches rows on retinaId alone, so the other fields of the entity passed in have no effect on
   * which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<RetinaSdkEntity> __deletionAdapterOfRetinaSdkEntity;

  /**
   * Shared statement that overwrites retry_count on every row at or above a threshold; each use
   * acquires it and then releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetRetryStatusForRetriedEvent;

  /**
   * Shared statement for the inclusive delete by cutoff time that deleteOldDataFromDb uses.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldDataFromDb;

  /**
   * Shared statement that stores a bound base count plus one into retry_count for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCount;

  /**
   * Like the statement above, but it also writes status_code.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountAndStatusCode;

  /**
   * Shared statement that deletes the single id passed to deleteRowFromDbById.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRowFromDbById;

  /**
   * The adapters and shared statements ask createQuery for their SQL only when a statement is
   * needed, so building this object runs no SQL.
   */
  public RetinaSdkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetinaSdkEntity = new EntityInsertionAdapter<RetinaSdkEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind order below: 1 time, 2 retry count, 3 id, 4 size, 5
        // JSON, 6 extra params, 7 status. nullif sends an id of 0 as NULL instead of 0, which
        // leaves an auto-assigned key column free to choose the id. OR IGNORE skips a row that
        // breaks a table constraint without raising an error.
        return "INSERT OR IGNORE INTO `retina_sdk_events_table` (`hit_recorded_at`,`retry_count`,`retinaId`,`eventSizeInBytes`,`retinaEventJson`,`extra_param`,`status_code`) VALUES (?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaSdkEntity value) {
        // hit_recorded_at is a boxed Double, so a missing time is stored as SQL NULL. Such a row
        // never satisfies hit_recorded_at <= ?, so the time-based deletes never remove it.
        if (value.getHitRecordedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getHitRecordedAt());
        }
        // Retry count, id and size are primitive ints. They are bound as longs and have no null
        // case.
        stmt.bindLong(2, value.getRetryCount());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getEventSizeInBytes());
        // JSON and extra params may be null and are then bound as NULL, which matches the isNull
        // checks in the read methods.
        if (value.getRetinaEventJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRetinaEventJson());
        }
        if (value.getExtraParams() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraParams());
        }
        // The status code goes to the seventh and last placeholder.
        stmt.bindLong(7, value.getApiFailStatusCode());
      }
    };
    this.__deletionAdapterOfRetinaSdkEntity = new EntityDeletionOrUpdateAdapter<RetinaSdkEntity>(__db) {
      @Override
      public String createQuery() {
        // The row to delete is chosen by its id alone.
        return "DELETE FROM `retina_sdk_events_table` WHERE `retinaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaSdkEntity value) {
        // Only the id is bound. When no row has that id, the delete affects zero rows and raises
        // no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfResetRetryStatusForRetriedEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the value written into retry_count and the second is the
        // inclusive threshold, in the order resetRetryStatusForRetriedEvent binds them.
        final String _query = "UPDATE retina_sdk_events_table SET retry_count=? WHERE retry_count>=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldDataFromDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is inclusive, so a row stamped exactly at the cutoff is removed too.
        final String _query = "DELETE FROM retina_sdk_events_table WHERE hit_recorded_at <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new count is the bound value plus one, not the column's current value plus one. For
        // example, binding 2 for id 7 stores 3 in row 7 whatever it held before.
        final String _query = "UPDATE retina_sdk_events_table SET retry_count = ? + 1 WHERE retinaId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCountAndStatusCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are, in order: the base count, the new status code, and the id.
        final String _query = "UPDATE retina_sdk_events_table SET retry_count = ? + 1 ,status_code = ? WHERE retinaId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRowFromDbById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite `==` is the same equality test as `=`.
        final String _query = "DELETE FROM retina_sdk_events_table WHERE retinaId== ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction. The query ignores a constraint conflict, so the
   * call returns normally whether or not a row was added.
   */
  @Override
  public void insertRetinaEvent(final RetinaSdkEntity retinaEvent) {
    // Room's check that this blocking call is not made inside a suspending transaction. It runs
    // before beginTransaction, so a failed check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRetinaSdkEntity.insert(retinaEvent);
      // Reached only if the insert returns. If the insert throws, endTransaction in finally rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity's row by id inside one transaction, so the deletes either all
   * commit or all roll back. An empty list commits an empty transaction.
   */
  @Override
  public void deleteGivenRecords(final List<RetinaSdkEntity> eventList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRetinaSdkEntity.handleMultiple(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose retinaId equals the entity's id, which is 0 when none
   * matched. The return inside try still runs endTransaction before the value reaches the caller.
   */
  @Override
  public int deleteGivenRow(final RetinaSdkEntity event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfRetinaSdkEntity.handle(event);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldDataFromDb(final double timeInMilli) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while another caller holds
    // it. The matching release is in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldDataFromDb.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, timeInMilli);
    // The argument is bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction on every path, so the shared statement is free for the
      // next caller even after a failure.
      __preparedStmtOfDeleteOldDataFromDb.release(_stmt);
    }
  }

  /**
   * Deletes only rows that are both at or before the cutoff and listed in idList; a listed id
   * whose row is newer stays. For three ids the SQL becomes "... hit_recorded_at <= ? AND retinaId
   * IN (?,?,?)", with the cutoff at position 1 and the ids at positions 2, 3 and 4.
   */
  @Override
  public void deleteOldDataFromDbInChunk(final double timeInMilli, final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM retina_sdk_events_table WHERE hit_recorded_at <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND retinaId IN (");
    final int _inputSize = idList.size();
    // Adds one placeholder per list entry, so the list length counts toward SQLite's limit on
    // bound parameters per statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call, because the placeholder count changes with the
    // list size and so cannot come from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, timeInMilli);
    // Id binding starts at 2, right after the cutoff at position 1.
    _argIndex = 2;
    for (Integer _item : idList) {
      // A null entry binds NULL. In SQLite NULL never equals retinaId, so that entry matches no
      // row while the other ids still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose retinaId equals the argument. An unknown id deletes nothing and the call
   * returns normally.
   */
  @Override
  public void deleteRowFromDbById(final int retinaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowFromDbById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, retinaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRowFromDbById.release(_stmt);
    }
  }

  /**
   * Writes statusCodeToReset into retry_count on every row whose retry_count is at or above
   * numOfRetryGreaterThan, and leaves status_code untouched. For example, (0, 5) sets retry_count
   * to 0 on rows at 5, 6 or more, while a row at 4 keeps 4.
   */
  @Override
  public void resetRetryStatusForRetriedEvent(final int statusCodeToReset,
      final int numOfRetryGreaterThan) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetRetryStatusForRetriedEvent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusCodeToReset);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, numOfRetryGreaterThan);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetRetryStatusForRetriedEvent.release(_stmt);
    }
  }

  /**
   * Sets the row's retry_count to oldRetryCount + 1. The id is the first parameter but binds
   * second, because the SQL puts the id last. For example, (7, 2) stores 3 in row 7.
   */
  @Override
  public void updateRetryCount(final int updateRetryForRetinaId, final int oldRetryCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, oldRetryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updateRetryForRetinaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRetryCount.release(_stmt);
    }
  }

  /**
   * For example, (12, 1, 500) leaves row 12 with retry_count 2 and status_code 500, and changes
   * nothing if no row has id 12. The id comes first in the signature but binds at position 3,
   * following the SQL.
   */
  @Override
  public void updateRetryCountAndStatusCode(final int updateRetryForRetinaId, final int retryCount,
      final int retnStatusCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountAndStatusCode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, retryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, retnStatusCode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updateRetryForRetinaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRetryCountAndStatusCode.release(_stmt);
    }
  }

  /**
   * Works like resetRetryStatusForRetriedEvent but only on ids in idList: it writes
   * statusCodeToUpdate into retry_count on listed rows whose count is at least
   * numOfRetryGreaterThan. The signature order is threshold then value, the reverse of the SQL, so
   * position 1 gets the second argument.
   */
  @Override
  public void updateRetryStatusForRetriedEvents(final int numOfRetryGreaterThan,
      final int statusCodeToUpdate, final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE retina_sdk_events_table SET retry_count=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE retry_count >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND retinaId IN (");
    final int _inputSize = idList.size();
    // One placeholder per id, after the two fixed arguments; the same parameter-count limit
    // applies as in the chunked delete.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, statusCodeToUpdate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, numOfRetryGreaterThan);
    // Id binding starts at 3, after the written value and the threshold.
    _argIndex = 3;
    for (Integer _item : idList) {
      // A null id binds NULL, which matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns at most howMuch rows whose retry_count is at or below lessOrEqualRetryCount; for
   * example, (50, 3) gives up to 50 rows with counts from 0 to 3. There is no ORDER BY, so
   * SQLite's scan order decides which rows fill the limit. A negative howMuch removes the limit in
   * SQLite.
   */
  @Override
  public List<RetinaSdkEntity> getRowNotTriedUpToMaxRetry(final int howMuch,
      final int lessOrEqualRetryCount) {
    final String _sql = "SELECT * FROM retina_sdk_events_table WHERE retry_count <= ? LIMIT ?";
    // Takes a query from Room's pool sized for two arguments; release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments run the query without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of a wrong field being read later.
      final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaId");
      final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeInBytes");
      final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaEventJson");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      // getCount sizes the list up front, which makes the cursor count its rows before the loop
      // starts.
      final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaSdkEntity _item;
        _item = new RetinaSdkEntity();
        final Double _tmpHitRecordedAt;
        // Nullable columns are checked with isNull first, so SQL NULL comes back as Java null
        // rather than a number. The int columns are read directly with getInt.
        if (_cursor.isNull(_cursorIndexOfHitRecordedAt)) {
          _tmpHitRecordedAt = null;
        } else {
          _tmpHitRecordedAt = _cursor.getDouble(_cursorIndexOfHitRecordedAt);
        }
        _item.setHitRecordedAt(_tmpHitRecordedAt);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpEventSizeInBytes;
        _tmpEventSizeInBytes = _cursor.getInt(_cursorIndexOfEventSizeInBytes);
        _item.setEventSizeInBytes(_tmpEventSizeInBytes);
        final String _tmpRetinaEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaEventJson)) {
          _tmpRetinaEventJson = null;
        } else {
          _tmpRetinaEventJson = _cursor.getString(_cursorIndexOfRetinaEventJson);
        }
        _item.setRetinaEventJson(_tmpRetinaEventJson);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpApiFailStatusCode;
        _tmpApiFailStatusCode = _cursor.getInt(_cursorIndexOfApiFailStatusCode);
        _item.setApiFailStatusCode(_tmpApiFailStatusCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including an exception while mapping, so the cursor is closed and the
      // query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The third argument is compared against retinaId, not against a row count. For example, (50, 3,
   * 120) returns up to 50 rows with retry_count of 3 or less and retinaId above 120, skipping
   * every row with id 120 or lower.
   */
  @Override
  public List<RetinaSdkEntity> getRowNotTriedUpToMaxRetry(final int howMuch,
      final int lessOrEqualRetryCount, final int dbRowsProcessedTillNow) {
    final String _sql = "SELECT * FROM retina_sdk_events_table WHERE retry_count <= ? AND retinaId > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    // The second placeholder holds the strict lower bound on the id.
    _statement.bindLong(_argIndex, dbRowsProcessedTillNow);
    _argIndex = 3;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaId");
      final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeInBytes");
      final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaEventJson");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaSdkEntity _item;
        _item = new RetinaSdkEntity();
        final Double _tmpHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfHitRecordedAt)) {
          _tmpHitRecordedAt = null;
        } else {
          _tmpHitRecordedAt = _cursor.getDouble(_cursorIndexOfHitRecordedAt);
        }
        _item.setHitRecordedAt(_tmpHitRecordedAt);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpEventSizeInBytes;
        _tmpEventSizeInBytes = _cursor.getInt(_cursorIndexOfEventSizeInBytes);
        _item.setEventSizeInBytes(_tmpEventSizeInBytes);
        final String _tmpRetinaEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaEventJson)) {
          _tmpRetinaEventJson = null;
        } else {
          _tmpRetinaEventJson = _cursor.getString(_cursorIndexOfRetinaEventJson);
        }
        _item.setRetinaEventJson(_tmpRetinaEventJson);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpApiFailStatusCode;
        _tmpApiFailStatusCode = _cursor.getInt(_cursorIndexOfApiFailStatusCode);
        _item.setApiFailStatusCode(_tmpApiFailStatusCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Limited to rows whose status_code equals 413, with the same retry cap and strict id floor as
   * above. 413 is written into the SQL, not bound.
   */
  @Override
  public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeIs413(
      final int howMuch, final int lessOrEqualRetryCount, final int retinaIdFromWhereToLook) {
    // Three bound values, in order: the retry cap, the id floor and the limit.
    final String _sql = "SELECT * FROM retina_sdk_events_table WHERE retry_count <= ? AND status_code == 413 AND retinaId > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, retinaIdFromWhereToLook);
    _argIndex = 3;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaId");
      final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeInBytes");
      final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaEventJson");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaSdkEntity _item;
        _item = new RetinaSdkEntity();
        final Double _tmpHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfHitRecordedAt)) {
          _tmpHitRecordedAt = null;
        } else {
          _tmpHitRecordedAt = _cursor.getDouble(_cursorIndexOfHitRecordedAt);
        }
        _item.setHitRecordedAt(_tmpHitRecordedAt);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpEventSizeInBytes;
        _tmpEventSizeInBytes = _cursor.getInt(_cursorIndexOfEventSizeInBytes);
        _item.setEventSizeInBytes(_tmpEventSizeInBytes);
        final String _tmpRetinaEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaEventJson)) {
          _tmpRetinaEventJson = null;
        } else {
          _tmpRetinaEventJson = _cursor.getString(_cursorIndexOfRetinaEventJson);
        }
        _item.setRetinaEventJson(_tmpRetinaEventJson);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpApiFailStatusCode;
        _tmpApiFailStatusCode = _cursor.getInt(_cursorIndexOfApiFailStatusCode);
        _item.setApiFailStatusCode(_tmpApiFailStatusCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The complement of the 413 read: rows whose status_code is any value other than 413, capped by
   * retry count and limit, with no id floor.
   */
  @Override
  public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeNot413(
      final int howMuch, final int lessOrEqualRetryCount) {
    final String _sql = "SELECT * FROM retina_sdk_events_table WHERE retry_count <= ? AND status_code != 413 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaId");
      final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeInBytes");
      final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaEventJson");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaSdkEntity _item;
        _item = new RetinaSdkEntity();
        final Double _tmpHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfHitRecordedAt)) {
          _tmpHitRecordedAt = null;
        } else {
          _tmpHitRecordedAt = _cursor.getDouble(_cursorIndexOfHitRecordedAt);
        }
        _item.setHitRecordedAt(_tmpHitRecordedAt);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpEventSizeInBytes;
        _tmpEventSizeInBytes = _cursor.getInt(_cursorIndexOfEventSizeInBytes);
        _item.setEventSizeInBytes(_tmpEventSizeInBytes);
        final String _tmpRetinaEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaEventJson)) {
          _tmpRetinaEventJson = null;
        } else {
          _tmpRetinaEventJson = _cursor.getString(_cursorIndexOfRetinaEventJson);
        }
        _item.setRetinaEventJson(_tmpRetinaEventJson);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpApiFailStatusCode;
        _tmpApiFailStatusCode = _cursor.getInt(_cursorIndexOfApiFailStatusCode);
        _item.setApiFailStatusCode(_tmpApiFailStatusCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same as the previous method plus a strict lower bound on retinaId. For example, (20, 2,
   * 40) returns up to 20 rows with ids above 40.
   */
  @Override
  public List<RetinaSdkEntity> getRowNotTriedUptoMaxRetryForStatusCodeNot413(
      final int howMuch, final int lessOrEqualRetryCount, final int retinaIdFromWhereToLook) {
    final String _sql = "SELECT * FROM retina_sdk_events_table WHERE retry_count <= ? AND status_code != 413 AND retinaId > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, retinaIdFromWhereToLook);
    _argIndex = 3;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaId");
      final int _cursorIndexOfEventSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSizeInBytes");
      final int _cursorIndexOfRetinaEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retinaEventJson");
      final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
      final int _cursorIndexOfApiFailStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final List<RetinaSdkEntity> _result = new ArrayList<RetinaSdkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaSdkEntity _item;
        _item = new RetinaSdkEntity();
        final Double _tmpHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfHitRecordedAt)) {
          _tmpHitRecordedAt = null;
        } else {
          _tmpHitRecordedAt = _cursor.getDouble(_cursorIndexOfHitRecordedAt);
        }
        _item.setHitRecordedAt(_tmpHitRecordedAt);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpEventSizeInBytes;
        _tmpEventSizeInBytes = _cursor.getInt(_cursorIndexOfEventSizeInBytes);
        _item.setEventSizeInBytes(_tmpEventSizeInBytes);
        final String _tmpRetinaEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaEventJson)) {
          _tmpRetinaEventJson = null;
        } else {
          _tmpRetinaEventJson = _cursor.getString(_cursorIndexOfRetinaEventJson);
        }
        _item.setRetinaEventJson(_tmpRetinaEventJson);
        final String _tmpExtraParams;
        if (_cursor.isNull(_cursorIndexOfExtraParams)) {
          _tmpExtraParams = null;
        } else {
          _tmpExtraParams = _cursor.getString(_cursorIndexOfExtraParams);
        }
        _item.setExtraParams(_tmpExtraParams);
        final int _tmpApiFailStatusCode;
        _tmpApiFailStatusCode = _cursor.getInt(_cursorIndexOfApiFailStatusCode);
        _item.setApiFailStatusCode(_tmpApiFailStatusCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(*) returns exactly one row even for an empty table, so the result is that count. The
   * else branch yields 0 only if the cursor holds no row.
   */
  @Override
  public int getEventCountFromDB() {
    final String _sql = "SELECT COUNT(*) FROM retina_sdk_events_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums eventSizeInBytes using the same filter and limit as getRowNotTriedUpToMaxRetry. The inner
   * query applies LIMIT before SUM, so with (2, 3) over rows of 100, 250 and 400 bytes, all with
   * counts of 3 or less, the result is 350 if the scan reaches the first two rows first.
   */
  @Override
  public int getTotalEventSize(final int howMuch, final int lessOrEqualRetryCount) {
    final String _sql = "SELECT SUM(eventSizeInBytes) FROM (SELECT eventSizeInBytes FROM retina_sdk_events_table WHERE retry_count <= ? LIMIT ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // An aggregate always yields one row. The sum is read as an int, so a total above
        // Integer.MAX_VALUE cannot be represented in the returned value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same sum with a strict floor on retinaId. The floor binds second and the limit third,
   * matching the placeholders in the subquery.
   */
  @Override
  public int getTotalEventSize(final int howMuch, final int lessOrEqualRetryCount,
      final int dbRowsProcessedTillNow) {
    final String _sql = "SELECT SUM(eventSizeInBytes) FROM (SELECT eventSizeInBytes FROM retina_sdk_events_table WHERE retry_count <= ? AND retinaId > ? LIMIT ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessOrEqualRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dbRowsProcessedTillNow);
    _argIndex = 3;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to howMuch retinaId values greater than fromIndex; for example, (100, 0) gives at
   * most 100 ids above 0. The result has the List<Integer> form that the two id-list methods
   * accept.
   */
  @Override
  public List<Integer> getIdsForUpdate(final int howMuch, final int fromIndex) {
    final String _sql = "SELECT retinaId FROM retina_sdk_events_table WHERE retinaId > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromIndex);
    _argIndex = 2;
    _statement.bindLong(_argIndex, howMuch);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column, and a NULL in it becomes a null entry in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column read and bound here maps directly to a plain SQLite type,
   * so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
