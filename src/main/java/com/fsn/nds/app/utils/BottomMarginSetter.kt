/*
 * Writes each received int as the view's bottom margin when its layout params support margins.
 */
package com.fsn.nds.app.utils

import android.view.View
import android.view.ViewGroup

class BottomMarginSetter(private val view: View): IntCallback {
    override fun onValue(value: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value
    }
}
