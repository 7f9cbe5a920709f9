package com.fsn.nds.app.modules.cart.v3.view

/**
 * Runs one of the holder's callbacks as a Runnable:
 *   0 → owner.startRunnable
 *   any other kind → owner.endRunnable
 */
class ViewCallbackRunner(
    val owner: ViewAnimationHolder,
    val kind: Int,
) : Runnable {
    /**
     * Reads the holder's field when run, so later reassignments take effect; null does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> owner.startRunnable?.run()
            else -> owner.endRunnable?.run()
        }
    }
}
