/*
 * Holds a Razorpay key and customer id as a value pair, both defaulting to empty strings, with a
 * name=value toString.
 */
package com.evleno.pg_facade.razorpay.model

data class RazorPayInfoDTO2(
    val razorpayKey: String = "",
    val razorpayCustId: String = ""
) {
    override fun toString(): String =
        "RazorPayInfoDTO(razorpayKey=$razorpayKey, razorpayCustId=$razorpayCustId)"
}
