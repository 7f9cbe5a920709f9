/*
 * Stores and reads ProductEntity rows in product_table through one RoomDatabase. Each write (add,
 * delete, deleteAll, deleteOldestEntry) runs in its own transaction on the calling thread and
 * fails fast inside a suspending transaction. Reads go through pageQuery, which returns rows
 * newest first by timeStamp. They are exposed either as an RxJava Flowable or as a coroutine Flow,
 * and both re-run the page query whenever the table changes. The insert binding and the page read
 * share one Converters instance for categoryId, and the two bulk deletes reuse prepared statements
 * through acquire/release.
 */
package com.fsn.nds.app.objects.local.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ProductDao over product_table. categoryId is stored through Converters as
 * one comma-joined TEXT column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Every query, transaction and invalidation observer below goes through this database, passed in
  // at construction.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that clashes with a stored one on a unique key replaces it
  // instead of failing.
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  // Shared by the insert binding and the page read to turn the categoryId list into its column
  // value and back.
  private final Converters __converters = new Converters();

  // Matches rows by sku alone; the other fields of the passed entity play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __deletionAdapterOfProductEntity;

  // Prepared once and handed out through acquire/release, so repeated deleteAll calls reuse one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestEntry;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 in bind below; the two must change
        // together.
        return "INSERT OR REPLACE INTO `product_table` (`sku`,`id`,`imageUrl`,`isOutOfStock`,`subTitle`,`categoryName`,`title`,`timeStamp`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // sku goes through bindString with no null check, unlike the nullable columns bound
        // through bindNullable.
        stmt.bindString(1, value.getSku());
        bindNullable(stmt, 2, value.getId());
        bindNullable(stmt, 3, value.getImageUrl());
        // Stored as 1 or 0; the page read turns any non-zero value back into true.
        stmt.bindLong(4, value.isOutOfStock() ? 1 : 0);
        bindNullable(stmt, 5, value.getSubTitle());
        bindNullable(stmt, 6, value.getCategoryName());
        bindNullable(stmt, 7, value.getTitle());
        // timeStamp is both the paging sort key and the value deleteOldestEntry matches on.
        stmt.bindLong(8, value.getTimeStamp());
        // A null converter result is stored as SQL NULL.
        bindNullable(stmt, 9, __converters.fromStringList(value.getCategoryId()));
      }
    };
    this.__deletionAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_table` WHERE `sku` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        stmt.bindString(1, value.getSku());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that ties on the smallest timeStamp: with stamps 5, 5 and 9, both rows
        // stamped 5 go. On an empty table the subquery yields NULL, nothing matches, and no rows
        // are deleted.
        final String _query = "DELETE FROM product_table WHERE timeStamp = (SELECT MIN(timeStamp) FROM product_table)";
        return _query;
      }
    };
  }

  // Binds SQL NULL for a null value and the string otherwise, so nullable entity fields become
  // NULL columns.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public int getEntryCount() {
    final String _sql = "SELECT COUNT(*) FROM product_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending (coroutine) transaction, which this blocking query must
    // not join.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table; the 0 fallback covers a cursor with no
      // row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void add(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls back, so a failed insert leaves the
    // table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An sku that has no row changes nothing and raises no error.
      __deletionAdapterOfProductEntity.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so it returns to the pool on failure too.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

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

  // Re-runs the query on the database's query executor each time product_table changes, as
  // RxRoom.createFlowable does (room-rxjava2 is not on the class path).
  @Override
  public Flowable<List<ProductEntity>> get(final int limit, final int offset) {
    // One callable serves every emission of this stream, so the bound statement is reused rather
    // than re-acquired.
    final Callable<List<ProductEntity>> _callable = pageQuery(limit, offset);
    // Subscribing, unsubscribing and each query all run on the database's query executor, never on
    // the caller's thread.
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    final Maybe<List<ProductEntity>> _maybe = Maybe.fromCallable(_callable);
    return Flowable.create(new FlowableOnSubscribe<Object>() {
      @Override
      public void subscribe(final FlowableEmitter<Object> emitter) {
        // Table-change notifications are only signals; the set of table names is dropped by
        // flatMapMaybe below.
        final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(new String[]{"product_table"}) {
          @Override
          public void onInvalidated(@NonNull Set<String> tables) {
            if (!emitter.isCancelled()) {
              emitter.onNext(tables);
            }
          }
        };
        // The observer is added only for a live subscriber, and the disposable removes it again
        // when the stream is cancelled.
        if (!emitter.isCancelled()) {
          __db.getInvalidationTracker().addObserver(_observer);
          emitter.setDisposable(Disposables.fromAction(new Action() {
            @Override
            public void run() {
              __db.getInvalidationTracker().removeObserver(_observer);
            }
          }));
        }
        if (!emitter.isCancelled()) {
          // This first signal runs the query at once, so subscribers get the current page without
          // waiting for a change.
          emitter.onNext(Collections.emptySet());
        }
      }
    }, BackpressureStrategy.LATEST).subscribeOn(_scheduler).unsubscribeOn(_scheduler).observeOn(_scheduler)
        .flatMapMaybe(new Function<Object, MaybeSource<List<ProductEntity>>>() {
          @Override
          public MaybeSource<List<ProductEntity>> apply(Object o) {
            // Each signal subscribes the same Maybe again, which runs the callable afresh. Because
            // of BackpressureStrategy.LATEST, a burst of changes during a slow query leaves only
            // the newest pending signal.
            return _maybe;
          }
        });
  }

  @Override
  public Flow<List<ProductEntity>> getFlow(final int limit, final int offset) {
    // The false argument means the query does not run inside a transaction; the flow re-queries on
    // each product_table change.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"product_table"}, pageQuery(limit, offset));
  }

  // Both get and getFlow run this query; the statement lives as long as the returned stream and
  // is released when the callable is finalized.
  private Callable<List<ProductEntity>> pageQuery(final int limit, final int offset) {
    // Newest first. With limit 20 and offset 40, the query returns the 41st to 60th newest rows.
    final String _sql = "SELECT * FROM product_table ORDER BY timeStamp DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws.
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfIsOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutOfStock");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          // Sized to the row count, so an empty result is an empty list rather than null.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final List<String> _categoryId = __converters.toStringList(
                _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId));
            _result.add(new ProductEntity(
                _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku),
                _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
                _cursor.getInt(_cursorIndexOfIsOutOfStock) != 0,
                _cursor.isNull(_cursorIndexOfSubTitle) ? null : _cursor.getString(_cursorIndexOfSubTitle),
                _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName),
                _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                _cursor.getLong(_cursorIndexOfTimeStamp),
                _categoryId));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  // This DAO declares no converter classes that must be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
