/*
 * Global-layout listener whose behaviour is chosen by mode. In mode 0 it keeps a
 * StickyButtonController's anchor view as tall as its button. On the first layout where the anchor
 * has height and the scroll view has scrolled, it positions the button once and clears
 * pendingInit. Any other mode treats the target as a FirstDrawDoneListener and removes it as a
 * draw listener from the view's tree observer.
 */
package com.fsn.nds.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.google.firebase.perf.util.FirstDrawDoneListener;

public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final View view;
    public final int mode;

    public LayoutCallback(Object target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                StickyButtonController accessorySupplier = (StickyButtonController) target;
                // In this mode view must be a NestedScrollView, or the cast throws.
                NestedScrollView scrollView = (NestedScrollView) view;
                int height = accessorySupplier.buttonView.getHeight();
                // A height of 0 means the button is not measured yet; the inequality avoids a
                // layout request, and so another call of this listener, when the heights already
                // match.
                if (height > 0
                        && height != accessorySupplier.anchorView.getHeight()) {
                    ViewGroup.LayoutParams layoutParams = accessorySupplier.anchorView.getLayoutParams();
                    layoutParams.height = height;
                    // Skips the layout request while the anchor is already being laid out.
                    if (!accessorySupplier.anchorView.isInLayout()) {
                        accessorySupplier.anchorView.requestLayout();
                    }
                }
                if (accessorySupplier.pendingInit) {
                    if (accessorySupplier.anchorView.getHeight() > 0
                            && scrollView.getScrollY() > 0) {
                        accessorySupplier.updateButtonPosition(scrollView);
                        accessorySupplier.pendingInit = false;
                    }
                }
                break;

            default:
                FirstDrawDoneListener callback = (FirstDrawDoneListener) target;
                view.getViewTreeObserver().removeOnDrawListener(callback);
        }
    }
}
