/*
 * Broadcasts a bare true signal through a shared flow that replays it to later collectors;
 * emitEvent emits it from a main-thread GlobalScope coroutine.
 */
package com.fsn.nds

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
object EventBus2 {

    @JvmField
    val events = MutableSharedFlow<Boolean>(1)

    @JvmStatic
    fun emitEvent() {
        GlobalScope.launch(Dispatchers.Main) {
            events.emit(true)
        }
    }
}
