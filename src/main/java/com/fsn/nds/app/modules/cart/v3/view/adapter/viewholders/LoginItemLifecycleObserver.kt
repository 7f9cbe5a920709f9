/*
 * Ties a login holder's auto-scroll job to a lifecycle. Start restarts scrolling when it was on,
 * stop cancels the running job, and destroy unregisters the observer.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LoginItemLifecycleObserver(private val holder: LoginItemViewHolder):DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val currentJob = holder.scrollJob
        // A job that finished without cancellation is neither null nor cancelled, so it is not
        // restarted.
        if ((currentJob == null || currentJob.isCancelled) && holder.isScrolling ){
            holder.startAutoScroll()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val currentJob = holder.scrollJob
        if (currentJob != null && currentJob.isActive) {
            currentJob.cancel()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }
}
