/*
 * Scrolls a NestedScrollView to bring a descendant view near its top, with an animation.
 * scrollToView adds up each view's left and top going up the parent chain until it reaches the
 * scroll view, which gives the target's position within the scroll content. It then animates
 * scrollY to that position minus an offset, after the given delay.
 */
package com.fsn.nds.app.utils;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public final class ViewScrollUtils {

    public static void accumulateOffset(ViewGroup root, ViewParent node, View originView, Point toUpdate) {
        ViewGroup nodeVG = (ViewGroup) node;
        // Example: a target at top 40 inside a child at top 300 of the scroll view gives y 340.
        toUpdate.x = toUpdate.x + originView.getLeft();
        toUpdate.y = toUpdate.y + originView.getTop();
        // The recursion stops at root; if root is not an ancestor, the walk reaches a parent that
        // is not a ViewGroup and the cast throws.
        if (nodeVG.equals(root)) {
            return;
        }
        accumulateOffset(root, node.getParent(), nodeVG, toUpdate);
    }

    public static void scrollToView(NestedScrollView fromScrollView, View targetView, int offset, int duration, long delay) {
        Point point = new Point();
        accumulateOffset(fromScrollView, targetView.getParent(),
                targetView, point);
        animateScrollTo(fromScrollView, point.y - offset, duration, delay);
    }

    public static void animateScrollTo(NestedScrollView scrollView, int offset, int duration, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", offset)
                .setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.start();
    }
}
