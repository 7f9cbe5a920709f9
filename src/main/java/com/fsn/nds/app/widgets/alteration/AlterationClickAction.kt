/*
 * Click handler that calls onDetails when built with switching id 0 and onDismiss for every other
 * id.
 */
package com.fsn.nds.app.widgets.alteration

internal class AlterationClickAction(callbacks: AlterationCallbacks, private val switchingId: Int) : () -> Unit {

    val callbacks = callbacks

    override fun invoke() {
        when (switchingId) {
            0 -> callbacks.onDetails()
            else -> callbacks.onDismiss()
        }
    }
}
