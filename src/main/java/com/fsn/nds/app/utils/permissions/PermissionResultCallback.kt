/*
 * Handles the prompt's answer using the pending request currently stored for the type, which may
 * not be the info it was built with. A grant calls onGranted. A denial calls onRationale if the
 * system advises a rationale, otherwise onDenied. A released request or activity ends it silently.
 */
package com.fsn.nds.app.utils.permissions

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat

class PermissionResultCallback(
    @JvmField val manager: PermissionManager,
    @JvmField val info: PermissionRequest
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        val type = info.type
        val pendingRequest = manager.pendingRequests[type] ?: return
        if (isGranted) {
            pendingRequest.onGranted?.invoke()
        } else {
            val activity = manager.activity ?: return
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                type.permissionName
            )
            if (shouldShowRationale) {
                pendingRequest.onRationale?.invoke()
            } else {
                pendingRequest.onDenied?.invoke()
            }
        }
    }
}
