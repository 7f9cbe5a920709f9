/*
 * Hosts the snackbar item layout inside a ConstraintLayout, exposes its binding for filling in
 * content, and implements n's two methods as vertical-scale animations.
 */
package com.fsn.nykaa.swatch.widget.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.fsn.nykaa.swatch.databinding.ItemSnackbarBinding
import com.google.android.material.snackbar.n

internal class NykaaSnackbarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle), n {
    /**
     * Because attachToParent is true, the inflated views become children of this view.
     */
    val binding = ItemSnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    // Scales the content in.
    override fun b() {
        // Resetting to 0 first makes entry always grow, 70 ms late, over 180 ms.
        scaleY = 0f
        ViewCompat.animate(this).scaleY(1f).setDuration(180).setStartDelay(70)
    }

    // Scales the content out.
    override fun a() {
        scaleY = 1f
        ViewCompat.animate(this).scaleY(0f).setDuration(180).setStartDelay(0)
    }
}
