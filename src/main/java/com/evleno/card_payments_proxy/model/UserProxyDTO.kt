/*
 * Holds an app version, a device type and a customer id, all nullable and mutable, with Gson key
 * names, and parcels them as three strings. The Parcel constructor must read them in the order
 * writeToParcel writes them.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProxyDTO(
    @SerializedName("appVersion")
    var appVersion: String?,
    @SerializedName("deviceType")
    var deviceType: String?,
    @SerializedName("customerId")
    var customerId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order is appVersion, deviceType and then customerId. PaymentInitiationRequestProxyDTO
     * rebuilds nested users through CREATOR, so it depends on this layout too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVersion)
        parcel.writeString(deviceType)
        parcel.writeString(customerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProxyDTO> {
            override fun createFromParcel(parcel: Parcel): UserProxyDTO {
                return UserProxyDTO(parcel)
            }

            override fun newArray(size: Int): Array<UserProxyDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
