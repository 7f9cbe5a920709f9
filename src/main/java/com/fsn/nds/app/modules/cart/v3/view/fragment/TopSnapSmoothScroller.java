/*
 * Vertical smooth scroller that stops with the target item aligned to the list's top edge,
 * whichever direction it scrolls from.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSnapSmoothScroller extends LinearSmoothScroller {

    public TopSnapSmoothScroller(final Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
