/*
 * Binds a page indicator to a classic ViewPager. It registers itself as the pager's page-change
 * listener and mirrors each selected page into setSelectedPosition. setViewPager must run before
 * setCurrentItem, which moves the pager and updates the indicator together. Rebinding to a
 * different pager first detaches the listener from the old one.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends PageIndicator implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Goes through setCurrentItem, so the pager is handed its own newly selected page again
        // before the indicator updates.
        setCurrentItem(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Throws until setViewPager has stored a pager.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager must be initialized first");
        }
        viewPager.setCurrentItem(item);
        setSelectedPosition(item);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager only resyncs the selection and adds no second listener.
        if (viewPager == view) {
            setSelectedPosition(viewPager.getCurrentItem());
            return;
        }
        // If this throws, the old pager keeps this listener and is still held in viewPager.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("Adapter must be initialized");
        }
        if (viewPager != null) {
            //clear out old viewpager
            viewPager.removeOnPageChangeListener(this);
        }
        // The new pager is stored only after the adapter check passes and the old listener has
        // been removed.
        viewPager = view;
        // A newly attached pager syncs the selection here and then follows each page change.
        viewPager.addOnPageChangeListener(this);
        setSelectedPosition(viewPager.getCurrentItem());
    }
}
