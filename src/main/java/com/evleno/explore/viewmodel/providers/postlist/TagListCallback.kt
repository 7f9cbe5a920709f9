/*
 * Turns the tag response into the tab list, framed by the default tab and an optional all tab.
 */
package com.evleno.explore.viewmodel.providers.postlist

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.utils.ResultCallback
import com.evleno.explore.viewmodel.model.LoadState

/**
 * A callback for tag lists
 */
internal class TagListCallback(private val viewModel: PostListV2ViewModel) :
    ResultCallback<List<ExploreTab>?>() {
    /**
     * On error the list holds only the default tab, plus the all tab when the network-tag flag is
     * on, so tabs still render. The state becomes LOADING_FAILED with the error.
     */
    override fun onError(apiError: ApiErrorInfo) {
        // Fall back to the default tab
        val result = ArrayList<ExploreTab>()
        val config: ExploreFeedUXV2Config = viewModel.config
        result.add(
            0,
            ExploreTab.withIdAndLabel(config.defaultTagId, config.defaultTagName)
        )
        if (config.isNykaaNetworkTagEnabled) {
            result.add(ExploreTab.allTab())
        }
        viewModel.tagList.value = (result)
        viewModel.tagLoadingState.value =
            (LoadState.LOADING_FAILED.withError(apiError))
    }

    /**
     * Example: response [A, B] with the flag on gives [default, A, B, all]. A null response gives
     * [default, all]. Duplicates are not removed, so a response holding the default tag shows it
     * twice.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val response = result as List<ExploreTab>?
        // Always insert the default tab first
        val tabs = ArrayList<ExploreTab>()
        val config = viewModel.config
        tabs.add(
            0,
            ExploreTab.withIdAndLabel(config.defaultTagId, config.defaultTagName)
        )
        if (response != null) {
            tabs.addAll(response)
        }
        // Add the final tab optionally
        if (config.isNykaaNetworkTagEnabled) {
            tabs.add(ExploreTab.allTab())
        }
        viewModel.tagList.value = (tabs)
        viewModel.tagLoadingState.value =
            (LoadState.LOADING_COMPLETE)
    }
}
