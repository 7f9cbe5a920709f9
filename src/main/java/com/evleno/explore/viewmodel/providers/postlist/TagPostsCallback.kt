package com.evleno.explore.viewmodel.providers.postlist

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.utils.ResultCallback
import com.evleno.explore.viewmodel.model.LoadState

/**
 * A callback for posts with tags
 */
internal class TagPostsCallback(private val viewModel: PostListViewModel2) :
    ResultCallback<List<Banner>?>() {
    /**
     * The list is cleared at once but the state is posted, so observers may see the empty list
     * before LOADING_FAILED.
     */
    override fun onError(apiError: ApiErrorInfo) {
        viewModel.postList.value =
                ArrayList<Banner>()
        viewModel.postLoadingState.postValue(LoadState.LOADING_FAILED)
    }

    /**
     * The list is posted but the state is set at once, so LOADING_COMPLETE can reach observers
     * before the posts do.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val response = result as List<Banner>?
        viewModel.postList.postValue(response)
        viewModel.postLoadingState.value =
                (LoadState.LOADING_COMPLETE)
    }
}
