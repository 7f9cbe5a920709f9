/*
 * Gson maps the JSON keys message and statusCode onto renamed fields; every field is nullable, so
 * any may be missing from a reply.
 */
package com.fsn.payments.bnpl.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckEligibilityModel(
    @SerializedName("message")
    val eligibilityMessage: String?,
    val reLinkingRequired: Boolean?,
    val redirectionUrl: String?,
    @SerializedName("statusCode")
    val eligibilityStatusCode: String?,
    var mobileNumber: String? = ""
) : Parcelable
