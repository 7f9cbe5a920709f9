/*
 * A ViewPager whose finger paging can be switched off: while userInputEnabled is false it neither
 * intercepts nor consumes touch events, so they stay with the children.
 */
package com.evleno.explore.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts false, so swiping is off until setUserInputEnabled(true); paging from code is not
     * gated.
     */
    public boolean userInputEnabled;


    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (userInputEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (userInputEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setUserInputEnabled(boolean userInputEnabled) {
        this.userInputEnabled = userInputEnabled;
    }
}
