package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * A [CoordinatorLayout] that counts the nested scrolls it has started
 * and only stops nested scrolling once all of them have stopped.
 */
class MultiTargetCoordinatorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    // Number of active nested scrolls.
    private var nestedScrollCount = 0

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (super.onStartNestedScroll(child, target, axes, type)) {
            // The count increases only when the superclass accepts the scroll.
            nestedScrollCount++
            return true
        }
        return false
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // Every stop decrements the count. The superclass stop runs only when the count reaches
        // exactly 0, so behaviours see a single stop once the last accepted target ends.
        nestedScrollCount--

        if(nestedScrollCount == 0) {
            super.onStopNestedScroll(target, type)
        }
    }

    /**
     * An [AppBarLayout.Behavior] that, when a nested-scrolling target offers only the
     * horizontal axis, also tries to start the nested scroll on the vertical axis.
     */
    class DefaultAppBarLayoutBehavior : AppBarLayout.Behavior() {
        /**
         * A horizontal-only request that is refused is retried as vertical. This lets a
         * horizontally scrolling target with nested scrolling enabled still drive the app bar.
         */
        override fun onStartNestedScroll(
                parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
                target: View, nestedScrollAxes: Int, type: Int
        )
        = super.onStartNestedScroll(
                parent, child, directTargetChild, target, nestedScrollAxes, type) ||
                (target.isNestedScrollingEnabled && nestedScrollAxes == ViewCompat.SCROLL_AXIS_HORIZONTAL &&
                        super.onStartNestedScroll(
                                parent, child, directTargetChild, target, ViewCompat.SCROLL_AXIS_VERTICAL, type))
    }
}
