/*
 * Declares ten UI event callbacks with no default bodies, so an implementer must override every
 * one of them. Only onProgress takes non-nullable arguments.
 */
package com.fsn.nds.app.utils

interface CallbackListener {
    fun onDismiss(reason: String?)
    fun onSelect(value: String?, displayValue: String?)
    fun onCancel()
    fun onRetry()
    fun onAction(actionId: String?, message: String?, notifyResult: String?)
    fun onError(errorCode: Int?, errorMessage: String?)
    fun onNavigate(screenName: String?)
    fun onOpen(identifier: String?)
    fun onProgress(progress: Long, max: Long, type: String?, status: String?)
    fun onTrack(eventName: String?, category: String?, action: String?)
}
