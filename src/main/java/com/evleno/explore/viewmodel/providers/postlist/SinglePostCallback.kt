/*
 * Handles the single-post fetch that setViewState starts for a POST_DETAILS request.
 */
package com.evleno.explore.viewmodel.providers.postlist

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo
import com.evleno.explore.infrastructure.model.PageRequest
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.utils.ResultCallback
import com.evleno.explore.viewmodel.model.LoadState

/**
 * A callback for a single post fetched for a page request
 */
internal class SinglePostCallback(private val request: PageRequest?, private val viewModel: PostListV2ViewModel) :
    ResultCallback<Post>() {
    override fun onError(apiError: ApiErrorInfo) {
        // On failure the posts stay as they were; only the load state changes.
        viewModel.setLoadState(LoadState.LOADING_FAILED.withError(apiError))
    }

    /**
     * Tags the post with its request and replaces the posts with a one-item list. It marks loading
     * complete before calling isSelected and publishPostEvent.
     */
    override fun onSuccess(result: Any?) {
        val response = result as Post
        response.tracker = (request)
        viewModel.posts.value = (arrayListOf(response))
        viewModel.setLoadState(LoadState.LOADING_COMPLETE)
        viewModel.isSelected()
        viewModel.publishPostEvent(request)
    }
}
