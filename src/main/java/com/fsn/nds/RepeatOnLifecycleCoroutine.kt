/*
 * Forwards each EventBus2 signal to the callback only while the owner is STARTED, restarting
 * collection whenever the owner returns to that state.
 */
package com.fsn.nds

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnLifecycleCoroutine(owner: LifecycleOwner, callback: (Boolean)->Unit) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        EventBus2.events.collect(DispatchingFlowCollector(callback, 0))
    }
}
