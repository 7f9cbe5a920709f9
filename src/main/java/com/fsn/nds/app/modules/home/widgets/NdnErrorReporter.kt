/*
 * Turns failure objects from the NDN and Retina SDKs into crash-report custom keys and a recorded
 * ApiException, and reports status-and-path pairs to ApiPrioritisationManager. Every method
 * returns without doing anything when the failure has no HTTP status. In the two recording
 * methods, all custom keys and the reference id are set before recordWithLocation is called.
 */
package com.fsn.nds.app.modules.home.widgets

import android.content.Context
import android.text.TextUtils
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiException
import com.evleno.ndn_sdk.ng.model.NetworkCallFailure
import com.evleno.tracker.retina.utils.RetinaApiCallFailure

/**
 * Handles error reporting for NDN and Retina API failures.
 */
object NdnErrorReporter {

    /**
     * Records the details of a failed NDN call as custom keys and returns the logged ApiException,
     * or null when the failure has no HTTP status.
     */
    @JvmStatic
    fun buildApiException(failure: NetworkCallFailure): ApiException? {
        // A missing status ends the call early, so no keys are written and no exception is
        // recorded.
        val httpStatus = failure.httpStatus ?: return null

        CrashlyticsLog.setCustomKey("method", failure.networkCallType.toString())
        // The base URL and endpoint are joined with no separator added, so any slash between them
        // must already be part of one of the two values.
        CrashlyticsLog.setCustomKey("url", failure.networkBaseUrl.toString() + failure.networkEndPoint)
        CrashlyticsLog.setCustomKey("queryParams", failure.networkQueryParams.toString())
        CrashlyticsLog.setCustomKey("headers", failure.networkHeaders.toString())
        CrashlyticsLog.setCustomKey("requestBody", failure.networkRequestBody.toString())
        CrashlyticsLog.setCustomKey("responseBody", failure.resultJson.toString())
        CrashlyticsLog.setCustomKey("responseHeaders", failure.responseHeaders.toString())

        val mappKeySI = "COM.FSN.NDS" + "IP_ADDRESS"
        // The !! throws if the application context is not yet available.
        val mpref = NDSApplication.getAppContext()!!.getSharedPreferences("COM.FSN.NDS" + "DEFAULT_STORE", Context.MODE_PRIVATE)
        val ipAddress = mpref.getString(mappKeySI, "")
        // isEmpty covers both null and the empty default, so the key is set only when an address
        // was stored.
        if (!TextUtils.isEmpty(ipAddress)) {
            CrashlyticsLog.setCustomKey("ip_address", ipAddress)
        }
        failure.requestId?.let { CrashlyticsLog.setCustomKey("requestId", it) }

        // When networkIds is null, all five ids below are null and none of them is written.
        val networkIds = failure.networkIds
        val cfRay = networkIds?.cfRay
        val varnish = networkIds?.xVarnishId
        val dnTraceId1 = networkIds?.dnTraceId1
        val dnTraceId2 = networkIds?.dnTraceId2
        val dnTraceId3 = networkIds?.dnTraceId3
        cfRay?.let { CrashlyticsLog.setCustomKey("cfRay", it) }
        dnTraceId1?.let { CrashlyticsLog.setCustomKey("dnTraceId1", it) }
        dnTraceId2?.let { CrashlyticsLog.setCustomKey("dnTraceId2", it) }
        dnTraceId3?.let { CrashlyticsLog.setCustomKey("dnTraceId3", it) }
        varnish?.let { CrashlyticsLog.setCustomKey("varnish", it) }

        val apiError = ApiError().apply {
            code = httpStatus
            // A null response message becomes an empty message here.
            message = failure.responseMsg ?: ""
        }
        val exception = apiError.toException()
        CrashlyticsLog.setRefId(exception.errorCode)
        // Unlike the ApiError message, the template prints null as-is. For example, status 404
        // with no response message gives "HTTP 404 null".
        CrashlyticsLog.recordWithLocation(ApiError::class.java.name, "HTTP $httpStatus ${failure.responseMsg}", exception, "ndn", true)
        return exception
    }

    /**
     * Logs Retina API failure details without returning an exception.
     */
    @JvmStatic
    fun logRetinaFailure(failure: RetinaApiCallFailure?) {
        // The safe call covers both a null failure and a null status.
        if (failure?.httpStatus == null) return

        CrashlyticsLog.setCustomKey("url", failure.networkBaseUrl.toString())
        CrashlyticsLog.setCustomKey("responseBody", failure.resultJson.toString())
        CrashlyticsLog.setCustomKey("failureEventSize", failure.failureEventSize.toString())
        CrashlyticsLog.setCustomKey("eventPayload", failure.payload.toString())
        CrashlyticsLog.setCustomKey("failureRecordedAt", failure.errorRecordTime.toString())
        // Only the Retina path stores the status as its own key.
        failure.httpStatus?.let { CrashlyticsLog.setCustomKey("httpStatus", it.toString()) }
        failure.requestId?.let { CrashlyticsLog.setCustomKey("requestId", it) }

        val apiError = ApiError().apply {
            code = failure.httpStatus ?: 0
            message = failure.responseMsg ?: ""
        }
        val exception = apiError.toException()
        CrashlyticsLog.setRefId(exception.errorCode)
        // The tag "retina" separates these records from the "ndn" ones. Nothing is returned.
        CrashlyticsLog.recordWithLocation(ApiError::class.java.name, "HTTP ${failure.httpStatus} ${failure.responseMsg}", exception, "retina", true)
    }

    /**
     * Reports the status code of a failed NDN call against the path of its URL.
     */
    @JvmStatic
    fun logApiErrorPath(failure: NetworkCallFailure) {
        val statusCode = failure.httpStatus ?: return
        val url = failure.networkBaseUrl.toString() + failure.networkEndPoint
        // Nothing is reported when parsing fails or the URL has no path. Otherwise the status is
        // keyed by the URL's encoded path alone.
        AppUtils.parseUriSafely(url, "ndnApiLogError")?.encodedPath?.let {
            ApiPrioritisationManager.reportErrorStatus(statusCode, it)
        }
    }

    /**
     * Reports the status code of a failed Retina call against the path of its URL.
     */
    @JvmStatic
    fun logRetinaErrorPath(failure: RetinaApiCallFailure?) {
        val statusCode = failure?.httpStatus ?: return
        // Retina failures carry only a base URL, so the path comes from that value alone.
        val url = failure.networkBaseUrl.toString()
        AppUtils.parseUriSafely(url, "retinaApiLogError")?.encodedPath?.let {
            ApiPrioritisationManager.reportErrorStatus(statusCode, it)
        }
    }
}
