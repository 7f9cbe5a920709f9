package com.evleno.explore.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.internal.operators.flowable.FlowableFromPublisher
import io.reactivex.Flowable

interface ExploreFeedViewModel : ContentViewModel {
    fun observeContent(owner: LifecycleOwner):FlowableFromPublisher

    fun selectedTab() : ExploreTab
    fun selectTab(tab: ExploreTab)
    /**
     * The tab stream emits a mutable list; selectTab and selectedTab handle the current choice.
     */
    fun observeTabs(owner: LifecycleOwner):Flowable<MutableList<ExploreTab>>

    fun isRefreshing(): Boolean
    fun refresh()
    fun observeLoading(owner: LifecycleOwner):FlowableFromPublisher

    fun hasMore(): Boolean
    fun setLoadState(state: LoadState)
    fun observeState(owner: LifecycleOwner):FlowableFromPublisher

    /**
     * Either side of the pair may be null: the item list, the error, or both.
     */
    fun handleResult(result: Pair<List<ExploreItem>?, ContentError?>)
    fun observeFeed(owner: LifecycleOwner):FlowableFromPublisher
}
