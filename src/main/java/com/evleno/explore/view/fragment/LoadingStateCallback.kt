/*
 * Maps an animation's lifecycle onto the footer load state in the explore view model. Start sets
 * LOADING, a normal end sets LOADING_COMPLETE, and a cancel sets LOADING_FAILED, so a cancelled
 * animation reads as a failed load.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.utils.AnimationListenerBase
import com.evleno.explore.viewmodel.model.LoadState

class LoadingStateCallback(fragment: ExploreFragmentV2WithOutPosts) : AnimationListenerBase() {
    private val fragment = fragment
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
