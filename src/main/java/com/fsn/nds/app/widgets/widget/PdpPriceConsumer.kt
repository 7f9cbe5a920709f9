package com.fsn.nds.app.widgets.widget

import io.reactivex.functions.Consumer
import kotlin.Pair

/**
 * mode 0 shows each emitted text, any other mode stops the rotation on its last tick.
 */
class PdpPriceConsumer(private val owner: PdpPriceView, private val mode: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        val viewGroup = owner
        if (mode == 0) {
            viewGroup.onPriceChanged(t as Pair<Int, String>)
        } else {
            // Clears on index repeatCount - 1 = 8, the final tick, ending both the timer and this
            // subscription.
            val index = t as Int?
            if (index != null && index == viewGroup.repeatCount.toInt() - 1) {
                viewGroup.disposables.clear()
            }
        }
    }
}
