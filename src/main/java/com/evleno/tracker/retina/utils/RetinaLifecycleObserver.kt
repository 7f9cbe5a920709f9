package com.evleno.tracker.retina.utils

import androidx.lifecycle.LifecycleObserver

/**
 * The app lifecycle callbacks the SDK follows.
 */
interface RetinaLifecycleObserver : LifecycleObserver {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
