/*
 * Claims every touch on the RecyclerView, so its items and its own scrolling never receive them.
 */
package com.evleno.explore.view.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class InterceptAllTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return true;
    }
}
