/*
 * Makes footer positions of the fragment's post adapter span 2 grid columns and every other
 * position span 1.
 */
package com.evleno.explore.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.evleno.explore.utils.recyclerview.adapter.HeaderFooterAdapter

class ExploreV2FooterSpanSizeLookup(
    private val fragment: ExploreFragmentV2
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if(fragment.postAdapter.getItemViewType(position) == HeaderFooterAdapter.Section.Footer.id){
            2
        } else {
            1
        }
}
