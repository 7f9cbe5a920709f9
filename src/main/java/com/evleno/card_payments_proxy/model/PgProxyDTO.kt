/*
 * Holds a payment gateway name and its transaction id, both nullable and mutable, and parcels them
 * as two strings. The Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PgProxyDTO(
    @SerializedName("paymentGateway")
    var paymentGateway: String?,
    @SerializedName("pgTransactionId") var pgTransactionId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order is paymentGateway and then pgTransactionId. Swapping either side would silently
     * swap the two values, including when this DTO is nested inside
     * PaymentInitiationRequestProxyDTO.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentGateway)
        parcel.writeString(pgTransactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PgProxyDTO> {
            override fun createFromParcel(parcel: Parcel): PgProxyDTO {
                return PgProxyDTO(parcel)
            }

            override fun newArray(size: Int): Array<PgProxyDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
