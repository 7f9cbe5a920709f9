/*
 * Consumes click-stream items for a RouteErrorLogger: type 0 stores each item as the last payload
 * string, and any other type reports it as a Throwable, so the type must match the item.
 */
package com.fsn.nds.app.modules.home.fragments

import io.reactivex.functions.Consumer

class RouteLogConsumer<T>(
    private val routeErrorLogger: LiveChatFragment.RouteErrorLogger, private val callbackType: Int = 0
) : Consumer<T> {

    override fun accept(t: T) {
        if (callbackType == 0) {
            routeErrorLogger.lastPayload = t as String
        } else {
            routeErrorLogger.reportError(t as Throwable)
        }
    }
}
