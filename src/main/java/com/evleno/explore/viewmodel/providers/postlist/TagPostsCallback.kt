package com.evleno.explore.viewmodel.providers.postlist

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.utils.ResultCallback
import com.evleno.explore.viewmodel.model.LoadState

/**
 * A callback for posts with tags
 */
internal class TagPostsCallback(private val viewModel: PostListV2ViewModel) :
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
     * The list and the state are both set at once, so the posts reach observers
     * before LOADING_COMPLETE does.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val response = result as List<Banner>?
        viewModel.postList.value = response
        viewModel.postLoadingState.value =
                (LoadState.LOADING_COMPLETE)
    }
}
