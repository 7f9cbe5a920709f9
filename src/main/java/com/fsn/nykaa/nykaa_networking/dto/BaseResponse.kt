package com.fsn.nykaa.nykaa_networking.dto

import com.google.gson.annotations.SerializedName

/** The API's envelope: a status, a code, a message and the data. */
open class BaseResponse<out T>(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
) {
    fun isResponseSuccess(): Boolean = "success".equals(status, ignoreCase = true)

    fun getResponseData(): T? = data

    fun getResponseMessage(): String? = message

    fun getResponseErrorCode(): Int? = code
}
