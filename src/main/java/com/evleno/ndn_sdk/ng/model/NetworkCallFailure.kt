/*
 * Describes one failed network call: its request parts and its response body, message, status and
 * headers. Each field defaults to null except the endpoint, which defaults to
 * inventory/data/json/.
 */
package com.evleno.ndn_sdk.ng.model

import okhttp3.Headers

data class NetworkCallFailure(

        val networkCallType: String? = null,
        val networkBaseUrl: String? = null,
        val networkEndPoint: String = "inventory/data/json/",
        val networkQueryParams: Map<*, *>? = null,
        val networkRequestBody: String? = null,
        val networkHeaders: Map<*, *>? = null,
        val resultJson: String? = null,
        val responseMsg: String? = null,
        val httpStatus: Int? = null,
        val requestId: String? = null,
        val responseHeaders: Headers? = null,
        val networkIds: NetworkIds? = null
)
