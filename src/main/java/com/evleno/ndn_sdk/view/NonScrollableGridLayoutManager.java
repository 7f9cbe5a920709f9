/*
 * Grid layout manager that reports both scroll directions as unavailable, so the list it lays out
 * never scrolls its own items.
 */
package com.evleno.ndn_sdk.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollableGridLayoutManager extends GridLayoutManager {

    public NonScrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
