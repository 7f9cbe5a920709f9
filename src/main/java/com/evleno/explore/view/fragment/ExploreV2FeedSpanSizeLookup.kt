/*
 * Gives each feed position a span of 2 or 1 for a GridLayoutManager, using item types from the
 * fragment's post adapter.
 */
package com.evleno.explore.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter
import com.evleno.explore.view.model.VisibleRange

class ExploreV2FeedSpanSizeLookup(
    private val layoutConfig: VisibleRange,
    private val fragment: ExploreFragmentV2
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With start 1 and count 5, content at positions 4, 9 and 14 spans 2; the count > 0 check
        // avoids modulo by zero.
        if ((layoutConfig.start == 1) &&
            (layoutConfig.count > 0) && ((position + 1) % layoutConfig.count == 0) &&
            (fragment.postAdapter.run { toSectionType(getItemViewType(position)) } == HeaderFooterAdapter.Section.Content)
        ) {
            return 2
        }
        // Footers always span 2.
        return if (fragment.postAdapter.getItemViewType(position) == HeaderFooterAdapter.Section.Footer.id) {
            2
        } else {
            1
        }
    }

}
