/*
 * Horizontal, non-reversed linear layout that asks RecyclerView to lay out one extra pixel beyond
 * the visible area.
 */
package com.evleno.explore.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceLayoutManager extends LinearLayoutManager {
    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 1;
    }

    public ExtraSpaceLayoutManager(Context context) {
        super(context, 0, false);
    }
}
