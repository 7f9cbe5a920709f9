/*
 * Runs one WebBridge action, chosen by the integer code fixed at construction.
 */
package com.fsn.nds.app

class ScreenActionRunnable(
    private val target: WebBridge,
    private val action: Int
) : Runnable {

    override fun run() {
        // Codes 0 and 2 throw if their handler is null; code 1, code 3 and other codes do nothing
        // when their target is null.
        when (action) {
            0 -> target.ordersHandler!!.onRefresh()

            1 -> target.shareHandler?.onCompleted()

            2 -> target.fitCodeHandler!!.onClose()

            3 -> target.activity?.finish()

            else -> target.webView?.onCancel()
        }
    }
}
