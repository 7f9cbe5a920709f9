package com.evleno.explore.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.Flowable

interface ExploreFeedViewModel : ContentViewModel {
    val currentTag: ExploreTab

    /**
     * The tag stream emits the whole list; selectTag and currentTag handle the current choice.
     */
    fun observeTagList(lifecycleOwner: LifecycleOwner): Flowable<List<ExploreTab>?>
    fun observeCurrentTag(owner: LifecycleOwner): Flowable<ExploreTab?>
    fun selectTag(tag: ExploreTab?)

    fun refreshIfStale(): Boolean
    fun reloadFromBase(): Boolean
    fun markFresh()

    fun observePosts(owner: LifecycleOwner): Flowable<List<Banner>?>
    fun observeTagLoadingState(owner: LifecycleOwner): Flowable<LoadState?>
    fun observeCombinedState(owner: LifecycleOwner): Flowable<LoadState>
    fun setFooterState(loadState: LoadState?)

    /**
     * The first and last visible positions of the feed.
     */
    fun setScrollPositions(scrollPositions: Pair<Int, Int>)
}
