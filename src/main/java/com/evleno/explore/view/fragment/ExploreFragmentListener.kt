/*
 * Routes values from the fragment's observed streams, and its refresh, scroll, bind and click
 * callbacks, into the fragment's views, adapters and view models. Each instance serves one stream,
 * and the switchId fixed at construction picks the single branch of accept that runs for it. All
 * branches read and change state owned by the fragment: its binding, post and tag adapters, and
 * its explore, session, banner and analytics view models. bind and onPostClick open other screens
 * through the shared navigator, while onScrollChange pauses or plays the banner carousel as it
 * leaves or enters view.
 */
package com.evleno.explore.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.infrastructure.model.Influencer
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.adapter.FeedAdapter
import com.evleno.explore.view.adapter.PostsAdapterV2
import com.evleno.explore.view.model.TrackingInfo
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.functions.Consumer

// Shared listener for the fragment; switchId selects which observed stream accept() handles.
class ExploreFragmentListener(
    private val fragment: ExploreFragmentV2WithOutPosts,
    private val switchId: Int
) : Consumer<Any?>, NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener,
    FeedAdapter.ItemBinder, FeedAdapter.PostClickListener {

    @Throws(Exception::class)
    override fun accept(o: Any?) {
        // Ids 0 to 10 each have their own branch, and any other id treats the value as a list of
        // feed items. A value of the wrong type makes the cast throw out of accept.
        when (switchId) {
            0 -> {
                // A null state is passed to the loading view as is, and then falls to the else
                // branch, which shows the content.
                val loadState = o as LoadState?
                fragment.binding.loadingView.setLoadingState(loadState)
                when (loadState) {
                    // Stopping the swipe spinner here leaves the full-screen loading view as the
                    // only progress indicator.
                    LoadState.LOADING -> {
                        fragment.binding.coordinatorLayout.visibility = View.GONE
                        fragment.binding.loadingView.visibility = View.VISIBLE
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                    // Unlike LOADING and the other states, failure does not reset isRefreshing.
                    LoadState.LOADING_FAILED -> {
                        fragment.binding.coordinatorLayout.visibility = View.GONE
                        fragment.binding.loadingView.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.binding.coordinatorLayout.visibility = View.VISIBLE
                        fragment.binding.loadingView.visibility = View.GONE
                        fragment.binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
            1 -> {
                // A null or non-Boolean value throws here, since the cast is to a non-null
                // Boolean.
                fragment.postAdapter.setFooterNoItems(o as Boolean)
            }
            2 -> {
                val adapter = fragment.postAdapter
                // The boolean is worked out before posting, so the posted block captures only the
                // flag and the adapter.
                val loadMoreLoading = (o as LoadState?) == LoadState.LOADING
                // The footer change runs on the main looper after the current message, and only
                // the last position is redrawn; with 21 items that is position 20.
                Handler(Looper.getMainLooper()).post {
                    adapter.footerState = if (loadMoreLoading) PostsAdapterV2.FooterState.Loading else PostsAdapterV2.FooterState.Hidden
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
            }
            3 -> {
                // The emitted value is ignored: the feed is cleared first, then the view model
                // gets the request the session view model hands over.
                fragment.clearFeed()
                fragment.exploreViewModel.setViewState(fragment.sessionViewModel.takePendingRequest())
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val banners = o as List<Banner>?
                if (!banners.isNullOrEmpty()) {
                    // Banners are replaced only for a non-empty list, so null or empty just hides
                    // the carousel and leaves the old banners set.
                    fragment.binding.carouselView.setBanners(banners)
                }
                fragment.binding.carouselView.visibility =
                    if (!banners.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val visibleTags = o as List<ExploreTab>?

                val items = ArrayList<ExploreTab>()
                // The adapter is given the new list before it is filled, and addAll then fills
                // that same list. A null value leaves it empty and hides the container.
                fragment.tagsAdapter.items = items

                if (visibleTags != null) {
                    items.addAll(visibleTags)
                }
                fragment.tagsAdapter.notifyDataSetChanged()
                fragment.binding.topBarRecyclerViewContainer.visibility =
                    if (!visibleTags.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            6 -> {
                val value = o as LoadState?
                if (value != null) {
                    // A null state changes nothing, and placeholder mode is on only while the
                    // state is LOADING.
                    fragment.tagsAdapter.placeholderMode = value == LoadState.LOADING
                    fragment.tagsAdapter.notifyDataSetChanged()
                }
            }
            7 -> {
                val exploreTab = o as ExploreTab?
                if (exploreTab != null) {
                    // The whole tag list is redrawn so that the old and new selections both
                    // update.
                    fragment.tagsAdapter.selectedTag = exploreTab
                    fragment.tagsAdapter.notifyDataSetChanged()
                    // we want to scroll to leftmost tag when primary tag is selected
                    if (exploreTab.isPrimary) {
                        fragment.binding.topBarRecyclerView.smoothScrollToPosition(0)
                    }
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = o as Pair<Int, Int>?
                if (pair != null) {
                    // A null pair is ignored, and any other pair is passed on unchanged.
                    fragment.exploreViewModel.setScrollPositions(pair)
                }
            }
            9 -> {
                val loadState = o as LoadState?
                if (loadState == LoadState.LOADING_FAILED) {
                    // On failure the timeline shows LOADING_COMPLETE rather than the failure, and
                    // the error is shown through the post adapter.
                    fragment.binding.timeLineView.showLoadState(LoadState.LOADING_COMPLETE)
                    fragment.postAdapter.showError(loadState.error)
                } else {
                    fragment.binding.timeLineView.showLoadState(loadState)
                }
            }
            10 -> {
                val loadState = o as LoadState?
                if (loadState == LoadState.LOADING_FAILED) {
                    // Refresh failures are handled the same way as in branch 9, but through the
                    // timeline's refresh state.
                    fragment.binding.timeLineView.showRefreshState(LoadState.LOADING_COMPLETE)
                    fragment.postAdapter.showError(loadState.error)
                } else {
                    fragment.binding.timeLineView.showRefreshState(loadState)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = o as List<Any>?
                if (items != null) {
                    // Only Post entries reach the adapter: a list of Post, Banner, Post gives two
                    // posts.
                    fragment.postAdapter.setContents(items.filterIsInstance<Post>())
                }
            }
        }
    }

    /**
     * Called for a bound post. It reports the item to analytics and removes its story, then builds
     * tracking info from the current tag and the post and opens a screen.
     */
    override fun bind(position: Int, post: Post) {
        fragment.analyticViewModel.onItemUpdated(
            post,
            position,
            fragment.exploreViewModel.currentTag
        )

        fragment.exploreViewModel.removeStory(post)

        val tab = fragment.exploreViewModel.currentTag
        val source = fragment.mSource
        val builder = TrackingInfo.Builder(AnalyticsEventType.FeedPage.value)
        builder.sourceId = tab.id
        builder.sourceName = tab.label
        builder.itemId = post.id
        builder.referrer = post.title
        builder.itemPosition = position
        builder.campaign = source.campaign
        val trackingInfo = builder.build()

        // This cast throws if the provider holds a navigator of another type.
        val navigator = NavigatorProvider.getInstance() as DefaultNavigator
        // A non-primary tab opens the V2 main feed for that tab, while the primary tab opens
        // similar posts for this post.
        if (!tab.isPrimary) {
            val v2Intent = navigator.mainFeedV2Intent(
                fragment.requireActivity(),
                trackingInfo,
                tab
            )

            fragment.startActivity(v2Intent)

        } else {
            val intent = navigator.similarPostsForPostWithTabIntent(
                fragment.requireActivity(),
                trackingInfo,
                post,
                tab
            )
            fragment.startActivity(intent)

        }
    }

    override fun onPostClick(influencer: Influencer?) {
        // A null isNapEnabled counts as off, since only true passes the comparison.
        val napEnabled = ExploreConfig.instance.isNapEnabled == true
        if (napEnabled && influencer != null) {
            fragment.startActivity(
                (NavigatorProvider.getInstance() as DefaultNavigator).influencerWithPostIntent(
                    fragment.requireActivity(),
                    fragment.mSource, influencer, false
                )
            )
        }
    }

    /**
     * Pulling to refresh clears the feed first, then calls isPlaying on the explore view model.
     */
    override fun onRefresh() {
        fragment.clearFeed()
        fragment.exploreViewModel.isPlaying()
    }

    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // This runs only when the new feed is enabled. The scroll view's child must be a ViewGroup
        // with more than one child, and its first child must be the carousel.
        if (fragment.config.isNewFeedEnabled) {
            if (view.childCount > 0 && view.getChildAt(0) is ViewGroup) {
                val childView = view.getChildAt(0) as ViewGroup
                if (childView.childCount > 1) {
                    val firstChild = (view.getChildAt(0) as ViewGroup).getChildAt(0)
                    if (firstChild is ExploreCarouselView) {
                        // With a carousel 300 px high, a scrollY of 300 pauses the banners and 299
                        // plays them. The check runs on every scroll event, so play or pause is
                        // called again each time.
                        if (scrollY >= firstChild.height) {
                            fragment.bannerViewModel.pause()
                        } else {
                            fragment.bannerViewModel.play()
                        }
                    }
                }
            }
        }
    }
}
