package com.fsn.payments.enums

/** The order's overall payment status as the API names it (upper case). */
enum class MasterPaymentStatus(val status: String) {
    SUCCESS("SUCCESS"), PENDING("PENDING"), FAILURE("FAILURE"), USER_DROPPED("USER_DROPPED");

    companion object {
        /** The status named by value, or null for an unknown value. */
        @JvmStatic
        fun findByValue(value: String?): MasterPaymentStatus? = values().firstOrNull { it.status == value }
    }
}
