package com.fsn.nykaa.nykaa_networking.dto

import com.google.gson.JsonElement

/** The outcome of an API call: the data with its message, or an error code, message and body. */
sealed class ApiResult<out T> {
    data class SuccessResult<out T>(val data: T, val message: String?) : ApiResult<T>()

    data class ErrorResult(
        val code: String,
        val message: String?,
        val errorBody: JsonElement?
    ) : ApiResult<Nothing>()
}
