/*
 * Keeps an action button tied to an anchor view inside a NestedScrollView: the button follows the
 * anchor but never goes below the bottom of the scroll view's parent. Each scroll change publishes
 * scrollY to a subject, exposed as a Flowable that keeps only the latest value, then repositions
 * the button and tells the listener whether it is lifted or settled. The views are looked up on
 * first positioning, and ACTION_UP or ACTION_CANCEL is forwarded as a touch release.
 * LayoutCallback reads anchorView, buttonView and pendingInit from this class.
 */
package com.fsn.nds.app.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;

public final class StickyButtonController implements NestedScrollView.OnScrollChangeListener, View.OnTouchListener {
    /**
     * PublishSubject has no replay, so a subscriber sees only the scroll positions emitted after
     * it subscribes.
     */
    public final io.reactivex.subjects.PublishSubject scrollSubject;
    public final int statusBarHeight;
    public final int anchorViewId = R.id.view_anchor;
    public final int buttonId = R.id.layout_action_button;
    public final int maxMargin;
    public final int maxElevation;
    public final StickyButtonListener listener;
    public View anchorView;
    public View buttonView;
    public ViewGroup parentGroup;
    /**
     * Nothing in this class sets it; LayoutCallback clears it after the first positioning that
     * succeeds.
     */
    public boolean pendingInit;

    public StickyButtonController(FragmentActivity activity, StickyButtonListener callback) {
        // With both limits at 0, updateButtonPosition leaves the button's elevation and side
        // margins unchanged.
        this.maxMargin = 0;
        this.maxElevation = 0;
        listener = callback;
        // When the platform status_bar_height dimen is missing, the id is 0 and statusBarHeight
        // becomes 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
            statusBarHeight = height;
        } else {
            height = 0;
            statusBarHeight = height;
        }

        scrollSubject = io.reactivex.subjects.PublishSubject.create();
    }

    public void updateButtonPosition(NestedScrollView scrollView) {
        int[] location = new int[2];
        if (parentGroup == null) {
            if (!(scrollView.getParent() instanceof ViewGroup)) {
                // Positioning needs a ViewGroup parent, both to find the button and to read its
                // bottom edge.
                throw new RuntimeException("Parent of NestedScrollView must be a ViewGroup instead of only a ViewParent!");
            }

            parentGroup = (ViewGroup) scrollView.getParent();
        }

        if (anchorView == null) {
            // The anchor is looked up inside the scroll view and the button in its parent, so the
            // button sits outside the scrolling content.
            anchorView = scrollView.findViewById(anchorViewId);
        }

        if (buttonView == null) {
            buttonView = parentGroup.findViewById(buttonId);
        }

        anchorView.getLocationOnScreen(location);
        int parentBottom = parentGroup.getBottom();
        // Example: anchor at screen y 900, status bar 60, parent bottom 1000 and button height 120
        // give min(840, 880) = 840, so the button follows the anchor; once the anchor goes below
        // screen y 940 the button stays at 880.
        buttonView.setY(Math.min(location[1] - statusBarHeight, parentBottom - buttonView.getHeight()));
        StickyButtonListener stickyListener = listener;
        if (stickyListener != null) {
            // Lifted means above the resting position at the parent's bottom; being exactly at it
            // counts as settled.
            if (buttonView.getY() < parentBottom - buttonView.getHeight()) {
                stickyListener.onButtonLifted();
            } else {
                listener.onButtonSettled();
            }
        }

        int limit = maxElevation;
        if (limit > 0) {
            // offset is the resting y minus the anchor's y, clamped to 0..limit, so elevation is
            // limit while the anchor is at or below rest and falls to 0 once it is limit pixels
            // above.
            int offset = Math.max(Math.min(parentBottom - location[1] + statusBarHeight - buttonView.getHeight(), limit), 0);
            buttonView.setElevation(limit - offset);
        }

        limit = maxMargin;
        if (limit != 0) {
            // The side margin grows by the same distance the anchor rises above the resting
            // position, capped at maxMargin.
            int margin = Math.max(parentBottom - location[1] + statusBarHeight - buttonView.getHeight(), 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) buttonView.getLayoutParams();
            layoutParams.leftMargin = Math.min(margin, limit);
            layoutParams.rightMargin = Math.min(margin, limit);
            buttonView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollSubject.onNext(scrollY);
        updateButtonPosition(scrollView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action;
        switch (action = event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;

        }
        // Returning false leaves the event unconsumed, so the scroll view still receives the
        // touch.
        return false;
    }


    public io.reactivex.Flowable getScrollFlowable() {
        // LATEST keeps only the newest scrollY when a subscriber falls behind, dropping the older
        // values.
        return scrollSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }


    /**
     * Callbacks for the sticky button's position and for touch release.
     */
    public interface StickyButtonListener {
        void onTouchReleased();

        void onButtonSettled();

        void onButtonLifted();
    }
}
