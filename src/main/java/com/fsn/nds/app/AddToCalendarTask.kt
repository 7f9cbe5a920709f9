/*
 * Runnable that forwards event times, description and title to the bridge's web view, or reports
 * state 0 to the page.
 */
package com.fsn.nds.app


internal class AddToCalendarTask(
    private val title: String?,
    private val startTime: Long,
    private val bridge: WebBridge,
    private val description: String?,
    private val endTime: Long
) : Runnable {
    
    override fun run() {
        // A null or blank title, or a zero start time, reports state 0 and skips the calendar
        // hand-off.
        if (title.isNullOrBlank() || startTime == 0L) {
            val js = "javascript:(function() {window.NYKAA_WEB_INTERFACE.addLiveToCalendarState(0);})()"
            bridge.webView?.onOpen(js)
            return
        }
        bridge.webView?.onProgress(
            startTime,
            endTime,
            description,
            title
        )
    }
}
