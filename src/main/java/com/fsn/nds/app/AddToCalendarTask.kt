package com.fsn.nds.app

import kotlin.jvm.internal.Ref

internal class AddToCalendarTask(
    private val title: String?,
    private val startTime: Ref.LongRef,
    private val bridge: WebBridge,
    private val description: String?,
    private val endTime: Ref.LongRef
) : Runnable {
    
    override fun run() {
        // A blank title or an unset (0) start time reports state 0 to the page and adds no event.
        // endTime is not checked.
        if (title.isNullOrBlank() || startTime.element == 0L) {
            val js = "javascript:(function() {window.NYKAA_WEB_INTERFACE.addLiveToCalendarState(0);})()"
            bridge.webView?.onOpen(js)
            return
        }
        bridge.webView?.onProgress(
            startTime.element,
            endTime.element,
            description,
            title
        )
    }
}
