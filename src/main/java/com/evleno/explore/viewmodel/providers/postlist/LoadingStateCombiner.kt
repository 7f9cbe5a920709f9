/*
 * Merges three loading states into one for combineLatest, and doubles as an event-bus consumer.
 */
package com.evleno.explore.viewmodel.providers.postlist

import com.evleno.explore.viewmodel.event.ResetEvent
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

/**
 * Combines the footer, post and tag loading states of a [PostListV2ViewModel], and flags it
 * for a refresh when a [ResetEvent] arrives on the event bus
 */
internal class LoadingStateCombiner(private val viewModel: PostListV2ViewModel) :
    Consumer<Any?>, Function3<Any, Any, Any, LoadState> {
    /**
     * Any LOADING wins. LOADING_FAILED needs all three to be no-result or failed and the feed
     * disabled; e.g. footer FAILED, posts NO_RESULT, tags FAILED gives LOADING_FAILED, but
     * LOADING_COMPLETE once isFeedEnabled is true.
     */
    override fun apply(a: Any, b: Any, c: Any): LoadState {
        val footerState = a as LoadState
        val postLoadingState = b as LoadState
        val tagLoadingState = c as LoadState
        return when {
            footerState == LoadState.LOADING || postLoadingState == LoadState.LOADING || tagLoadingState == LoadState.LOADING -> {
                LoadState.LOADING
            }
            (footerState == LoadState.LOADING_COMPLETE_WITH_NO_RESULT || footerState == LoadState.LOADING_FAILED) && (postLoadingState == LoadState.LOADING_COMPLETE_WITH_NO_RESULT || postLoadingState == LoadState.LOADING_FAILED) && (tagLoadingState == LoadState.LOADING_COMPLETE_WITH_NO_RESULT || tagLoadingState == LoadState.LOADING_FAILED) && !viewModel.config.isFeedEnabled -> {
                LoadState.LOADING_FAILED
            }
            else -> {
                LoadState.LOADING_COMPLETE
            }
        }
    }

    /**
     * Only ResetEvent matters; every other event is ignored.
     */
    override fun accept(o: Any?) {
        when (o) {
            is ResetEvent -> viewModel.needsRefresh = true
        }
    }
}
