/*
 * Routes UI events and observed stream values of ExploreFragmentV2 to its views, adapters and view
 * models, with one class standing in for several callback interfaces. The kind given at
 * construction picks the branch of accept, and that branch casts the incoming value to the type it
 * expects, so an instance should only be subscribed to a stream of that type. Pull-to-refresh,
 * feed item binding and influencer clicks ignore kind and behave the same for every instance. All
 * state lives in the fragment passed in.
 */
package com.evleno.explore.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.util.Pair
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.infrastructure.model.Influencer
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.adapter.FeedAdapter
import com.evleno.explore.view.adapter.PostsAdapterV2
import com.evleno.explore.view.model.TrackingInfo
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.functions.Consumer

class ExploreFragmentCallbacks(private val fragment: ExploreFragmentV2,
                               private val kind: Int)
    : SwipeRefreshLayout.OnRefreshListener,
      Consumer<Any?>,
      FeedAdapter.ItemBinder,
      FeedAdapter.PostClickListener {

    /**
     * Clears the feed before calling isPlaying on the explore view model, the same two steps as
     * the kind-0 click listener.
     */
    override fun onRefresh() {
        fragment.clearFeed()
        fragment.exploreViewModel.isPlaying()
    }

    /**
     * Kinds outside 0 to 11 fall through and do nothing. Most branches accept null and then skip
     * or hide their view.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                // Null leaves the adapter untouched, and non-Post elements are dropped, so a list
                // holding only other items sets empty contents.
                val list = obj as List<Any>?
                if (list != null) {
                    fragment.postAdapter.setContents(list.filterIsInstance<Post>())
                }
            }
            1 -> {
                val state = obj as LoadState?
                fragment.binding.loadingView.setLoadingState(state)
                when (state) {
                    LoadState.LOADING -> {
                        // The loading view takes the content's place while
                        // loading and after a failure.
                        fragment.binding.coordinatorLayout.visibility = View.GONE
                        fragment.binding.loadingView.visibility = View.VISIBLE
                        // The swipe spinner is stopped while loading so only the loading view
                        // shows progress; on failure the spinner is left as it was.
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                    LoadState.LOADING_FAILED -> {
                        fragment.binding.coordinatorLayout.visibility = View.GONE
                        fragment.binding.loadingView.visibility = View.VISIBLE
                    }
                    else -> {
                        // Any other state, including null and LOADING_COMPLETE, shows the content
                        // and stops the spinner.
                        fragment.binding.coordinatorLayout.visibility = View.VISIBLE
                        fragment.binding.loadingView.visibility = View.GONE
                        fragment.binding.swipeRefresh.isRefreshing = false
                        if (state == LoadState.LOADING_COMPLETE) {
                            val arguments = fragment.arguments
                            // Auto-scroll happens only when the fragment was opened with this flag
                            // and the introduction is not in its empty state; missing arguments
                            // mean no scroll.
                            if (arguments != null && arguments.getBoolean("ExploreFragmentV2.should_scroll_to_feed", false) &&
                                    !fragment.introductionViewModel.isEmptyState) {
                                // After 500 ms, task kind 2 collapses the app bar and calls
                                // loadNext on the introduction view model.
                                Handler(Looper.getMainLooper()).postDelayed(ExploreFragmentTask(fragment, 2), 500)
                            }
                        }
                    }
                }
            }
            2 -> {
                // Expects a non-null Boolean, since the cast is to the non-null type.
                fragment.postAdapter.setFooterNoItems(obj as Boolean)
            }
            3 -> {
                val state2: LoadState? = obj as LoadState?
                val loading = state2 == LoadState.LOADING
                val adapter = fragment.postAdapter
                // The adapter is captured now, but the footer change and redraw run on a later
                // main-loop pass.
                Handler(Looper.getMainLooper()).post {
                    adapter.footerState = if (loading) PostsAdapterV2.FooterState.Loading else PostsAdapterV2.FooterState.Hidden
                    // Redraws only the last position instead of the whole list after the footer
                    // state changes.
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
            }
            4 -> {
                fragment.clearFeed()
                // The feed is cleared first, then whatever takePendingRequest returns becomes the
                // new view state.
                fragment.exploreViewModel.setViewState(fragment.sessionViewModel.takePendingRequest())
            }
            5 -> {
                val list2 = obj as List<Any>?
                val not = list2 != null && list2.isNotEmpty()
                if (not) {
                    fragment.binding.carouselView.setBanners(list2)
                }
                fragment.binding.carouselView.visibility = if (not) View.VISIBLE else 8
            }
            6 -> {
                val list3 = obj as List<*>?
                val tagsAdapter = fragment.tagsAdapter
                // A fresh list replaces the old one on every value, so earlier tags never survive;
                // null yields an empty tag bar that is then hidden.
                tagsAdapter.items = ArrayList<Any?>()
                if (list3 != null) {
                    tagsAdapter.items.addAll(list3)
                }
                tagsAdapter.notifyDataSetChanged()
                val topBarRecyclerViewContainer = fragment.binding.topBarRecyclerViewContainer
                val not2 = list3 != null && list3.isNotEmpty()
                topBarRecyclerViewContainer.visibility = if (not2) View.VISIBLE else View.GONE
            }
            7 -> {
                val state3 = obj as LoadState?
                if (state3 != null) {
                    // Placeholders show only while LOADING; a null state leaves the mode
                    // unchanged.
                    fragment.tagsAdapter.placeholderMode = state3 == LoadState.LOADING
                    fragment.tagsAdapter.notifyDataSetChanged()
                }
            }
            8 -> {
                val exploreTab = obj as ExploreTab?
                if (exploreTab != null) {
                    fragment.tagsAdapter.selectedTag = exploreTab
                    fragment.tagsAdapter.notifyDataSetChanged()
                    // Selecting a primary tab scrolls the tag bar back to its first item; other
                    // tabs keep the current scroll.
                    if (exploreTab.isPrimary) {
                        fragment.binding.topBarRecyclerView.smoothScrollToPosition(0)
                    }
                }
            }
            9 -> {
                val pair = obj as Pair<Int, Int>?
                if (pair != null) {
                    // Non-null position pairs are forwarded unchanged; null is ignored.
                    fragment.exploreViewModel.setScrollPositions(pair)
                }
            }
            10 -> {
                val state4 = obj as LoadState?
                if (state4 == LoadState.LOADING_FAILED) {
                    fragment.binding.timeLineView.showRefreshState(LoadState.LOADING_COMPLETE)
                    fragment.postAdapter.showError(state4.error)
                } else {
                    fragment.binding.timeLineView.showRefreshState(state4)
                }
            }
            11 -> {
                val state5 = obj as LoadState?
                if (state5 == LoadState.LOADING_FAILED) {
                    fragment.binding.timeLineView.showLoadState(LoadState.LOADING_COMPLETE)
                    fragment.postAdapter.showError(state5.error)
                } else {
                    fragment.binding.timeLineView.showLoadState(state5)
                }
            }
        }
    }

    /**
     * For the item at position i: reports it to analytics, removes it from stories, then opens a
     * screen with tracking built from the current tag, the post and the fragment's source. A null
     * post throws at the itemId line. Example: position 3 under a non-primary tab opens the main
     * feed for that tab with itemPosition 3.
     */
    override fun bind(i: Int, post: Post?) {
        fragment.analyticViewModel.onItemUpdated(post, i, fragment.exploreViewModel.currentTag)
        fragment.exploreViewModel.removeStory(post)
        val tab = fragment.exploreViewModel.currentTag
        val source = fragment.mSource
        val builder = TrackingInfo.Builder(AnalyticsEventType.FeedPage.value)
        builder.sourceId = tab.id
        builder.sourceName = tab.label
        builder.itemId = post!!.id
        builder.referrer = post.title
        builder.itemPosition = i
        builder.campaign = source.campaign
        val trackingInfo: TrackingInfo = builder.build()
        // Non-primary tabs open the main feed for that tab; the primary tab opens posts similar to
        // this one.
        if (!tab.isPrimary) {
            fragment.startActivity((NavigatorProvider.getInstance() as DefaultNavigator).mainFeedV2Intent(fragment.requireActivity(), trackingInfo, tab))
        } else {
            fragment.startActivity((NavigatorProvider.getInstance() as DefaultNavigator).similarPostsForPostWithTabIntent(fragment.requireActivity(), trackingInfo, post, tab))
        }
    }

    override fun onPostClick(influencer: Influencer?) {
        // isNapEnabled must be exactly true; false, null or a null influencer does nothing.
        if (ExploreConfig.instance.isNapEnabled == true && influencer != null) {
            fragment.startActivity((NavigatorProvider.getInstance() as DefaultNavigator).influencerWithPostIntent(fragment.requireActivity(), fragment.mSource, influencer, false))
        }
    }
}
