package com.evleno.explore.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter.Section;

/**
 * Headers and footers take the full row, which is two spans. Every other view type takes one span,
 * so content sits in pairs.
 */
public final class PostSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final TagLandingFragment fragment;

    public PostSpanSizeLookup(final TagLandingFragment tagLandingFragment) {
        fragment = tagLandingFragment;
    }


    @Override
    public int getSpanSize(final int position) {
        if (fragment.adapter.getItemViewType(position) == Section.Footer.getId())
            return 2;
        else if (fragment.adapter.getItemViewType(position) == Section.Header.getId()) {
            return 2;
        } else {
            return 1;
        }
    }
}
