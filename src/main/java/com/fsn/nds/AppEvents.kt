package com.fsn.nds

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * App-wide events of EventBus2 (the cart changed) delivered to a screen while it is started; the
 * last event is delivered again on each start.
 */
object AppEvents {
    @JvmStatic
    fun observe(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        owner.lifecycleScope.launch { repeatOnLifecycleCoroutine(owner, callback) }
    }
}
