/*
 * Room DAO for the individual-event table: it stores events, pages through them, updates retry
 * state and prunes old rows. The constructor builds an insert adapter, a delete-by-entity adapter
 * and four reusable SharedSQLiteStatement objects. Each write binds its arguments and runs inside
 * beginTransaction, setTransactionSuccessful and endTransaction. Each read binds arguments to a
 * pooled RoomSQLiteQuery, maps every row by column name into a new RetinaIndividualEventEntity,
 * and releases the cursor and query in finally. Status code 413 splits the table: the paging read
 * and plain count skip those rows, while two other methods fetch and count only them.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetinaSdkIndividualEventDao_Impl implements RetinaSdkIndividualEventDao {
  // Database handle behind every statement, query and transaction here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RetinaIndividualEventEntity> __insertionAdapterOfRetinaIndividualEventEntity;

  private final EntityDeletionOrUpdateAdapter<RetinaIndividualEventEntity> __deletionAdapterOfRetinaIndividualEventEntity;

  // acquire() hands back this one compiled statement when it is free. Each acquire must be matched
  // by release so the statement becomes free for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfResetRetryStatusForRetriedEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldDataFromDb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRetryCountAndStatusCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRowFromDbById;

  public RetinaSdkIndividualEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetinaIndividualEventEntity = new EntityInsertionAdapter<RetinaIndividualEventEntity>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are bound in column order by bind below, with the id third.
        // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key lets SQLite
        // choose the next key. OR IGNORE skips a row whose id already exists and raises no error.
        return "INSERT OR IGNORE INTO `retina_individual_events_table` (`hit_recorded_at`,`retry_count`,`retina_event_id`,`retina_individual_event`,`retina_individual_extra_param`,`status_code`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaIndividualEventEntity value) {
        // Only the timestamp and the two text fields are null-checked. retry_count, id and
        // status_code are bound straight from their getters as longs.
        if (value.getIndividualEventHitRecordedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getIndividualEventHitRecordedAt());
        }
        stmt.bindLong(2, value.getRetinaIndividualEventRetryCount());
        stmt.bindLong(3, value.getRetinaIndividualEventId());
        if (value.getRetinaIndividualEventJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRetinaIndividualEventJson());
        }
        if (value.getRetinaIndividualEventExtraParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRetinaIndividualEventExtraParams());
        }
        stmt.bindLong(6, value.getStatusCode());
      }
    };
    this.__deletionAdapterOfRetinaIndividualEventEntity = new EntityDeletionOrUpdateAdapter<RetinaIndividualEventEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on retina_event_id alone, so only the entity's id matters.
        return "DELETE FROM `retina_individual_events_table` WHERE `retina_event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaIndividualEventEntity value) {
        stmt.bindLong(1, value.getRetinaIndividualEventId());
      }
    };
    this.__preparedStmtOfResetRetryStatusForRetriedEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets retry_count to the first argument for every row whose count is at or above the
        // second. For example, to=0 and fromOnWards=3 turns counts 3, 5 and 9 into 0 and leaves
        // counts 0 to 2 untouched.
        final String _query = "UPDATE retina_individual_events_table SET retry_count=? WHERE retry_count>=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldDataFromDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row stamped at or before the cutoff. Rows with a NULL hit_recorded_at
        // never match, because comparing NULL gives NULL rather than true.
        final String _query = "DELETE FROM retina_individual_events_table WHERE hit_recorded_at <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRetryCountAndStatusCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The stored count is the bound value plus one, not the row's old value plus one: binding
        // retryCount 2 writes 3 whatever the row held before.
        final String _query = "UPDATE retina_individual_events_table SET retry_count = ? + 1 ,status_code = ? WHERE retina_event_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRowFromDbById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite, == means the same as =.
        final String _query = "DELETE FROM retina_individual_events_table WHERE retina_event_id== ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRetinaIndividualEvent(final RetinaIndividualEventEntity retinaEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRetinaIndividualEventEntity.insert(retinaEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGivenRecord(final RetinaIndividualEventEntity eventList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an entity whose id is absent changes
      // nothing and reports nothing.
      __deletionAdapterOfRetinaIndividualEventEntity.handle(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGivenRecords(final List<RetinaIndividualEventEntity> eventList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this single transaction, so either
      // all the deletions commit or, on an exception, none do. An empty list commits an empty
      // transaction.
      __deletionAdapterOfRetinaIndividualEventEntity.handleMultiple(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetRetryStatusForRetriedEvent(final int to, final int fromOnWards) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetRetryStatusForRetriedEvent.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins. The statement is released in finally
    // after endTransaction, so it is never freed while still executing.
    _stmt.bindLong(_argIndex, to);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fromOnWards);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetRetryStatusForRetriedEvent.release(_stmt);
    }
  }

  @Override
  public void deleteOldDataFromDb(final double timeInMilli) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldDataFromDb.acquire();
    int _argIndex = 1;
    // The cutoff is bound as a double, matching the way the insert adapter binds hit_recorded_at.
    // For example, 1000.0 deletes rows stamped 1000.0 and earlier.
    _stmt.bindDouble(_argIndex, timeInMilli);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldDataFromDb.release(_stmt);
    }
  }

  @Override
  public void updateRetryCountAndStatusCode(final int id, final int retryCount, final int statusCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetryCountAndStatusCode.acquire();
    int _argIndex = 1;
    // Binding follows the SQL, not the parameter list: retryCount fills the first placeholder,
    // statusCode the second and id the WHERE clause. With id=5, retryCount=1 and statusCode=500,
    // row 5 gets retry_count 2 and status_code 500.
    _stmt.bindLong(_argIndex, retryCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, statusCode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRetryCountAndStatusCode.release(_stmt);
    }
  }

  @Override
  public void deleteRowFromDbById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowFromDbById.acquire();
    int _argIndex = 1;
    // Deleting an id that is not in the table changes no rows and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRowFromDbById.release(_stmt);
    }
  }

  @Override
  public List<RetinaIndividualEventEntity> getRowNotTriedUpToMaxRetry(final int limit,
      final int maxRetryCount, final int dbProcessedIndex) {
    // Pages forward by id, returning at most limit rows with retina_event_id above
    // dbProcessedIndex, retry_count at most maxRetryCount and a status other than 413. The query
    // has no ORDER BY, so SQLite decides which qualifying rows fill a page and in what order.
    final String _sql = "SELECT * FROM retina_individual_events_table WHERE retry_count <= ? AND retina_event_id > ? AND status_code != 413 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // limit is the first parameter but is bound last. For example, limit 50, maxRetryCount 3 and
    // dbProcessedIndex 120 return up to 50 rows with ids above 120 and retry counts of 3 or less.
    _statement.bindLong(_argIndex, maxRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dbProcessedIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction; the cursor and pooled query are always released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's index is resolved by name once per query, and getColumnIndexOrThrow fails at
      // once if the table lacks the column.
      final int _cursorIndexOfIndividualEventHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetinaIndividualEventRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfRetinaIndividualEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_event_id");
      final int _cursorIndexOfRetinaIndividualEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_individual_event");
      final int _cursorIndexOfRetinaIndividualEventExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_individual_extra_param");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      final List<RetinaIndividualEventEntity> _result = new ArrayList<RetinaIndividualEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaIndividualEventEntity retinaIndividualEventEntity = new RetinaIndividualEventEntity();
        // Only the timestamp and the two text columns are checked for NULL. retry_count, id and
        // status_code are read with getInt without a null check.
        final Double _tmpIndividualEventHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfIndividualEventHitRecordedAt)) {
          _tmpIndividualEventHitRecordedAt = null;
        } else {
          _tmpIndividualEventHitRecordedAt = _cursor.getDouble(_cursorIndexOfIndividualEventHitRecordedAt);
        }
        retinaIndividualEventEntity.setIndividualEventHitRecordedAt(_tmpIndividualEventHitRecordedAt);
        final int _tmpRetinaIndividualEventRetryCount;
        _tmpRetinaIndividualEventRetryCount = _cursor.getInt(_cursorIndexOfRetinaIndividualEventRetryCount);
        retinaIndividualEventEntity.setRetinaIndividualEventRetryCount(_tmpRetinaIndividualEventRetryCount);
        final int _tmpRetinaIndividualEventId;
        _tmpRetinaIndividualEventId = _cursor.getInt(_cursorIndexOfRetinaIndividualEventId);
        retinaIndividualEventEntity.setRetinaIndividualEventId(_tmpRetinaIndividualEventId);
        final String _tmpRetinaIndividualEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaIndividualEventJson)) {
          _tmpRetinaIndividualEventJson = null;
        } else {
          _tmpRetinaIndividualEventJson = _cursor.getString(_cursorIndexOfRetinaIndividualEventJson);
        }
        retinaIndividualEventEntity.setRetinaIndividualEventJson(_tmpRetinaIndividualEventJson);
        final String _tmpRetinaIndividualEventExtraParams;
        if (_cursor.isNull(_cursorIndexOfRetinaIndividualEventExtraParams)) {
          _tmpRetinaIndividualEventExtraParams = null;
        } else {
          _tmpRetinaIndividualEventExtraParams = _cursor.getString(_cursorIndexOfRetinaIndividualEventExtraParams);
        }
        retinaIndividualEventEntity.setRetinaIndividualEventExtraParams(_tmpRetinaIndividualEventExtraParams);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        retinaIndividualEventEntity.setStatusCode(_tmpStatusCode);
        _result.add(retinaIndividualEventEntity);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RetinaIndividualEventEntity> get413StatusRowNotTriedUpToMaxRetry(
      final int maxRetryCount, final int dbProcessedIndex) {
    // Returns at most one 413 row that meets the same retry-count and id bounds, as a list that is
    // empty when no row qualifies.
    final String _sql = "SELECT * FROM retina_individual_events_table WHERE retry_count <= ? AND retina_event_id > ? AND status_code == 413 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxRetryCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dbProcessedIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndividualEventHitRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_recorded_at");
      final int _cursorIndexOfRetinaIndividualEventRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfRetinaIndividualEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_event_id");
      final int _cursorIndexOfRetinaIndividualEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_individual_event");
      final int _cursorIndexOfRetinaIndividualEventExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "retina_individual_extra_param");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "status_code");
      // Even with LIMIT 1 the result is a list, holding zero or one entity.
      final List<RetinaIndividualEventEntity> _result = new ArrayList<RetinaIndividualEventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaIndividualEventEntity retinaIndividualEventEntity = new RetinaIndividualEventEntity();
        final Double _tmpIndividualEventHitRecordedAt;
        if (_cursor.isNull(_cursorIndexOfIndividualEventHitRecordedAt)) {
          _tmpIndividualEventHitRecordedAt = null;
        } else {
          _tmpIndividualEventHitRecordedAt = _cursor.getDouble(_cursorIndexOfIndividualEventHitRecordedAt);
        }
        retinaIndividualEventEntity.setIndividualEventHitRecordedAt(_tmpIndividualEventHitRecordedAt);
        final int _tmpRetinaIndividualEventRetryCount;
        _tmpRetinaIndividualEventRetryCount = _cursor.getInt(_cursorIndexOfRetinaIndividualEventRetryCount);
        retinaIndividualEventEntity.setRetinaIndividualEventRetryCount(_tmpRetinaIndividualEventRetryCount);
        final int _tmpRetinaIndividualEventId;
        _tmpRetinaIndividualEventId = _cursor.getInt(_cursorIndexOfRetinaIndividualEventId);
        retinaIndividualEventEntity.setRetinaIndividualEventId(_tmpRetinaIndividualEventId);
        final String _tmpRetinaIndividualEventJson;
        if (_cursor.isNull(_cursorIndexOfRetinaIndividualEventJson)) {
          _tmpRetinaIndividualEventJson = null;
        } else {
          _tmpRetinaIndividualEventJson = _cursor.getString(_cursorIndexOfRetinaIndividualEventJson);
        }
        retinaIndividualEventEntity.setRetinaIndividualEventJson(_tmpRetinaIndividualEventJson);
        final String _tmpRetinaIndividualEventExtraParams;
        if (_cursor.isNull(_cursorIndexOfRetinaIndividualEventExtraParams)) {
          _tmpRetinaIndividualEventExtraParams = null;
        } else {
          _tmpRetinaIndividualEventExtraParams = _cursor.getString(_cursorIndexOfRetinaIndividualEventExtraParams);
        }
        retinaIndividualEventEntity.setRetinaIndividualEventExtraParams(_tmpRetinaIndividualEventExtraParams);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        retinaIndividualEventEntity.setStatusCode(_tmpStatusCode);
        _result.add(retinaIndividualEventEntity);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getIndividualEventCountFromDB() {
    // Counts rows whose status is not 413. It uses the same status filter as
    // getRowNotTriedUpToMaxRetry but ignores retry count and id.
    final String _sql = "SELECT COUNT(*) FROM retina_individual_events_table WHERE status_code != 413";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, so the 0 branch is taken only if the
      // cursor comes back empty.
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

  @Override
  public int getIndividualEventCountWith413StatusFromDB() {
    // Counts only the 413 rows. Together with the count above it covers every row whose
    // status_code is not NULL, since a NULL status matches neither filter.
    final String _sql = "SELECT COUNT(*) FROM retina_individual_events_table WHERE status_code == 413";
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

  // Empty because each column maps to an int, a boxed Double or a String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
