/*
 * Runs the given suspending block each time the owner reaches RESUMED; repeatOnLifecycle cancels
 * it when the owner pauses and keeps the caller suspended until the lifecycle is destroyed.
 */
package com.fsn.nds.infrastructure.utils.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ResumedLifecycleCollector(
    private val owner: LifecycleOwner,
    private val block : (suspend () -> Unit)
) {
    suspend operator fun invoke() =
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }
}
