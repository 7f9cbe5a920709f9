/*
 * Links an AnimationTag's timer to a lifecycle: pause and destroy dispose the tag's current
 * subscription, and resume starts a fresh timer through scheduleHide.
 */
package com.fsn.nds.app.widgets.tagView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AnimationTagLifecycleObserver(val tag: AnimationTag): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        tag.disposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        tag.disposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        tag.scheduleHide()
    }

}
