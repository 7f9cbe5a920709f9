package com.fsn.nykaa.swatch

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

internal object NKUtils {

    private var cachedScreenWidth: Int? = null

    // Falls back to the raw value when no context is available
    fun dpToPx(
        dp: Int,
        context: Context?
    ): Int {
        val resources = context?.resources
        return (
            if (resources != null) {
                // The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25,
                // returned as 26.
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(),
                    resources.displayMetrics
                )
            } else {
                dp.toFloat()
            }
            ).toInt()
    }

    // Screen width in pixels, read once and cached
    val screenWidth: Int?
        get() {
            // The first width read is kept for the process lifetime, so a later rotation never
            // updates it.
            if (cachedScreenWidth == null) {
                cachedScreenWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            return cachedScreenWidth
        }
}
