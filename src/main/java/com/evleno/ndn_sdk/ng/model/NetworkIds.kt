/*
 * Holds five optional network identifier strings, each null unless given.
 */
package com.evleno.ndn_sdk.ng.model

data class NetworkIds(
        val cfRay: String? = null,
        val xVarnishId: String? = null,
        val dnTraceId1: String? = null,
        val dnTraceId2: String? = null,
        val dnTraceId3: String? = null
)
