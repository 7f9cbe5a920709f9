/*
 * Slides a CoordinatorLayout child in and out by translating it along Y as nested vertical scrolls
 * arrive. The child comes back only when the scrolling target reports unconsumed downward scroll.
 * Any other vertical scroll slides it down by its own height. The animating flag is set by
 * VisibilityAnimatorListener during the hide animation, and no new animation starts until it
 * clears.
 */
package com.fsn.nds.app.modules.cart.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.fsn.nds.FilterBarShowListener;

public class FooterBehavior extends CoordinatorLayout.Behavior<View> {

    public FooterBehavior() {
        super();
    }

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nonzero while a hide animation runs: VisibilityAnimatorListener mode 0 sets it to 1 on start
     * and back to 0 on end.
     */
    public int animating = 0;


    /**
     * The comparison is exact, so a value holding both the horizontal and vertical axes falls
     * through to the superclass.
     */
    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                             @NonNull View child,
                                             @NonNull View directTargetChild,
                                             @NonNull View target,
                                             int axes,
                                             int scrollType) {
        // Ensure we react to vertical scrolling
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, axes, scrollType);
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type,
                               @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        // Do not execute while an animation is running
        if (animating != 0)
            return;

        // dyUnconsumed is positive only when the target could not absorb further downward scroll.
        // Zero, as during ordinary scrolling, and negative values both take the hide branch.
        if (dyUnconsumed > 0) {
            // Show the footer
            child.animate().cancel();
            child.animate()
                    .translationY(0)
                    .setDuration(100)
                    .setListener(new FilterBarShowListener(this, child, 1));
        } else {
            // Hide the footer
            child.animate().cancel();
            // Moving by the child's height puts it fully below its resting place; mode 0 then sets
            // it INVISIBLE at the end unless the animation was cancelled.
            child.animate()
                    .translationY(child.getHeight())
                    .setDuration(100)
                    .setListener(new VisibilityAnimatorListener(this, child, 0));
        }
    }

}
