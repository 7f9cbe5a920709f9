/*
 * Holds one shared LinearLayout params instance that fills the parent in both directions with a
 * layout weight of 1.
 */
package com.fsn.payments.utils

import android.widget.LinearLayout

class LayoutParamsHolder {

    companion object {
        val MATCH_PARENT_LP = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
        )
    }
}
