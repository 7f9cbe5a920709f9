/*
 * Search variant of the brands list. It swaps in a search layout, focuses the search bar, opens
 * the keyboard and refilters the list on each query through SearchObserver.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.adapters.ActionClickListener
import com.fsn.nds.app.modules.home.shop.v4.SearchBarV3

class SearchBrandsFragment : BrandsFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_brands
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionClickListener = ActionClickListener(this, 3)
        requireView().findViewById<SearchBarV3>(R.id.searchBar)?.apply {
            isEnabled = true
            requestFocus()
            AppUtils.toggleSoftInput2(activity)
            disposables.add(this.subscribeToQuery(
                SearchObserver(this@SearchBrandsFragment)
            ))
            backButton.setOnClickListener(actionClickListener)

        }
        // Set after super.onViewCreated; it is read only when a brand is clicked, to pick the
        // search label.
        searchMode = true
    }

/**
 * Empty, so none of the base icon wiring or count display runs here.
 */
override fun updateSubtitle() {

    }

}
