package com.fsn.nds.app.modules.dynamicoffers.local;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.clevertap.android.pushtemplates.l;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartLambdaFunction;
import com.fsn.nds.app.modules.dynamicoffers.repository.provider.CouponLookupContinuation;
import com.fsn.nds.app.modules.dynamicoffers.repository.provider.CouponSaveContinuation;
import com.fsn.nds.app.modules.dynamicoffers.repository.provider.CouponShownContinuation;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for dynamic_coupons; each shared statement is built once per DAO and reused across
 * calls.
 */
public final class CouponDao implements DynamicOfferDao {
    public final CouponStatement deleteCustomerStatement;
    public final CouponStatement deleteExpiredStatement;
    public final CouponStatement deleteOfferStatement;
    public final CouponInsertionAdapter insertAdapter;
    public final CouponStatement markShownStatement;
    public final RoomDatabase database;

    public CouponDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CouponInsertionAdapter(database);
        // These numbers must match CouponStatement.createQuery: 0 deletes one offer, 1 deletes
        // expired rows, 2 marks a coupon shown, 3 deletes a customer's coupons.
        this.deleteOfferStatement = new CouponStatement(database, 0);
        this.deleteExpiredStatement = new CouponStatement(database, 1);
        this.markShownStatement = new CouponStatement(database, 2);
        this.deleteCustomerStatement = new CouponStatement(database, 3);
        new CouponStatement(database, 4);
    }

    @Override
    public final Flow getActiveCoupons() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_coupons WHERE expiryEpoch >= ? ORDER BY expiryEpoch ASC", 1);
        // The cutoff is bound to 0, so rows with a negative or NULL expiryEpoch are left out;
        // results come soonest-expiring first.
        query.bindLong(1, 0L);
        // The flow re-runs this query whenever dynamic_coupons changes, so the query must outlive
        // each run; the task releases it when collected.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"dynamic_coupons"}, new CouponQueryTask(this, query, 0));
    }

    @Override
    public final Object getCoupon(String customerId, long offerId, CouponLookupContinuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_coupons WHERE customerId = ? AND offerId = ?", 2);
        // A null customerId binds NULL, which matches no row, so the lookup returns null.
        if (customerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, customerId);
        }
        query.bindLong(2, offerId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means no transaction is needed for this read; the cancellation signal lets
        // coroutine cancellation stop the query.
        return CoroutinesRoom.execute(this.database, false, signal, new CouponQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object isCouponShown(String customerId, long offerId, CouponShownContinuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT isShown FROM dynamic_coupons WHERE customerId = ? AND offerId = ?", 2);
        if (customerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, customerId);
        }
        query.bindLong(2, offerId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // This resolves to true, false, or null when no row matches or isShown is NULL.
        return CoroutinesRoom.execute(this.database, false, signal, new CouponQueryTask(this, query, 2), continuation);
    }

    public final Object deleteCustomerCoupons(String customerId, CouponWriteContinuation continuation) {
        // Writes pass true so Room runs them on its transaction executor.
        return CoroutinesRoom.execute(this.database, true, new l(10, this, customerId), continuation);
    }

    @Override
    public final Object deleteExpiredCoupons(String customerId, long expiryEpoch, Continuation continuation) {
        // expiryEpoch is the cutoff: only this customer's rows that expire strictly before it are
        // deleted.
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, expiryEpoch, 2), continuation);
    }

    @Override
    public final Object saveCoupon(DynamicCouponsEntity coupon, CouponSaveContinuation continuation) {
        // withTransaction runs the whole lambda in one transaction, so its steps commit or roll
        // back together.
        return RoomDatabaseKt.withTransaction(this.database, new CartLambdaFunction(1, this, coupon), continuation);
    }

    @Override
    public final Object markCouponShown(String customerId, long offerId, CouponShownContinuation continuation) {
        // A coupon that is missing or already shown updates nothing and raises no error.
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 0), continuation);
    }

    @Override
    public final Object deleteCoupon(String customerId, long offerId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new CouponMutationTask(this, customerId, offerId, 1), continuation);
    }

    @Override
    public final Object insertCoupon(DynamicCouponsEntity coupon, CouponWriteContinuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new l(11, this, coupon), continuation);
    }
}
