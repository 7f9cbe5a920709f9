package com.fsn.nds.app.modules.cart.v3.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Keeps a footer (the remove-confirmation sheet's buttons) on the bottom edge of its CoordinatorLayout,
 * however tall the content above it is.
 */
class BottomMarginBehavior : CoordinatorLayout.Behavior<View>() {
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        ViewCompat.offsetTopAndBottom(child, parent.height - parent.paddingBottom - child.bottom)
        return true
    }
}
