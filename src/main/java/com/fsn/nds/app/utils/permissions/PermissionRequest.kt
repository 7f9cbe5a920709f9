/*
 * One permission request: its type, the manager owning its launcher, and four optional callbacks.
 * Callers set the callbacks, then call bindLifecycle. That registers a result launcher on the
 * manager's activity and returns a PermissionRequester whose launch starts the flow.
 */
package com.fsn.nds.app.utils.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

open class PermissionRequest internal constructor(
    @JvmField val type: PermissionType,
    @JvmField val permissionManager: PermissionManager
) {

    @JvmField
    var onGranted: (() -> Unit)? = null
    @JvmField
    var onRationale: (() -> Unit)? = null
    @JvmField
    var onSettingsRequired: (() -> Unit)? = null
    @JvmField
    var onDenied: (() -> Unit)? = null

    /**
     * Copies the callbacks at construction. Callbacks set on the original afterwards are not seen
     * by the copy, so they must be set before bindLifecycle with an owner.
     */
    internal constructor(info: PermissionRequest) : this(
        type = info.type,
        permissionManager = info.permissionManager
    ) {
        onGranted = info.onGranted
        onRationale = info.onRationale
        onSettingsRequired = info.onSettingsRequired
        onDenied = info.onDenied
    }

    fun setOnRationale(
        action: () -> Unit
    ) {
        // The fallback only fills an empty onDenied, so a later call that sets onDenied directly
        // replaces it.
        this.onRationale = action

        // Falls back to the rationale action when no denied action is set.
        if (this.onDenied == null) {
            this.onDenied = action
        }
    }


    /**
     * With an owner, this is wrapped in a LifecycleAwareInfo so destroy releases the manager. With
     * null, this request is used as is. Nothing is registered when the manager has no activity.
     */
    fun bindLifecycle(owner: LifecycleOwner?): PermissionRequester {

        val boundRequest = if (owner != null) {
            LifecycleAwareInfo(
                info = this,
                lifecycleOwner = owner
            )
        } else {
            this
        }

        val request = PermissionRequester(
            info = boundRequest
        )

        val manager = boundRequest.permissionManager

        manager.activity?.let { activity ->

            val launcher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                PermissionResultCallback(
                    manager = manager,
                    info = boundRequest
                )
            )

            // Binding the same type again replaces the stored launcher and pending request.
            manager.launchers[boundRequest.type] = launcher
            manager.pendingRequests[boundRequest.type] = boundRequest
        }

        return request
    }

}
