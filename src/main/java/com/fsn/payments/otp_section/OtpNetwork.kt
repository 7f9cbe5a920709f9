package com.fsn.payments.otp_section

import com.google.gson.Gson

// verifyRetryLeft is not carried over; the new response keeps its default.
internal fun <T,R> OtpResponse<T>.asWithOtpData(data:R):OtpResponse<R> = OtpResponse(
    success = success,
    statusCode = statusCode,
    message = message,
    title = title,
    otpData = data
)
/**
 * Converts the map to a Gson JSON tree, then reads that tree as the given class; a null map yields
 * null.
 */
internal fun<T> Map<String,Any>?.mapToObject(gson:Gson,type:Class<T>):T?{
    val json = gson.toJsonTree(this)
    return gson.fromJson(json,type)
}
