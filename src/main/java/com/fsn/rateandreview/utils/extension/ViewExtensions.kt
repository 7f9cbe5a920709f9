package com.fsn.rateandreview.utils.extension

import android.view.View

/**
 * Shows the view when visible is true and removes it from layout (GONE) otherwise.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showIf(condition: Boolean) = setVisible(condition)

fun View.applyVisibility(visible: Boolean) = setVisible(visible)
