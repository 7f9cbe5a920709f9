/*
 * Holds one trace entry: a label and when it was logged.
 */
package com.evleno.ndn_sdk.utility

data class NdnPageLoadTracePojo (
    val  ndnTraceMethodName :String?,
    val  logTime : Double?
    )
