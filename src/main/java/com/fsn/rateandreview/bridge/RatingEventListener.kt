package com.fsn.rateandreview.bridge

/**
 * These are lifecycle-named hooks, and nothing here enforces their call order.
 */
interface RatingEventListener {
    fun onStart()

    fun onStop()
    fun onResume()
    fun onPause()
}
