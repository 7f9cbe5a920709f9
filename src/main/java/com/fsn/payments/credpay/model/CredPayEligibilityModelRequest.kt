/*
 * Body of the eligibility request, where each property maps to the JSON key of the same name and
 * deviceType is ANDROID unless a caller passes another value.
 */
package com.fsn.payments.credpay.model

import com.google.gson.annotations.SerializedName

data class CredPayEligibilityModelRequest(
    @SerializedName("credAppPresent") var credAppPresent: Boolean?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("amount") var amount: Double?,
    @SerializedName("email") var email: String?,
    @SerializedName("domain") var domain: String?,
    @SerializedName("deviceType") var deviceType: String? = "ANDROID",
)
