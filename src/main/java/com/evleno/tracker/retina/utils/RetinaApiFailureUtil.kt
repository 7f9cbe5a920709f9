/*
 * Turns a failed network call into a RetinaApiCallFailure record, built either from an error JSON
 * body or from a thrown exception. The JSON overload reads the status and request_id fields from
 * the body. The Throwable overload picks its fields by exception type, taking the HTTP code and
 * the x-request-id header from Retrofit responses. getStatusCode returns only the HTTP code of a
 * throwable, or -1. Each record names the failure source in its message and carries the payload,
 * which is an empty string when none is given.
 */
package com.evleno.tracker.retina.utils

import com.google.gson.JsonSyntaxException
import retrofit2.adapter.rxjava2.HttpException
import java.io.IOException
import org.json.JSONObject

object RetinaApiFailureUtil {
    /**
     * Returns the x-request-id header value, or null when there is no response or no such header.
     */
    private fun getRequestId(response: retrofit2.Response<*>? = null): String? {
        return if (response != null && response.headers() != null && response.headers().get("x-request-id") != null)
            response.headers().get("x-request-id")!! else null
    }

    @JvmOverloads
    fun getNetworkCallFailureCause(
        dataFailedSource: String,
        eventSize: Int,
        baseUrl: String,
        response: JSONObject,
        jsonObjectList: String? = null
    ): RetinaApiCallFailure {
        // optString gives an empty string for a missing field, so a body without request_id stores
        // "" rather than null; the status text is converted by RetinaUtil.getIntFromString.
        return RetinaApiCallFailure(networkBaseUrl = baseUrl, resultJson = response.toString(),
            responseMsg = "ApiFailedSource is $dataFailedSource",
            httpStatus = RetinaUtil.getIntFromString(response.optString("status")),
            requestId = response.optString("request_id"),
            payload = jsonObjectList ?: "",
            failureEventSize = eventSize)
    }


    /**
     * Checks the RxJava2 adapter's HttpException first, then retrofit2.HttpException; either one
     * returns its HTTP code, e.g. 404.
     */
    fun getStatusCode(throwable: Throwable?): Int {

        if (throwable != null) {
            if (throwable is HttpException) {
                val httpException = throwable
                return  httpException.code()
            } else if (throwable is retrofit2.HttpException) {
                val httpException = throwable
                return  httpException.code()
            }
        }

        // Default case, return -1 if the throwable parameter is null or not an HTTP exception.
        return -1
    }

    @JvmOverloads
    fun getNetworkCallFailureCause(
        dataFailedSource: String,
        eventSize: Int,
        baseUrl: String,
        throwable: Throwable,
        jsonObjectList: String? = null
    ): RetinaApiCallFailure? {
        // The first matching branch wins. A JsonSyntaxException is recorded with status 200 rather
        // than an error code. The IOException and general Exception branches leave httpStatus at
        // its -1 default and requestId null.
        when (throwable) {
            is JsonSyntaxException -> return RetinaApiCallFailure(
                httpStatus = 200,
                networkBaseUrl = baseUrl,
                resultJson = (throwable as JsonSyntaxException).getLocalizedMessage(),
                failureEventSize = eventSize,
                responseMsg = (throwable as JsonSyntaxException).message + ", ApiFailedSource is $dataFailedSource",
                payload = jsonObjectList ?: ""
            )
            is retrofit2.HttpException -> {
                // Uses the Response's toString text and falls back to the exception's message when
                // there is no response.
                val errorBody =
                    (throwable as retrofit2.HttpException).response()?.toString()
                        ?: (throwable as retrofit2.HttpException).localizedMessage
                return RetinaApiCallFailure(
                    httpStatus = (throwable as retrofit2.HttpException).code(), resultJson = errorBody,
                    networkBaseUrl = baseUrl,
                    failureEventSize = eventSize,
                    responseMsg = (throwable as retrofit2.HttpException).message + ", ApiFailedSource is $dataFailedSource",
                    requestId = getRequestId((throwable as retrofit2.HttpException).response()),
                    payload = jsonObjectList ?: ""
                )
            }
            is HttpException -> {
                val errorBody =
                    (throwable as HttpException).response()?.toString() ?: (throwable as HttpException).localizedMessage
                // Builds the same fields as the retrofit2 branch, for the RxJava2 adapter's
                // exception type.
                return RetinaApiCallFailure(
                    httpStatus = (throwable as HttpException).code(), resultJson = errorBody,
                    networkBaseUrl = baseUrl,
                    failureEventSize = eventSize,
                    responseMsg = (throwable as HttpException).message + ", ApiFailedSource is $dataFailedSource",
                    requestId = getRequestId((throwable as HttpException).response()),
                    payload = jsonObjectList ?: ""
                )
            }
            is IOException -> return RetinaApiCallFailure(
                resultJson = (throwable as IOException).localizedMessage,
                networkBaseUrl = baseUrl,
                failureEventSize = eventSize,
                responseMsg = (throwable as IOException).message + ", ApiFailedSource is $dataFailedSource",
                payload = jsonObjectList ?: ""
            )
            is Exception -> return RetinaApiCallFailure(
                resultJson = (throwable as Exception).localizedMessage,
                networkBaseUrl = baseUrl,
                failureEventSize = eventSize,
                responseMsg = (throwable as Exception).message + ", ApiFailedSource is $dataFailedSource",
                payload = jsonObjectList ?: ""
            )
        }
        // Reached only for a Throwable that is not an Exception, such as an Error, and returns
        // null.
        return null
    }
}
