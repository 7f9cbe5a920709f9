package com.fsn.nds.app.ui.commonviews

/**
 * A suspending block that runs the given action.
 */
class RunActionCoroutine(private val action: () -> Unit) {
    /**
     * The action is not suspending and runs to completion on the caller's coroutine.
     */
    suspend fun run() {
        action()
    }
}
