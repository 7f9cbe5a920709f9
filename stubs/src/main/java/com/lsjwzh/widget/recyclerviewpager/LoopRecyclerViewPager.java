/*
 * Stand-in for LoopRecyclerViewPager of RecyclerViewPager (com.lsjwzh:recyclerviewpager), which no
 * registry here serves. Its adapter (c) repeats the real items many times over, and the pager
 * starts in the middle so it can be paged either way without an end.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A position among the real items is moved to the middle copy of them. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(toMiddle(position));
    }

    /** The current page as a position among the real items. */
    public int getActualCurrentPosition() {
        Adapter adapter = getAdapter();
        if (adapter instanceof c) {
            return ((c) adapter).d0(getCurrentPosition());
        }
        return getCurrentPosition();
    }

    private int toMiddle(int position) {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof c)) {
            return position;
        }
        int actual = ((c) adapter).getActualItemCount();
        if (actual <= 1 || position >= actual) {
            return position;
        }
        int middle = adapter.getItemCount() / 2;
        return middle - middle % actual + position;
    }
}
