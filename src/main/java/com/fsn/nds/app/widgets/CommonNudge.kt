/*
 * Inflates the common nudge layout into this FrameLayout and makes its container clickable through
 * an ActionClickListener created with 4. The binding is public so that callers can fill the views
 * after construction.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fsn.nds.app.modules.pdp.adapter.ActionClickListener
import com.fsn.nds.databinding.LayoutCommonNudgeBinding

/**
 * A simple FrameLayout view.
 */
class CommonNudge(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var binding: LayoutCommonNudgeBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflater adds the layout root itself, so no addView
        // call is needed.
        binding = LayoutCommonNudgeBinding.inflate(layoutInflater, this, true)
        binding.container.setOnClickListener(ActionClickListener(4))
    }
}
