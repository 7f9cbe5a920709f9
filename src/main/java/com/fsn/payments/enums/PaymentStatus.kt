package com.fsn.payments.enums

import com.google.gson.annotations.SerializedName

/** A single payment's status as the API names it (upper case). */
enum class PaymentStatus(val status: String) {
    @SerializedName(value = "SUCCESS", alternate = ["Success", "success"])
    Success("SUCCESS"),
    @SerializedName(value = "PENDING", alternate = ["Pending", "pending"])
    Pending("PENDING"),
    @SerializedName(value = "FAILED", alternate = ["Failed", "failed", "FAILURE"])
    Failed("FAILED");

    companion object {
        /** The status named by value, or null for an unknown value. */
        @JvmStatic
        fun findByValue(value: String?): PaymentStatus? = values().firstOrNull { it.status == value }
    }
}
