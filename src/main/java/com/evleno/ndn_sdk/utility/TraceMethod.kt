/*
 * Gives each traceable stage a fixed snake_case label; NdnPageRenderingTrace appends _start or
 * _end to getName, and ending NdnPageLoadProcess clears the collected log.
 */
package com.evleno.ndn_sdk.utility

enum class TraceMethod(private val traceMethodName: String) {
    NdnPageLoadProcess("ndn_page_load_process"),
    GetApiRequest("get_api_request"),
    GetApiRequestLoading("get_api_request_loading"),
    PostApiRequest("post_api_request"),
    PostApiRequestLoading("post_api_request_loading"),
    ProcessIncomingResponseInRepo("processincomingresponse_in_repo"),
    ProcessPersonalizationResponseInRepo("processpersonalizationresponse_in_repo"),
    ParsePersonalizedResponseInFrag("parsepersonalizedresponse_in_frag"),
    NdnWidgetsRendering("ndn_widgets_rendering");

    fun getName(): String = traceMethodName
}
