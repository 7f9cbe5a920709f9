/*
 * Keeps a RecyclerIndicator's selected dot in step with a RecyclerView: once scrolling comes to
 * rest, the first fully visible item's position becomes the selection.
 */
package com.fsn.nds.app.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerIndicatorScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerIndicator indicator;

    public RecyclerIndicatorScrollListener(RecyclerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the selection updates once a drag or fling
        // settles, not on every scroll frame.
        if (newState == 0) {

            // The cast assumes a LinearLayoutManager. When no item is fully visible,
            // RecyclerView.NO_POSITION (-1) is passed on unchanged.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            indicator.setSelectedPosition(
                layoutManager.findFirstCompletelyVisibleItemPosition()
            );

        }

    }

}
