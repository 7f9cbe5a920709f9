package com.evleno.explore.view.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter.Section;
import com.evleno.explore.view.model.VisibleRange;

/**
 * Span sizes for a two-column feed grid. Headers and footers span the full row and other items
 * take one column. When model.getStart() is 1, every model.count-th content item also spans the full
 * row.
 */
public final class ContentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final VisibleRange model;

    public final ExploreFragment fragment;

    public ContentSpanSizeLookup(final ExploreFragment exploreFragment, final VisibleRange visibleRange) {
        fragment = exploreFragment;
        model = visibleRange;
    }


    @Override
    public int getSpanSize(final int position) {
        if (model.start == 1) {
            final int offset = fragment.feedAdapter.getHeaderCount();
            // Example: with 2 header items and a count of 5, positions 6, 11 and 16 give 5, 10 and
            // 15, so they span the full row. count > 0 keeps the modulo from dividing by zero.
            boolean isOnFullImageRow = model.count > 0 && ((position - offset + 1) > 0)
                    && ((position - offset + 1) % model.count == 0);
            if (isOnFullImageRow && fragment.feedAdapter.toSectionType(fragment.feedAdapter.getItemViewType(position)) == Section.Content)
                return 2;
        }
        if ((fragment.feedAdapter.getItemViewType(position) != Section.Footer.getId())
                && fragment.feedAdapter.getItemViewType(position) != Section.Header.getId()) {
            return 1;
        }
        return 2;
    }
}
