/*
 * Supplies the first visible position for staggered grid and linear layout managers, and 0 for any
 * other.
 */
package com.evleno.explore.utils.recyclerview.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class FirstVisibleScrollListener extends EndlessScrollListener {

    public FirstVisibleScrollListener(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getFirstVisiblePosition() {
        // The staggered grid is checked first; GridLayoutManager extends LinearLayoutManager and
        // falls to the second branch.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; the first span's value is
            // used.
            int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            return firstVisibleItemPositions[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        return 0;
    }
}
