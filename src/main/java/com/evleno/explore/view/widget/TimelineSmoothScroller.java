package com.evleno.explore.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of the timeline: the target item ends aligned with the top of the list
 * (TimelineLayout.scrollToTop scrolls to position 0).
 */
public class TimelineSmoothScroller extends LinearSmoothScroller {

    public TimelineSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
