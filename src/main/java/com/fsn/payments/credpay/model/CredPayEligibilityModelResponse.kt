/*
 * Eligibility result parsed from the server's JSON, made Parcelable through @Parcelize so it can
 * be passed in Android bundles.
 */
package com.fsn.payments.credpay.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CredPayEligibilityModelResponse(
    @SerializedName("credOffer") val credOffer: String?,
    @SerializedName("credFlow") val credFlow: String?,
    @SerializedName("eligible") var eligible: Boolean?,

    ) : Parcelable {
    /**
     * Labels eligible as isEligible in the text.
     */
    override fun toString(): String {
        return "CredPayEligibilityModelResponse(credOffer=$credOffer, credFlow=$credFlow, isEligible=$eligible)"
    }
}
