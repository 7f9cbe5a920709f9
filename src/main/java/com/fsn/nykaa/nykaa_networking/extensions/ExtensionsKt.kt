/*
 * Shared helpers that report errors, read method annotations from a request, map a BaseResponse
 * onto ApiResult, and turn bodies into JSON, folding failures into null or empty values.
 */
package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.nykaa_networking.util.ApiErrorHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Invocation

internal fun reportError(e: Throwable) {
    ApiErrorHandler.handleThrowable(e)
}

/**
 * Uses the Retrofit Invocation tag and returns null when the tag or the annotation is absent.
 */
internal fun <T : Annotation> Request.findMethodAnnotation(annotationClass: Class<T>): T? =
    this.tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)

/**
 * Success needs isResponseSuccess and non-null data; otherwise the error code is stringified, e.g.
 * 404 becomes "404", and the response becomes the error body.
 */
fun <T : Any> BaseResponse<T>.toApiResult(): ApiResult<T> {
    return this?.let { baseResponse ->
        return if (baseResponse.isResponseSuccess()) {
            val responseData = baseResponse.getResponseData()
            if (responseData != null) {
                ApiResult.SuccessResult(responseData, baseResponse.getResponseMessage())
            } else {
                // When isResponseSuccess is true but Data is null,
                // It calls ErrorResult with baseResponse code and message
                // and convert the baseResponse into JsonElement
                ApiResult.ErrorResult(
                    baseResponse.getResponseErrorCode().toString(),
                    baseResponse.getResponseMessage(),
                    baseResponse.toErrorBody()
                )
            }
        } else {
            // When isResponseSuccess is false,
            // It calls ErrorResult with baseResponse code and message
            // and convert the baseResponse into JsonElement
            ApiResult.ErrorResult(
                baseResponse.getResponseErrorCode().toString(),
                baseResponse.getResponseMessage(),
                baseResponse.toErrorBody()
            )
        }
    } ?: return ApiResult.ErrorResult("1000", "Something went wrong", null)
}

/**
 * Null, empty strings and anything that throws give null; other non-string values are serialized
 * by Gson and reparsed through ApiErrorHandler.
 */
internal fun Any?.toErrorBody(): JsonElement? {
    try {
        if (this == null) return null
        return when (this) {
            is String -> {
                if (this.isEmpty()) return null
                // Parsing as JSONObject first rejects non-object text: "[1,2]" throws here and
                // yields null even though Gson would accept it.
                JSONObject(this)
                Gson().fromJson(this, JsonElement::class.java)
            }
            else -> ApiErrorHandler.parseJsonElement(Gson().toJson(this))
        }
    } catch (e: Exception) {
        return null
    }
}

/**
 * Null and serialization failures both give an empty string, so callers cannot tell them apart.
 */
internal fun Any?.toJsonString(): String {
    return try {
        when {
            this == null -> {
                ""
            }
            this is JSONObject || this is JsonElement -> {
                this.toString()
            }
            else -> {
                Gson().toJson(this)
            }
        }
    } catch (e: Exception) {
        ""
    }
}
