package com.fsn.nykaa.nykaa_networking.util

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import retrofit2.HttpException
import java.io.IOException

/** Turns failed calls and raw bodies into ApiResults. */
object ApiErrorHandler {
    private const val DEFAULT_CODE = "1000"
    private const val DEFAULT_MESSAGE = "Something went wrong"
    private const val NETWORK_CODE = "1001"

    /** An HTTP error keeps its status code and error body; a network failure gets its own code. */
    fun handleThrowable(throwable: Throwable): ApiResult.ErrorResult = when (throwable) {
        is HttpException -> {
            val body = throwable.response()?.errorBody()?.string()
            ApiResult.ErrorResult(throwable.code().toString(), throwable.message(), body?.let { parseJsonElement(it) })
        }
        is IOException -> ApiResult.ErrorResult(NETWORK_CODE, throwable.message ?: DEFAULT_MESSAGE, null)
        else -> ApiResult.ErrorResult(DEFAULT_CODE, throwable.message ?: DEFAULT_MESSAGE, null)
    }

    fun handleException(exception: Exception): ApiResult.ErrorResult = handleThrowable(exception)

    /** A body is a success; a missing body is an error. */
    fun handleBody(body: Any?): ApiResult<Any?> =
        if (body != null) ApiResult.SuccessResult(body, null)
        else ApiResult.ErrorResult(DEFAULT_CODE, DEFAULT_MESSAGE, null)

    /** Null when the text is not JSON. */
    fun parseJsonElement(json: String): JsonElement? = try {
        JsonParser.parseString(json)
    } catch (e: Exception) {
        null
    }
}
