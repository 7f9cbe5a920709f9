package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fsn.nds.databinding.HomeNudgeViewBinding

/**
 * A simple LinearLayout view.
 */
class HomeNudge(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var binding: HomeNudgeViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as parent keeps the root's XML layout params; addView then attaches the
        // root.
        binding = HomeNudgeViewBinding.inflate(layoutInflater, this, false)
        addView(binding.root)
    }
}
