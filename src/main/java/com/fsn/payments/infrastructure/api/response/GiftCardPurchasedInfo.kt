/*
 * Parcelable, Gson-readable record of a purchased gift card. Every constructor parameter has a
 * default, so Kotlin adds a no-argument constructor. As a result, a key missing from the response
 * keeps its default, and paymentMode falls back to an empty string.
 */
package com.fsn.payments.infrastructure.api.response

import android.os.Parcelable
import com.fsn.networking.callback.model.Error
import com.fsn.payments.enums.PaymentStatus
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/** A gift card bought in the purchase flow: its number, recipient and payment. */
@Parcelize
data class GiftCardPurchasedInfo(
    @SerializedName("giftCardNumber") val giftCardNumber: String? = null,
    @SerializedName("recipientName") val recipientName: String? = null,
    @SerializedName("recipientEmail") val recipientEmail: String? = null,
    @SerializedName("recipientMobile") val recipientMobile: String? = null,
    @SerializedName("paymentMode") val paymentMode: String = "",
    @SerializedName("paymentStatus") val paymentStatus: PaymentStatus? = null,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("cardType") val cardType: String? = null
) : Parcelable {
    /**
     * Declared in the body, so error is left out of the parcel, equals, hashCode, toString and
     * copy; a copy read back from a parcel has it null.
     */
    @IgnoredOnParcel
    @SerializedName("error")
    var error: Error? = null
}
