/*
 * Runs the SQL for the dynamic_coupons table through Room. Reads either return Flows, which re-run
 * a CouponQueryTask whenever the table changes, or suspend once through CoroutinesRoom.execute
 * with a cancellation signal. Most writes hand a CouponMutationTask to CoroutinesRoom.execute, and
 * its taskType picks one of the shared CouponStatement fields built in the constructor.
 * deleteAllForCustomer and insertCoupon run inline lambdas, and replaceCoupon runs inside
 * withTransaction.
 */
package com.fsn.nds.app.modules.dynamicoffers.local;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.fsn.nds.app.modules.cart.v3.view.activity.CartLambdaFunction;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class CouponDao implements DynamicOfferDao {
    /**
     * Shared statements are compiled once and reused; every acquire must be matched by a release
     * on the same object.
     */
    public final CouponStatement deleteCustomerStatement;
    public final CouponStatement deleteExpiredStatement;
    public final CouponStatement deleteOfferStatement;
    public final CouponStatement insertDraftStatement;
    public final CouponInsertionAdapter insertAdapter;
    public final CouponStatement markShownStatement;
    public final RoomDatabase database;

    /**
     * The numbers passed to CouponStatement select its SQL: 0 deletes one offer, 1 deletes expired
     * rows, 2 sets isShown, 3 deletes a customer's rows and 5 inserts a draft row.
     */
    public CouponDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CouponInsertionAdapter(database);
        this.deleteOfferStatement = new CouponStatement(database, 0);
        this.deleteExpiredStatement = new CouponStatement(database, 1);
        this.markShownStatement = new CouponStatement(database, 2);
        this.deleteCustomerStatement = new CouponStatement(database, 3);
        new CouponStatement(database, 4);
        this.insertDraftStatement = new CouponStatement(database, 5);
    }

    @Override
    public final Flow observeCoupons() {
        // The flow re-runs task type 0 each time dynamic_coupons is invalidated, listing rows from
        // highest offerId to lowest; that task keeps the query for re-runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_coupons ORDER BY offerId DESC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"dynamic_coupons"}, new CouponQueryTask(this, query, 0));
    }

    public final Flow getActiveCoupons() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_coupons WHERE expiryEpoch >= ? ORDER BY expiryEpoch ASC", 1);
        // The cutoff is the current time in epoch seconds, so expired rows and rows with a NULL
        // expiryEpoch are left out; results come soonest-expiring first.
        query.bindLong(1, System.currentTimeMillis() / 1000);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"dynamic_coupons"}, new CouponQueryTask(this, query, 0));
    }

    /**
     * Task type 1 yields the first matching row or null. A null customerId is bound as NULL, and
     * customerId = NULL matches no row in SQL, so that case always yields null.
     */
    public final Object getCoupon(String customerId, long offerId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_coupons WHERE customerId = ? AND offerId = ?", 2);
        if (customerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, customerId);
        }
        query.bindLong(2, offerId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new CouponQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object isCouponShown(String customerId, long offerId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT isShown FROM dynamic_coupons WHERE customerId = ? AND offerId = ?", 2);
        if (customerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, customerId);
        }
        query.bindLong(2, offerId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new CouponQueryTask(this, query, 2), continuation);
    }

    @Override
    public final Object deleteAllForCustomer(String customerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = deleteCustomerStatement.acquire();
            if (customerId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, customerId);
            }
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteCustomerStatement.release(statement);
            }
        }, continuation);
    }

    @Override
    public final Object deleteExpired(String customerId, long expiryEpoch, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, expiryEpoch, 2), continuation);
    }

    @Override
    public final Object replaceCoupon(DynamicCouponsEntity coupon, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new CartLambdaFunction(1, this, coupon), continuation);
    }

    @Override
    public final Object updateOfferDraft(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 0), continuation);
    }

    @Override
    public final Object insertOfferDraft(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 4), continuation);
    }

    @Override
    public final Object insertCouponDraft(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 4), continuation);
    }

    @Override
    public final Object deleteCouponsByCustomer(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 1), continuation);
    }

    @Override
    public final Object deleteCoupon(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 1), continuation);
    }

    @Override
    public final Object insertCoupon(DynamicCouponsEntity coupon, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            // REPLACE: a stored row with the same key is overwritten.
            database.beginTransaction();
            try {
                // setTransactionSuccessful is reached only if the insert returns, so an exception
                // rolls the write back.
                insertAdapter.insert(coupon);
                database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public final Object insertCouponRecord(DynamicCouponsEntity coupon, Continuation continuation) {
        return insertCoupon(coupon, continuation);
    }
}
