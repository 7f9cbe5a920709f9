package com.evleno.explore.view.fragment

import android.view.View

/**
 * caseId 0 refreshes the page itself; any other value asks the view model to refresh.
 */
class FragmentClickAction(fragment: ExploreFragment, caseId: Int) :
    View.OnClickListener {
    private val fragment = fragment
    private val caseId = caseId

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                ExploreFragment.REQUEST_CODE
                fragment.refreshPage()
                fragment.exploreViewModel.isPlaying
            }
            else -> {
                ExploreFragment.REQUEST_CODE
                fragment.exploreViewModel.onRefresh()
            }
        }
    }
}
