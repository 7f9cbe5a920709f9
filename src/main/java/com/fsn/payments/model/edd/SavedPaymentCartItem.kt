/*
 * Holds one saved-payment cart item as a parcelable value. The UI mapping reads its delivery
 * fields but ignores packSize and the flag and price DTOs.
 */
package com.fsn.payments.model.edd

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SavedPaymentCartItem(
    val savedPaymentCartItemFlagDTO: SavedPaymentCartItemFlagDTO?,
    val cartItemId: String?,
    val savedPaymentCartItemPriceDTO: SavedPaymentCartItemPriceDTO?,
    val eddMessage: String?,
    val imageUrl: String?,
    val name: String?,
    val packSize: String?,
    val productId: String?,
    val quantity: Int?,
    val deliveryType: String?
) : Parcelable
