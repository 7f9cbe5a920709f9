package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fsn.nds.R

/**
 * The "x of y" product counter the listing shows while it scrolls; ResultObserver writes the
 * count into its tv_product_count text.
 */
class ProductScrollCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_product_scroll_count, this, true)
    }
}
