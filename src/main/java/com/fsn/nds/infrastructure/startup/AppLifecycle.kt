package com.fsn.nds.infrastructure.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The app-wide lifecycle: CREATED once the first activity is created, STARTED while any activity
 * is started (AppActivityLifecycleCallbacks drives it).
 */
object AppLifecycle : LifecycleOwner {
    @JvmField
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
