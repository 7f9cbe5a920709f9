/*
 * Names the traced load stages and methods; toLowerCase uses Locale.ENGLISH so the result, such as
 * ndn_load, never varies with the device locale.
 */
package com.evleno.ndn_sdk.utility

import java.util.Locale

enum class NdnTraceType {
    NDN_LOAD,
    NDN_FETCH_WIDGET_LIST_API_CALL,
    NDN_PERSONALISED_API_CALL,
    NDN_RENDERING,

    METHOD_ALL_REAL_ESTATE_WIDGETS,
    METHOD_PROCESSING_COMING_RESPONSE,
    METHOD_PROCESS_SECTION_RESULT,
    METHOD_PERSONALIZED_WIDGETS,
    METHOD_PERSONALIZATION_RESPONSE,
    METHOD_PARSE_PERSONALIZATION_RESPONSE,
    METHOD_SET_STYLE,
    NDN_TOTAL_TRACE_LOAD,
    ;

    fun toLowerCase(): String = name.lowercase(Locale.ENGLISH)
}
