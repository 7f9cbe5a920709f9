/*
 * Grid span lookup that gives footer rows 2 spans and every other position 1, based on the post
 * adapter's view type at that position.
 */
package com.evleno.explore.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter

class FooterSpanSizeLookup(fragment: ExploreFragmentV2WithOutPosts) : GridLayoutManager.SpanSizeLookup() {
    private val fragment = fragment

    override fun getSpanSize(position: Int): Int {
        if (fragment.postAdapter.getItemViewType(position) == HeaderFooterAdapter.Section.Footer.id) {
            return 2
        }
        return 1
    }

}
