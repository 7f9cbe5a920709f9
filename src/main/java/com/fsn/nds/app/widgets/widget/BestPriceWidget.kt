/*
 * A LinearLayout that inflates its best-price layout into itself when constructed and exposes the
 * generated binding, so callers fill the views through it.
 */
package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.fsn.nds.databinding.LayoutBestPriceBinding

@StabilityInferred(parameters = 0)
class BestPriceWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defAttributeSet: Int = 0
) : LinearLayout(context, attributeSet, defAttributeSet) {

    var backgroundDrawable: GradientDrawable? = null

    var binding: LayoutBestPriceBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true as attachToRoot adds the inflated layout as a child of this view, so no
        // addView call is needed.
        binding = LayoutBestPriceBinding.inflate(inflater, this, true)
    }
}
