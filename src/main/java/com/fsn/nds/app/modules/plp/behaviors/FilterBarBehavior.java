/*
 * A CoordinatorLayout behavior that drives one child from two inputs. Position changes of the
 * dependency decide whether the child slides in or out. Vertical nested scrolls fade the child out
 * or in. When a scroll stops, the shared fadeRunnable is posted to bring alpha back to 1 after a
 * delay. Any nonzero lockMode freezes both the fade and the slide logic, and nested scrolls are
 * only accepted while enabled is true.
 */
package com.fsn.nds.app.modules.plp.behaviors;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fsn.nds.FilterBarShowListener;
import com.fsn.nds.app.modules.cart.v3.view.VisibilityAnimatorListener;
import com.fsn.nds.app.modules.orders.OrderActionRunnable;

/**
 * Slides the filter bar out when the dependency's top moves past a threshold, back in above it,
 * and fades it during nested scrolls.
 */
public class FilterBarBehavior extends CoordinatorLayout.Behavior<View> {

    public static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    public final FadeRunnable fadeRunnable = new FadeRunnable();
    public boolean isFading;
    public boolean isScrollingDown; // for fade animations
    public boolean enabled;
    public int hideCount = 0, lockMode = 0;
    /**
     * Used as is when the context is not an Activity, because only an Activity gives access to
     * display metrics.
     */
    public int threshold = 400;

    public FilterBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context instanceof Activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For example, a 1920 px tall display gives 1920 / 1.6 = 1200, so the bar hides once
            // the dependency's top passes y = 1200.
            threshold = (int) (displayMetrics.heightPixels / 1.6F);
        }
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return enabled && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (lockMode != 0) {
            return;
        }
        // Cancels any pending alpha restore, so a new scroll during the 1600 ms wait is not undone
        // by it.
        child.removeCallbacks(fadeRunnable);
        boolean isScrollingUp = dy > 0;
        // A new fade starts only when none is running or the scroll direction flipped, so repeated
        // scroll events in one direction do not restart the animation. A positive dy fades to 0;
        // zero or a negative dy fades to 1.
        if (!this.isFading || this.isScrollingDown != isScrollingUp) {
            this.isFading = true;
            this.isScrollingDown = dy > 0;
            child.animate().alpha(isScrollingUp ? 0 : 1).withEndAction(new OrderActionRunnable(this, 6));
        }
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (lockMode != 0) {
            return true;
        }
        // The comparisons are strict, so a top exactly equal to threshold neither shows nor hides
        // the child.
        if (dependency.getTop() < threshold && child.getVisibility() != View.VISIBLE) {
            child.animate().cancel();
            child.animate().translationY(0)
                    .setInterpolator(INTERPOLATOR)
                    .setDuration(200)
                    .setListener(new FilterBarShowListener(this, child, 2));
        } else if (dependency.getTop() > threshold && child.getVisibility() == View.VISIBLE) {
            // The first hide just makes the child INVISIBLE without animating. hideCount is never
            // reset, so every later hide slides the child down by its own height instead.
            if (hideCount == 0) {
                child.setVisibility(View.INVISIBLE);
                hideCount++;
            } else {
                child.animate().cancel();
                child.animate().translationY(child.getHeight())
                        .setInterpolator(INTERPOLATOR)
                        .setDuration(200)
                        .setListener(new VisibilityAnimatorListener(this, child, 1));
            }
        }
        // Always reports a change, even when locked or when neither branch ran.
        return true;
    }

    @Override
    public final void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Removing the runnable before posting it again keeps at most one restore pending.
        child.removeCallbacks(fadeRunnable);
        fadeRunnable.view = child;
        fadeRunnable.alpha = 1.0F;
        child.postDelayed(fadeRunnable, 1600);
    }
}
