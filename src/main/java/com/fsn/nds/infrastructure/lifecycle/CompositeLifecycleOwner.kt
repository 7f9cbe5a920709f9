/*
 * Exposes its own lifecycle that follows another owner's: it observes that owner and forwards each
 * event into a private LifecycleRegistry unless suppressed is set.
 */
package com.fsn.nds.infrastructure.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A LifecycleOwner that mirrors the lifecycle events of the given owner, unless [suppressed] is set.
 */
class CompositeLifecycleOwner(owner: LifecycleOwner) : LifecycleOwner,
    DefaultLifecycleObserver {

    /**
     * Suppressed events are dropped, not queued, so clearing this flag does not replay them.
     */
    var suppressed = false

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    init {
        // Adding the observer replays events up to the owner's current state, so this registry
        // catches up at once.
        owner.lifecycle.addObserver(this)
    }

    fun dispatchEvent(event: Lifecycle.Event) {
        if (!suppressed) {
            registry.handleLifecycleEvent(event)
        }
    }

    override fun onCreate(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_CREATE)

    override fun onDestroy(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_DESTROY)

    override fun onPause(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_PAUSE)

    override fun onResume(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_RESUME)

    override fun onStart(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_START)

    override fun onStop(owner: LifecycleOwner) = dispatchEvent(Lifecycle.Event.ON_STOP)
}
