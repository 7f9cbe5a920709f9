/*
 * Inflates home_nudge_view through DataBindingUtil and adds its root as a child of this
 * LinearLayout. It exposes the binding, typed as IconTextRowBinding, for callers to fill.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.databinding.IconTextRowBinding

/**
 * A simple LinearLayout view.
 */
class HomeNudge(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var binding: IconTextRowBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The binding type is inferred from the field, so the layout must produce an
        // IconTextRowBinding or the cast fails at runtime.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.home_nudge_view, this, false)
        addView(binding.root)
    }
}
