/*
 * Gives each grid position its span count for the two-column influencer timeline. Rows whose
 * adapter view type is the header or footer section id take both columns; every other row takes
 * one.
 */
package com.evleno.explore.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter;

public final class InfluencerProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final InfluencerProfileFragment fragment;

    public InfluencerProfileSpanSizeLookup(final InfluencerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(final int position) {
        // getItemViewType is called up to twice per position; a footer returns 2 before the header
        // check runs.
        if (fragment.adapter.getItemViewType(position)==HeaderFooterAdapter.Section.Footer.getId()) {
            return 2;
        }
        if (fragment.adapter.getItemViewType(position)==HeaderFooterAdapter.Section.Header.getId()) {
            return 2;
        }
        return 1;
    }
}
