/*
 * No-argument function that calls onSuccess when kind is 0, and onStart for any other kind.
 */
package com.fsn.nds.app.ui.commonviews

class DispatchAction(private val callback: ApiCallbacks, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback.onSuccess()
            else -> callback.onStart()
        }
    }
}
