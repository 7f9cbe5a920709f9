/*
 * A zoomable PhotoView whose measured height is its width times a height ratio. The ratio comes
 * from the dpv_ratio XML attribute or from a new drawable's aspect ratio. The heightRatio setter
 * requests a layout only when the value changes, but setImageDrawable writes the backing field
 * directly. A drawable's ratio is used only while a multiplierProvider is set, and the provider is
 * then asked for a new multiplier. With a ratio of zero or less, measuring falls back to
 * PhotoView's own.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.fsn.nds.R
import com.github.chrisbanes.photoview.PhotoView

/**
 * A [PhotoView] that changes its height according to the drawable's aspect ratio.
 */

class DynamicPhotoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PhotoView(context, attrs, defStyle) {

    // Backing value of heightRatio; written directly when a drawable sets it.
    private var ratio = 0.0

    var heightRatio: Double
        get() = ratio
        set(value) {
            if (value != ratio) {
                ratio = value
                requestLayout()
            }
        }

    var multiplierProvider: MultiplierProvider? = null

    var multiplier: Multiplier? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DynamicPhotoView,
                    0, 0
            )
            val ratio = typedArray.getString(R.styleable.DynamicPhotoView_dpv_ratio)
            if (ratio?.isNotEmpty() == true) {
                heightRatio = ratio.toDouble()
            }
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (heightRatio > 0.0) {
            // set the image views size
            val width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 1080 and a ratio of 0.5 give a height of 540. The height
            // spec is ignored.
            val height = (width * heightRatio).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (multiplierProvider != null && drawable != null && drawable.intrinsicHeight > 0) {
            // The ratio is height over width, so a 400×200 drawable gives 0.5. A zero intrinsic
            // height is excluded above.
            ratio = (1f / (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight)).toDouble()
            multiplier = multiplierProvider?.provideMultiplier()
        }
        super.setImageDrawable(drawable)
    }

    interface MultiplierProvider {
        fun provideMultiplier(): Multiplier
    }

    class Multiplier {
    }
}
