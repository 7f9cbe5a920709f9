package com.evleno.explore.view.widget;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.utils.recyclerview.listener.FirstVisibleScrollListener;

/**
 * Scroll listener of a TimelineLayout: publishes each visible range on the layout's scroll
 * subject and, while auto-load is on, reports the end of the list to its end-reached listener.
 */
public final class TimelineScrollListener extends FirstVisibleScrollListener {
    public final TimelineLayout timeline;

    public TimelineScrollListener(TimelineLayout timeline, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.timeline = timeline;
    }

    @Override
    public void onLoadMore() {
        if (timeline.autoLoadEnabled && timeline.endReachedListener != null) {
            timeline.endReachedListener.onEndReached();
        }
    }

    @Override
    public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
        timeline.scrollSubject.onNext(Pair.create(firstVisible, lastVisible));
    }
}
