package com.fsn.nds.app.widgets.widget

import android.text.SpannableString
import io.reactivex.functions.Consumer
import kotlin.Pair

/**
 * mode 0 shows each emitted text, any other mode stops the rotation on its last tick.
 */
class FooterPriceConsumer(private val owner: FooterPriceView, private val mode: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        val viewGroup = owner
        if (mode == 0) {
            viewGroup.onPriceChanged(t as Pair<Int, SpannableString>)
        } else {
            // Index 8 is the last of the nine ticks. Clearing then also disposes this priceSubject
            // subscription.
            val index = t as Int?
            if (index != null && index == viewGroup.repeatCount.toInt() - 1) {
                viewGroup.disposables.clear()
            }
        }
    }
}
