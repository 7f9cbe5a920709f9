/*
 * Gson payload for an OTP request; getData returns the object itself, and it can also pass between
 * Android components as a Parcelable. writeToParcel writes eight fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so a field
 * added or moved in one must be matched in the other.
 */
package com.fsn.nds.infrastructure.api.response

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.objects.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtpResponse : ResponsePayload<OtpResponse?>, Parcelable {
    override fun getData(): OtpResponse? {
        return this
    }

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("otpId")
    var otpId: String? = null

    @Expose
    @SerializedName("retryLeft")
    var retryLeft: Int? = null

    @Expose
    @SerializedName("retryAllowed")
    var retryAllowed: Int? = null

    @Expose
    @SerializedName("resendAllowed")
    var resendAllowed: Int? = null

    @Expose
    @SerializedName("resendLeft")
    var resendLeft: Int? = null

    @Expose
    @SerializedName("otpValidity")
    var otpValidity: Long? = null

    @Expose
    @SerializedName("resendInterval")
    var resendInterval: Long? = null

    @Expose
    @SerializedName("user")
    var user: User? = null

    constructor()
    /**
     * user is neither written nor read, so a copy rebuilt from a Parcel always has user null.
     */
    constructor(parcel: Parcel) {
        message = parcel.readString()
        otpId = parcel.readString()
        // writeValue stores a type tag with each boxed value, so readValue returns that same type
        // or null; as? yields null for a missing value instead of throwing.
        retryLeft = parcel.readValue(Int::class.java.classLoader) as? Int
        retryAllowed = parcel.readValue(Int::class.java.classLoader) as? Int
        resendAllowed = parcel.readValue(Int::class.java.classLoader) as? Int
        resendLeft = parcel.readValue(Int::class.java.classLoader) as? Int
        // otpValidity and resendInterval were written as Long, so the tag restores a Long even
        // though Int's class loader is passed.
        otpValidity = parcel.readValue(Int::class.java.classLoader) as? Long
        resendInterval = parcel.readValue(Int::class.java.classLoader) as? Long
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(otpId)
        parcel.writeValue(retryLeft)
        parcel.writeValue(retryAllowed)
        parcel.writeValue(resendAllowed)
        parcel.writeValue(resendLeft)
        parcel.writeValue(otpValidity)
        parcel.writeValue(resendInterval)
    }

    companion object CREATOR : Parcelable.Creator<OtpResponse> {
        override fun createFromParcel(parcel: Parcel): OtpResponse {
            return OtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<OtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
