/*
 * Click handler for the explore fragment whose action is fixed by caseId. Case 0 clears the feed
 * and then calls isPlaying on the view model. Any other value asks the view model to reload from
 * base.
 */
package com.evleno.explore.view.fragment

import android.view.View

class FragmentClickAction(fragment: ExploreFragmentV2WithOutPosts, caseId: Int) :
    View.OnClickListener {
    private val fragment = fragment
    private val caseId = caseId

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                ExploreFragmentV2WithOutPosts.INITIAL_OFFSET
                fragment.clearFeed()
                fragment.exploreViewModel.isPlaying()
            }
            else -> {
                ExploreFragmentV2WithOutPosts.INITIAL_OFFSET
                fragment.exploreViewModel.reloadFromBase()
            }
        }
    }
}
