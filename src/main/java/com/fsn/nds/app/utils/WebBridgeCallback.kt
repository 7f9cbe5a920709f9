/*
 * Declares completion, error and warning callbacks, the last two carrying a message.
 */
package com.fsn.nds.app.utils

interface WebBridgeCallback {
    fun onCompleted()
    fun onError(message: String)
    fun onWarning(message: String)
}
