/*
 * Starts a bound request, doing nothing once the manager has lost its activity. It marks the
 * request as pending and calls onGranted at once if the permission is already held. Otherwise it
 * launches the system prompt through the type's stored launcher, or does nothing if there is none.
 * PermissionResultCallback handles the prompt's answer.
 */
package com.fsn.nds.app.utils.permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionRequester(
    @JvmField val info: PermissionRequest
) {
    fun launch() {

        val manager = info.permissionManager
        val activity = manager.activity ?: return

        manager.pendingRequests[info.type] = info

        val permissionGranted = ContextCompat.checkSelfPermission(
            activity,
            info.type.permissionName
        ) == PackageManager.PERMISSION_GRANTED

        if (permissionGranted) {

            info.onGranted?.invoke()

        } else {

            val launcher =
                manager.launchers[info.type]

            launcher?.launch(
                info.type.permissionName
            )
        }
    }
}
