/*
 * Gift card data parsed from JSON with Gson and passed between Android components as a Parcelable;
 * both fields are nullable, so an explicit JSON null overrides their defaults.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCard(
    @SerializedName("available_payment_methods")
    val paymentMethods: List<String>? = emptyList(),
    @SerializedName("purchase_info")
    val purchaseInfo: PurchaseInfo? = null,
) : Parcelable
