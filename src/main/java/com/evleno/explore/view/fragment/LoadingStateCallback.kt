package com.evleno.explore.view.fragment

import com.evleno.explore.utils.AnimationListenerBase
import com.evleno.explore.viewmodel.model.LoadState

/**
 * Maps animation start, end and cancel to LOADING, LOADING_COMPLETE and LOADING_FAILED in the view
 * model.
 */
class LoadingStateCallback(fragment: ExploreFragment) : AnimationListenerBase() {
    private val fragment = fragment
    override fun onCancel() {
        fragment.exploreViewModel.setLoadState(LoadState.LOADING_FAILED)
    }

    override fun onStart() {
        fragment.exploreViewModel.setLoadState(LoadState.LOADING)
    }

    override fun onEnd() {
        fragment.exploreViewModel.setLoadState(LoadState.LOADING_COMPLETE)
    }
}
