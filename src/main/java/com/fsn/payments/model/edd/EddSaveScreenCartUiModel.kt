/*
 * Maps a saved-payment cart item into a parcelable UI model for the delivery-estimate screen. It
 * copies fields one to one, except that eddMessage becomes estimatedDeliveryTime and deliveryType
 * becomes a boolean flag.
 */
package com.fsn.payments.model.edd

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EddSaveScreenCartUiModel(
    var imageUrl: String?,
    var name: String?,
    var productId: String?,
    var quantity: Int?,
    var estimatedDeliveryTime: String?,
    var cartItemId: String? = "",
    var isNykaaNow: Boolean? = false
) : Parcelable {
    /**
     * A null name prints as an empty string instead of the default data-class field listing.
     */
    override fun toString(): String {
        return name ?: ""
    }
}

fun SavedPaymentCartItem.toEddSaveScreenCartUiModel(): EddSaveScreenCartUiModel {
    return EddSaveScreenCartUiModel(
        imageUrl = this.imageUrl,
        name = this.name,
        productId = this.productId,
        quantity = this.quantity,
        estimatedDeliveryTime = this.eddMessage,
        cartItemId = this.cartItemId,
        isNykaaNow = this.deliveryType == "NykaaNow"
    )
}
