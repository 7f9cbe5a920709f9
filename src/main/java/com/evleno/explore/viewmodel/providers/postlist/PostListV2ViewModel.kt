/*
 * Holds the tag list, the selected tag, the post list and three loading states as LiveData, and
 * brokers their loading. isPlaying() is the full reload: it cancels requests, clears state, and
 * issues the post and tag requests whose callbacks write results back into these fields. selectTag
 * keeps each tag's list state in an LRU cache so switching back restores it. refreshIfStale
 * reloads after a minute, or after a ResetEvent sets needsRefresh. Views observe everything
 * through lifecycle-bound, latest-only Flowables.
 */
package com.evleno.explore.viewmodel.providers.postlist

import android.app.Application
import android.util.LruCache
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toPublisher
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.api.ExploreApiFactory
import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi
import com.evleno.explore.infrastructure.api.request.FeedFilterRequest
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config
import com.evleno.explore.infrastructure.events.provider.RxEventBus
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.infrastructure.model.PageRequest
import com.evleno.explore.infrastructure.model.PageType
import com.evleno.explore.utils.TrackingConstants.RecommendationSource
import com.evleno.explore.viewmodel.ExploreFeedViewModel
import com.evleno.explore.viewmodel.model.LoadState
import com.evleno.explore.viewmodel.model.operation.PostListImpl
import io.reactivex.Flowable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest
import io.reactivex.schedulers.Schedulers

/**
 * A variant of PostListViewModel which also brokers access to tags, in two lists
 */
