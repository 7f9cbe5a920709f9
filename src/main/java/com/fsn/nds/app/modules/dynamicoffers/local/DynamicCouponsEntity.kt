/*
 * Defines the Room table of dynamic coupons; the composite key means each customer holds at most
 * one row per offer, and a REPLACE insert for an existing pair overwrites that row.
 */
package com.fsn.nds.app.modules.dynamicoffers.local

import androidx.room.Entity

@Entity(tableName = "dynamic_coupons", primaryKeys = ["customerId", "offerId"])
data class DynamicCouponsEntity(
    val customerId: String,
    val offerId: Long,
    val expiryEpoch: Long?,
    val imageUrl: String?,
    val description: String?,
    val couponId: Long?,
    val type: String?,
    val title: String?,
    val message: String?,
    val couponCode: String?,
    val isViewProducts: Boolean,
    val timestamp : Long,
    /**
     * True once the coupon for this offer has been shown.
     */
    val isShown: Boolean
)
