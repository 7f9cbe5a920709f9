/*
 * Data holder for one failed API call: endpoint, response text, message, HTTP status, request id,
 * event count and payload. An unknown status defaults to -1, and the record time is taken when the
 * object is built.
 */
package com.evleno.tracker.retina.utils

data class RetinaApiCallFailure(val networkBaseUrl: String? = "v1/events",
                                val resultJson: String? = null,
                                val responseMsg: String? = null,
                                val httpStatus: Int? = -1,
                                val requestId: String? = null,
                                val failureEventSize: Int? = 0,
                                var errorRecordTime: Long? = System.currentTimeMillis(),
                                var payload:String? = null)
