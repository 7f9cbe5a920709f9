/*
 * Lets a RecyclerViewBaseFragment decide how many grid spans each adapter position takes by
 * passing getSpanSize through to it.
 */
package com.fsn.nds.app.utils.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerViewBaseFragment fragment;

    public GridSpanSizeLookup(final RecyclerViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return fragment.getSpanSize(position);
    }
}
