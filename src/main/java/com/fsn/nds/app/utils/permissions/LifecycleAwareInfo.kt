/*
 * Copies a permission request's type, manager and callbacks, then observes the owner's lifecycle
 * from construction. On ON_DESTROY it releases all of the manager's launchers and pending
 * requests. It then stops observing, so the release happens once.
 */
package com.fsn.nds.app.utils.permissions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAwareInfo(
    @JvmField val info: PermissionRequest,
    @JvmField val lifecycleOwner: LifecycleOwner
) : PermissionRequest(info), LifecycleEventObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_DESTROY -> {
                info.permissionManager.releaseAll()
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            else -> Unit
        }
    }
}
