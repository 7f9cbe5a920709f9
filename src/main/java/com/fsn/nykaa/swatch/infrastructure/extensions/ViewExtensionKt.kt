/*
 * Extensions that set a View to VISIBLE or GONE; GONE also releases its layout space.
 */
package com.fsn.nykaa.swatch.infrastructure.extensions

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
