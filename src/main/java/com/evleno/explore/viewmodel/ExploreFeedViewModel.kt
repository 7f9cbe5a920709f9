package com.evleno.explore.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.internal.operators.flowable.x6
import io.reactivex.l

interface ExploreFeedViewModel : ContentViewModel {
    fun observeContent(owner: LifecycleOwner):x6

    fun selectedTab() : ExploreTab
    fun selectTab(tab: ExploreTab)
    /**
     * The tab stream emits a mutable list; selectTab and selectedTab handle the current choice.
     */
    fun observeTabs(owner: LifecycleOwner):l<MutableList<ExploreTab>>

    fun isRefreshing(): Boolean
    fun refresh()
    fun observeLoading(owner: LifecycleOwner):x6

    fun hasMore(): Boolean
    fun setLoadState(state: LoadState)
    fun observeState(owner: LifecycleOwner):x6

    /**
     * Either side of the pair may be null: the item list, the error, or both.
     */
    fun handleResult(result: Pair<List<ExploreItem>?, ContentError?>)
    fun observeFeed(owner: LifecycleOwner):x6
}
