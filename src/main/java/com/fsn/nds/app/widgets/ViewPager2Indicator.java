/*
 * Shows a page indicator for ViewPager2. It supplies a SpacingItemDecoration as its decoration and
 * follows page changes through an IndicatorPageChangeCallback registered on the pager.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class ViewPager2Indicator extends PageIndicator {
    public ViewPager2Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2Indicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RecyclerView.ItemDecoration getDecoration() {
        return new SpacingItemDecoration();
    }

    public void setViewPager(@NonNull ViewPager2 viewPager) {
        // Each call registers a new callback, and nothing here unregisters one, so binding the
        // same pager twice adds two callbacks.
        viewPager.registerOnPageChangeCallback(new IndicatorPageChangeCallback(this));
    }
}
