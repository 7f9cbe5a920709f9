/*
 * Sets span sizes for the explore fragment's feed grid by view type. Footer and header rows take
 * two spans, which is the full row in a two-column grid. Every other view type takes one span.
 */
package com.evleno.explore.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter.Section;

public final class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ExploreFragment fragment;

    public HeaderFooterSpanSizeLookup(final ExploreFragment exploreFragment) {
        fragment = exploreFragment;
    }


    @Override
    public int getSpanSize(final int position) {
        // Any position that is neither a footer nor a header, such as a content item, ends in the
        // one-span branch.
        if (fragment.feedAdapter.getItemViewType(position) == Section.Footer.getId())
            return 2;
        else if (fragment.feedAdapter.getItemViewType(position) == Section.Header.getId()) {
            return 2;
        } else {
            return 1;
        }
    }
}
