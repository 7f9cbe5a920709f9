/*
 * A swipe-enabled pager that sizes its height to its tallest child and reports a horizontal scroll
 * range multiplied by scrollPages. Touches go through a DropdownTouchListener that wraps a
 * GestureDetector built around ViewPagerTapListener. Callers can store an OnItemClickListener
 * through setOnItemClickListener.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

/**
 * A pager that wraps its height to the tallest child.
 */
public class CustomViewPager extends SwipeAwarePager {

    public OnItemClickListener onItemClickListener;
    public int scrollPages;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;

        final GestureDetector mDetector = new GestureDetector(getContext(), new ViewPagerTapListener(this));
        setOnTouchListener(new DropdownTouchListener(0, CustomViewPager.this, mDetector));
    }

    @Override
    public final int computeHorizontalScrollRange() {
        // scrollPages starts at 0, so the range is 0 until setScrollPages is called; a base range
        // of 1080 with 3 pages gives 3240.
        return super.computeHorizontalScrollRange() * scrollPages;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lets the pager lay out and measure its children normally before their
        // heights are checked.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height at the parent's
            // width spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // The pager is forced to exactly the tallest child's height, whatever the parent's height
        // constraint. Children of 200 and 350 px give 350, and no children give 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setScrollPages(int scrollPages) {
        this.scrollPages = scrollPages;
    }

    public interface OnItemClickListener {

        void onItemClick();
    }
}
