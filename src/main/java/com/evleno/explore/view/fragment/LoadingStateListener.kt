/*
 * Turns animation lifecycle callbacks into footer load states on the explore view model: start
 * means loading, end means complete, cancel means failed.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.utils.AnimationListenerBase
import com.evleno.explore.viewmodel.model.LoadState

class LoadingStateListener(private val fragment: ExploreFragmentV2): AnimationListenerBase() {
    override fun onCancel() {
        fragment.exploreViewModel.setFooterState(LoadState.LOADING_FAILED)
    }

    override fun onStart() {
        fragment.exploreViewModel.setFooterState(LoadState.LOADING)
    }

    override fun onEnd() {
        fragment.exploreViewModel.setFooterState(LoadState.LOADING_COMPLETE)
    }

}
