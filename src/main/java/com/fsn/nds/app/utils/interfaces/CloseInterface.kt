/*
 * Lets page JavaScript call finish(), which notifies the optional close listener or does nothing.
 */
package com.fsn.nds.app.utils.interfaces

import android.webkit.JavascriptInterface

class CloseInterface(listener: OnCloseListener? = null) {

    @JvmField
    val listener: OnCloseListener? = listener

    @JavascriptInterface
    fun finish() {
        listener?.onClose()
    }
}
