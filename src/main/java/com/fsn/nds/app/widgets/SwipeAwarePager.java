/*
 * Lets touch paging be switched off. setEnabled stores the flag in swipeEnabled instead of
 * enabling the view, and while the flag is false both touch handlers return without reaching
 * ViewPager. Exceptions from ViewPager's touch handling are caught.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SwipeAwarePager extends ViewPager {

    public boolean swipeEnabled;

    public SwipeAwarePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the view's enabled state stays as it was.
        // swipeEnabled starts false, so there is no swiping until setEnabled(true).
        this.swipeEnabled = enabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With swipe off, the pager never intercepts, so children get the whole gesture. An
            // exception counts as not intercepting.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            // performClick runs only when the pager consumed the release event.
            boolean handled = swipeEnabled && super.onTouchEvent(ev);
            if (handled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return handled;
        } catch (Exception e) {
            // a failed touch still counts as consumed
            return true;
        }
    }
}
