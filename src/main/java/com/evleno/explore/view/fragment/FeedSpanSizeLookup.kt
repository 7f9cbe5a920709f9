/*
 * Tells the grid how many spans each adapter position fills, reading view types from the
 * fragment's post adapter. Footers always get 2 spans. Content items get 2 at every count-th
 * position when the range start is 1. Everything else gets 1.
 */
package com.evleno.explore.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter
import com.evleno.explore.view.model.VisibleRange

class FeedSpanSizeLookup(layout: VisibleRange, fragment: ExploreFragmentV2WithOutPosts) :
    GridLayoutManager.SpanSizeLookup() {
    private val layout = layout
    private val fragment = fragment
    override fun getSpanSize(position: Int): Int {
        // In layout 1 every count-th content item spans the full width.
        if (layout.start == 1 && layout.count > 0 && (position + 1) % layout.count == 0) {
            if (fragment.postAdapter.toSectionType(fragment.postAdapter.getItemViewType(position)) === HeaderFooterAdapter.Section.Content) {
                return 2
            }
        }
        if (fragment.postAdapter.getItemViewType(position) == HeaderFooterAdapter.Section.Footer.id) {
            return 2
        }
        return 1
    }

}
