/*
 * Holds the host activity and, per permission type, one result launcher and the latest pending
 * request. PermissionRequest.bindLifecycle fills both maps, and PermissionRequester and
 * PermissionResultCallback read them. releaseAll unregisters every launcher, empties both maps and
 * drops the activity. After that, launches and results return early. It runs on ON_DESTROY when
 * this manager is registered as a lifecycle observer.
 */
package com.fsn.nds.app.utils.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionManager(activity: FragmentActivity?) : LifecycleEventObserver {

    @JvmField
    var activity: FragmentActivity? = activity

    @JvmField
    val launchers = LinkedHashMap<PermissionType, ActivityResultLauncher<String>>()
    @JvmField
    val pendingRequests = LinkedHashMap<PermissionType, PermissionRequest>()

    fun createRequest(type: PermissionType.PostNotificationsPermission): PermissionRequest {
        return PermissionRequest(type, this)
    }

    fun releaseAll() {

        launchers.toMap().values.forEach {
            it.unregister()
        }

        launchers.clear()
        pendingRequests.clear()

        activity = null
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        when (event) {

            Lifecycle.Event.ON_DESTROY -> {
                releaseAll()
            }

            else -> Unit
        }
    }
}