class PostListV2ViewModel(application: Application) :
    BasePostListViewModel(application), ExploreFeedViewModel {

    /**
     * Set when a reset event asks for the data to be reloaded
     */
    var needsRefresh = false

    /**
     * All the available tags
     */
    val tagList: MutableLiveData<List<ExploreTab>?> = MutableLiveData()

    /**
     * The loading state of the tag list
     */
    val tagLoadingState: MutableLiveData<LoadState?> = MutableLiveData()

    /**
     * The current tag
     */
    private val selectedTag: MutableLiveData<ExploreTab?> = MutableLiveData()

    /**
     * The post list for the current tag
     */
    val postList: MutableLiveData<List<Banner>?> = MutableLiveData()

    /**
     * The loading state for the current post list
     */
    val postLoadingState: MutableLiveData<LoadState?> =
        MutableLiveData()

    /**
     * The loading state of the secondary list
     */
    val footerState: MutableLiveData<LoadState?> =
        MutableLiveData()

    /**
     * The map which stores the current position of each feed
     */
    val scrollPositions: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()

    /**
     * The API to use to fetch content
     */
    private val api: ExploreRetrofitApi = ExploreApiFactory.create(this, application)

    /**
     * a LRU cache of scroll states for feeds
     */
    private val scrollStateCache = LruCache<ExploreTab, PostListState>(12)

    /**
     * The Explore config
     */
    val config: ExploreFeedUXV2Config = ExploreConfig.instance.getBannerConfig()

    /**
     * Starts at 0, so the first refreshIfStale check always counts as stale.
     */
    private var lastLoadTime: Long = 0

    /**
     * The default tag is set before the reload runs. The bus consumer only flips needsRefresh on
     * ResetEvent.
     */
    init {
        resetCurrentTag()
        isPlaying()
        RxEventBus().subscribe(this, LoadingStateCombiner(this))
    }

    /**
     * Return the current tag
     */
    override val currentTag: ExploreTab
        get() = selectedTag.value ?: ExploreTab.withIdAndLabel(
            config.defaultTagId,
            config.defaultTagName
        )

    /**
     * combineLatest emits only after all three sources have emitted once, then on every change.
     * Each source is subscribed on the io scheduler.
     */
    override fun observeCombinedState(owner: LifecycleOwner): Flowable<LoadState> {
        val fosrc = FlowableOnBackpressureLatest(Flowable.fromPublisher(footerState.toPublisher(owner)))
            .subscribeOn(Schedulers.io())
        val posrc = FlowableOnBackpressureLatest(Flowable.fromPublisher(postLoadingState.toPublisher(owner)))
            .subscribeOn(Schedulers.io())
        val tlsrc = observeTagLoadingState(owner).subscribeOn(Schedulers.io())
        return Flowable.combineLatest(
            Functions.toFunction(LoadingStateCombiner(this)),
            fosrc,
            posrc,
            tlsrc
        )
    }

    /**
     * Cause tags and posts to be reloaded
     */
    override fun isPlaying(): Boolean {
        lastLoadTime = System.currentTimeMillis()
        // Any in-flight state is marked LOADING_CANCELLED before being nulled below.
        cancelPendingLoads()
        /*
         * Clear state
         */
        tagLoadingState.value = (null)
        postLoadingState.value = (null)
        footerState.value = (null)
        // Saved per-tag list states are dropped, so tags reselected after a reload start fresh.
        scrollStateCache.evictAll()
        /*
         * Hide content until it's loaded
         */
        postList.value = (ArrayList<Banner>())
        tagList.value = (ArrayList<ExploreTab>())
        // This also resets the selected tag to the default and clears needsRefresh.
        markFresh()
        val api: ExploreRetrofitApi = api
        // Only trigger loads if the tags or posts are currently not loading
        if (config.isNewFeedEnabled) {
            // Requests page 0 with DEFAULT_TAG_PAGE_SIZE (10) posts; TagPostsCallback fills
            // postList and postLoadingState.
            if (postLoadingState.getValue() !== LoadState.LOADING) {
                postLoadingState.value =
                    (LoadState.LOADING)
                val request = FeedFilterRequest()
                request.setCount(DEFAULT_TAG_PAGE_SIZE)
                request.page = 0
                api.fetchPost(
                    request,
                    TagPostsCallback(this)
                )
            }
        } else {
            // A disabled feed settles at NO_RESULT so the combined state cannot stay LOADING.
            postList.value =
                ArrayList<Banner>()
            postLoadingState.value =
                (LoadState.LOADING_COMPLETE_WITH_NO_RESULT)
        }
        if (config.isTopFilterTagsEnabled) {
            if (tagLoadingState.getValue() !== LoadState.LOADING) {
                tagLoadingState.value =
                    (LoadState.LOADING)
                // TagListCallback writes tagList and tagLoadingState when the request ends.
                api.fetchTags(TagListCallback(this))
            }
        } else {
            tagList.value =
                ArrayList<ExploreTab>()
            tagLoadingState.value =
                (LoadState.LOADING_COMPLETE_WITH_NO_RESULT)
        }
        // The result is whatever the base class returns.
        return super.isPlaying()
    }

    /**
     * Set the view state
     */
    override fun setViewState(pageRequest: PageRequest?) {
        // A POST_DETAILS request only acts when the selected tag is of type TAG. It always returns
        // early, so no full reload follows.
        if (pageRequest != null && pageRequest.page == PageType.POST_DETAILS) {
            val tag = selectedTag.value
            if (tag != null && tag.type == RecommendationSource.TAG) {
                /*
                 * Fetch post by URL
                 */
                cancelPendingLoads()
                resetState()
                val exploreCallback = SinglePostCallback(pageRequest, this)
                // SinglePostCallback puts the single fetched post into the base class's posts.
                api.fetchByUrl(pageRequest.id, exploreCallback)
            }
            return
        }
        cancelPendingLoads()
        // Every other request, including null, triggers a full reload.
        isPlaying()
    }

    /**
     * Refresh if the current data is older than LOAD_VALIDITY_TIME or the needsRefresh flag is set
     */
    override fun refreshIfStale(): Boolean {
        // Example: lastLoadTime 10000 and now 75000 gives 65000 > 60000, so reload; at now 50000
        // (40000) it reloads only if needsRefresh is set.
        if (System.currentTimeMillis() - lastLoadTime > LOAD_VALIDITY_TIME || needsRefresh) {
            cancelPendingLoads()
            resetCurrentTag()
            resetState()
            return isPlaying()
        } else {
            return false
        }
    }

    override fun observeCurrentTag(owner: LifecycleOwner): FlowableOnBackpressureLatest<ExploreTab?> {
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(selectedTag.toPublisher(owner)))
    }

    /**
     * Clears needsRefresh, so a ResetEvent handled before this call does not force another reload.
     */
    override fun markFresh() {
        resetCurrentTag()
        lastLoadTime = System.currentTimeMillis()
        needsRefresh = false
    }

    override fun setScrollPositions(scrollPositions: Pair<Int, Int>) {
        this.scrollPositions.value = scrollPositions
    }

    /**
     * Does nothing when the feed is disabled or no tag is selected.
     */
    override fun fetchPage(
        page: Int,
        count: Int,
        mutableLiveList: PostListImpl<*>?,
        state: MutableLiveData<*>?
    ) {
        if (config.isFeedEnabled) {
            selectedTag.value.let { tag ->
                if (tag != null) {
                    val request = FeedFilterRequest()
                    request.setCount(count)
                    request.page = page
                    val api = api
                    // Example: a primary tag with id "all" uses fetchPostList; any other tag,
                    // primary or not, goes through fetchPostByTag with its id.
                    when {
                        !tag.isPrimary -> api.fetchPostByTag(
                            request,
                            createCallback(mutableLiveList,state),
                            tag.id
                        )
                        tag.isPrimary && tag.id != "all" -> api.fetchPostByTag(
                            request,
                            createCallback(mutableLiveList,state),
                            tag.id
                        )
                        else -> api.fetchPostList(request, createCallback(mutableLiveList,state))
                    }
                }

            }
        }
    }

    /**
     * Cancel any request in flight
     */
    fun cancelPendingLoads() {
        // Only states still LOADING become LOADING_CANCELLED; finished or failed states keep their
        // value.
        api.clearDisposables()
        if (tagLoadingState.getValue() === LoadState.LOADING) {
            tagLoadingState.value =
                (LoadState.LOADING_CANCELLED)
        }
        if (postLoadingState.getValue() === LoadState.LOADING) {
            postLoadingState.value =
                (LoadState.LOADING_CANCELLED)
        }
        if (footerState.getValue() === LoadState.LOADING) {
            footerState.value =
                (LoadState.LOADING_CANCELLED)
        }
        cancelLoading()
    }

    /**
     * Listen to changes to the main list
     */
    override fun observePosts(owner: LifecycleOwner): FlowableOnBackpressureLatest<List<Banner>?> {
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(postList.toPublisher(owner)))
    }

    /**
     * Reset the current tag to the configured default tag
     */
    fun resetCurrentTag() {
        // This is the same default that currentTag falls back to.
        val tab = ExploreTab.withIdAndLabel(config.defaultTagId, config.defaultTagName)
        selectedTag.value = (tab)
    }

    override fun observeTagLoadingState(owner: LifecycleOwner): FlowableOnBackpressureLatest<LoadState?> {
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(tagLoadingState.toPublisher(owner)))
    }

    override fun observeTagList(lifecycleOwner: LifecycleOwner): FlowableOnBackpressureLatest<List<ExploreTab>?> {
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(tagList.toPublisher(lifecycleOwner)))
    }

    override fun selectTag(tag: ExploreTab?) {
        // Null or the already-selected tag is a no-op, so no load is cancelled.
        if (tag != null && tag != selectedTag.value) {
            cancelPendingLoads()
            if (selectedTag.value != null) {
                // Saves the outgoing tag's state under that tag. The cache keeps 12 tags and
                // evicts the least recently used.
                scrollStateCache.put(selectedTag.value, saveState())
            }
            // Read before selectedTag changes, so this is the incoming tag's saved state.
            val state = scrollStateCache[tag]
            selectedTag.value = tag
            if (state != null) {
                restoreState(state)
            } else {
                setLoadState(null)
                secondaryLoadState.value = null
                detailLoadState.value = null
                // This calls the base reload. This class's isPlaying would reset the tag to the
                // default through markFresh.
                super.isPlaying()
            }
        }
    }


    override fun reloadFromBase(): Boolean {
        return super<BasePostListViewModel>.isPlaying()
    }

    override fun setFooterState(loadState: LoadState?) {
        // The footer state is the third input to observeCombinedState.
        footerState.value = (loadState)
    }

    companion object {
        /**
         * How long loaded data stays fresh, in milliseconds
         */
        private const val LOAD_VALIDITY_TIME = 60000L

        /**
         * Page size of the initial post request
         */
        private const val DEFAULT_TAG_PAGE_SIZE = 10
    }
}
