/*
 * Single-method callback the banner adapter calls with the adapter position of a tapped product
 * highlight.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

interface OnPositionChangedListener {
    fun onPositionChanged(position: Int)
}
