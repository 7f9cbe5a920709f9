/*
 * Gives each launcher a registry key made of a prefix and a per-registry counter. It then turns
 * the contract's result into a plain callback: the result code and data for activity results, and
 * a granted flag for permission requests.
 */
package com.fsn.nds.app.rximagepicker

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Registers ImagePicker's launchers on an activity's result registry, each under its own key, so
 * they are unregistered when the owner is destroyed.
 */
object ResultLaunchers {
    /**
     * Keys are held weakly, so a registry's counter is dropped once the registry is no longer
     * reachable.
     */
    private val nextKey = WeakHashMap<ActivityResultRegistry, AtomicInteger>()

    /**
     * Both launcher kinds share one counter per registry: a first activity launcher gets
     * "rximagepicker_rq#0", and a following permission launcher gets "rximagepicker_rp#1".
     */
    private fun keyFor(registry: ActivityResultRegistry): Int =
        synchronized(nextKey) { nextKey.getOrPut(registry) { AtomicInteger() } }.getAndIncrement()

    fun registerActivityResult(
        owner: LifecycleOwner,
        registry: ActivityResultRegistry,
        callback: (Int, Intent?) -> Unit
    ): ActivityResultLauncher<Intent> =
        registry.register("rximagepicker_rq#" + keyFor(registry), owner, ActivityResultContracts.StartActivityForResult()) {
            // Unpacks the ActivityResult into its code and optional intent.
            callback(it.resultCode, it.data)
        }

    fun registerPermissionRequest(
        owner: LifecycleOwner,
        registry: ActivityResultRegistry,
        callback: (Boolean) -> Unit
    ): ActivityResultLauncher<String> =
        registry.register("rximagepicker_rp#" + keyFor(registry), owner, ActivityResultContracts.RequestPermission()) {
            callback(it)
        }
}
