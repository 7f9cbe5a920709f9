/*
 * Inflates the custom button layout and adds its root as a child of this ConstraintLayout. It
 * exposes the binding and a nullable click callback that callers can set.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.databinding.LayoutCustomBtnV2Binding

/**
 * A simple ConstraintLayout view.
 */
class CustomButtonV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    var binding: LayoutCustomBtnV2Binding
    var click: (() -> Unit)? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The root is inflated unattached and then added with addView. It keeps the layout params
        // the inflater built against this parent.
        binding = LayoutCustomBtnV2Binding.inflate(layoutInflater, this, false)
        addView(binding.root)
    }
}
