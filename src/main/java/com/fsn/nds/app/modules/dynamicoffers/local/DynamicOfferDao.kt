/*
 * Reads and writes dynamic coupon rows in Room: drafts store only the key pair, later calls mark
 * them shown, fill them in or delete them, and observeCoupons streams the whole table.
 */
package com.fsn.nds.app.modules.dynamicoffers.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DynamicOfferDao {

    /**
     * INSERT OR REPLACE on the key pair drops any existing row, so a repeated draft resets isShown
     * to 0 and leaves the other nullable columns null.
     */
    @Query("INSERT OR REPLACE INTO dynamic_coupons (customerId, offerId, isViewProducts, timestamp, isShown) VALUES (:customerId, :offerId, 0, 0, 0)")
    suspend fun insertOfferDraft(customerId: String, offerId: Long)

    /**
     * Runs the same statement as insertOfferDraft, with the same reset of an existing pair.
     */
    @Query("INSERT OR REPLACE INTO dynamic_coupons (customerId, offerId, isViewProducts, timestamp, isShown) VALUES (:customerId, :offerId, 0, 0, 0)")
    suspend fun insertCouponDraft(customerId: String, offerId: Long)

    /**
     * Null when no row is stored for the pair.
     */
    @Query("SELECT isShown FROM dynamic_coupons WHERE customerId = :customerId AND offerId = :offerId")
    suspend fun isCouponShown(customerId: String, offerId: Long): Boolean?

    @Query("UPDATE dynamic_coupons SET isShown = 1 WHERE customerId = :customerId AND offerId = :offerId")
    suspend fun updateOfferDraft(customerId: String, offerId: Long)

    /**
     * Removes at most one row, since customerId and offerId together form the primary key.
     */
    @Query("DELETE FROM dynamic_coupons WHERE customerId = :customerId AND offerId = :offerId")
    suspend fun deleteCouponsByCustomer(customerId: String, offerId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCouponRecord(coupon: DynamicCouponsEntity)

    /**
     * Deletes the customer's rows that expire before the cutoff (epoch seconds).
     */
    @Query("DELETE FROM dynamic_coupons WHERE customerId = :customerId AND expiryEpoch < :expiryEpoch")
    suspend fun deleteExpired(customerId: String, expiryEpoch: Long)

    @Query("DELETE FROM dynamic_coupons WHERE customerId = :customerId")
    suspend fun deleteAllForCustomer(customerId: String)

    // Drops every stored coupon of the customer, then stores the given one
    @Transaction
    suspend fun replaceCoupon(coupon: DynamicCouponsEntity) {
        // Deleting first and then inserting leaves exactly this coupon for the customer; inside
        // the transaction, a failed insert rolls the delete back.
        deleteAllForCustomer(coupon.customerId)
        insertCoupon(coupon)
    }

    @Query("DELETE FROM dynamic_coupons WHERE customerId = :customerId AND offerId = :offerId")
    suspend fun deleteCoupon(customerId: String, offerId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCoupon(coupon: DynamicCouponsEntity)

    /**
     * Not filtered by customer; Room emits a fresh list whenever the table changes, highest
     * offerId first.
     */
    @Query("SELECT * FROM dynamic_coupons ORDER BY offerId DESC")
    fun observeCoupons(): Flow<List<DynamicCouponsEntity>>
}
