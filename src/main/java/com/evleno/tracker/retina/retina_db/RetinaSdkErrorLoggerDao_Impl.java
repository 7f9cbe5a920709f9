/*
 * Room DAO for the API error-log table. Two adapters, built once in the constructor, supply the
 * insert and delete SQL and bind entity fields into it. Each write runs beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception thrown before the success mark
 * rolls the change back. The single read maps every row by column name into a new
 * RetinaApiErrorLogEntity. Every public method first calls assertNotSuspendingTransaction.
 */
package com.evleno.tracker.retina.retina_db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RetinaSdkErrorLoggerDao_Impl implements RetinaSdkErrorLoggerDao {
  // Database handle shared by both adapters and every method; all transactions and queries go
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RetinaApiErrorLogEntity> __insertionAdapterOfRetinaApiErrorLogEntity;

  private final EntityDeletionOrUpdateAdapter<RetinaApiErrorLogEntity> __deletionAdapterOfRetinaApiErrorLogEntity;

  public RetinaSdkErrorLoggerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetinaApiErrorLogEntity = new EntityInsertionAdapter<RetinaApiErrorLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key lets SQLite
        // pick the next key; an entity with id 7 is stored as 7. OR IGNORE skips a row whose key
        // already exists and raises no error.
        return "INSERT OR IGNORE INTO `retina_sdk_api_failure_log_events_table` (`errorId`,`error_recorded_at`,`api_error_log_data`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaApiErrorLogEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable fields are bound as SQL NULL instead of being unboxed, because unboxing a null
        // Long would throw NullPointerException.
        if (value.getErrorRecordedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getErrorRecordedAt());
        }
        if (value.getErrorLogData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorLogData());
        }
      }
    };
    this.__deletionAdapterOfRetinaApiErrorLogEntity = new EntityDeletionOrUpdateAdapter<RetinaApiErrorLogEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on errorId alone, so only the entity's id matters; its other fields are ignored.
        return "DELETE FROM `retina_sdk_api_failure_log_events_table` WHERE `errorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetinaApiErrorLogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertRetinaApiError(final RetinaApiErrorLogEntity errorLogEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE still commits, and the void return gives the caller no sign
      // that it was skipped.
      __insertionAdapterOfRetinaApiErrorLogEntity.insert(errorLogEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteGivenRow(final RetinaApiErrorLogEntity errorLogEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, 0 when no row has that id. The return inside
      // try still passes through finally, so endTransaction commits before the caller gets the
      // count.
      _total +=__deletionAdapterOfRetinaApiErrorLogEntity.handle(errorLogEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RetinaApiErrorLogEntity> getAllRows() {
    final String _sql = "SELECT * FROM retina_sdk_api_failure_log_events_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside an explicit transaction; finally closes the cursor and releases the
    // pooled query even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws instead
      // of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "errorId");
      final int _cursorIndexOfErrorRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "error_recorded_at");
      final int _cursorIndexOfErrorLogData = CursorUtil.getColumnIndexOrThrow(_cursor, "api_error_log_data");
      // The list is presized to the row count, and an empty table gives an empty list, never null.
      final List<RetinaApiErrorLogEntity> _result = new ArrayList<RetinaApiErrorLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RetinaApiErrorLogEntity retinaApiErrorLogEntity = new RetinaApiErrorLogEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        retinaApiErrorLogEntity.setId(_tmpId);
        final Long _tmpErrorRecordedAt;
        if (_cursor.isNull(_cursorIndexOfErrorRecordedAt)) {
          _tmpErrorRecordedAt = null;
        } else {
          _tmpErrorRecordedAt = _cursor.getLong(_cursorIndexOfErrorRecordedAt);
        }
        retinaApiErrorLogEntity.setErrorRecordedAt(_tmpErrorRecordedAt);
        final String _tmpErrorLogData;
        if (_cursor.isNull(_cursorIndexOfErrorLogData)) {
          _tmpErrorLogData = null;
        } else {
          _tmpErrorLogData = _cursor.getString(_cursorIndexOfErrorLogData);
        }
        retinaApiErrorLogEntity.setErrorLogData(_tmpErrorLogData);
        _result.add(retinaApiErrorLogEntity);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to an int, Long or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
