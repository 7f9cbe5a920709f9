/*
 * Defines a custom View with no behaviour of its own; the two-argument constructor passes defStyle
 * 0.
 */
package com.fsn.nykaa.swatch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class NKSampleView(ctx: Context, set: AttributeSet?, defStyle: Int) : View(ctx, set, defStyle) {
    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)
}
