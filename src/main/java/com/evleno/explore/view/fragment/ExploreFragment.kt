package com.evleno.explore.view.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fsn.nds.app.explore.views.ExploreFragment as FsnExploreFragment
import com.google.firebase.firestore.core.a_2
import com.evleno.explore.ExploreConfig
import com.evleno.explore.R
import com.evleno.explore.databinding.ExploreFeedScrollBaseBinding
import com.evleno.explore.infrastructure.analytics.model.AnalyticsEventType
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config
import com.evleno.explore.infrastructure.model.Banner
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.utils.recyclerview.DiffRxUtils
import com.evleno.explore.utils.recyclerview.decorator.GridItemDecoration
import com.evleno.explore.utils.recyclerview.decorator.GridSpacingDecoration
import com.evleno.explore.utils.recyclerview.decorator.ListSpacingDecoration
import com.evleno.explore.utils.recyclerview.decorator.StaggeredItemDecoration
import com.evleno.explore.view.adapter.PostsAdapter
import com.evleno.explore.view.adapter.TagBarAdapter
import com.evleno.explore.view.model.CarouselConfig
import com.evleno.explore.view.model.GridSizeConfig
import com.evleno.explore.view.model.ImageSettings
import com.evleno.explore.view.model.PostStatus
import com.evleno.explore.view.model.TrackingInfo
import com.evleno.explore.view.widget.ExploreErrorView
import com.evleno.explore.view.widget.PageLoadLayout
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView
import com.evleno.explore.viewmodel.ExploreFeedActions
import com.evleno.explore.viewmodel.ExploreFeedViewModel
import com.evleno.explore.viewmodel.ExploreVideoViewModel
import com.evleno.explore.viewmodel.FeedCallbacks
import com.evleno.explore.viewmodel.PlayerViewModel
import com.evleno.explore.viewmodel.ViewModels
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.j9
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ExploreFragment :
    BaseExploreFragment(),
    ExploreCarouselView.CarouselListener,
    TagBarAdapter.TagBarListener {
    lateinit var mSource: TrackingInfo

    lateinit var exploreViewModel: ExploreFeedViewModel
    lateinit var analyticViewModel: FeedCallbacks
    lateinit var introductionViewModel: PlayerViewModel
    lateinit var sessionViewModel: ExploreVideoViewModel
    lateinit var bannerViewModel: ExploreFeedActions
    lateinit var tagsAdapter: TagBarAdapter
    lateinit var postAdapter: PostsAdapter
    lateinit var binding: ExploreFeedScrollBaseBinding
    val config: ExploreFeedUXV2Config =
        ExploreConfig.instance.getFeedConfig()
    val disposables = CompositeDisposable()

    /**
     * Whatever pos is, this always switches to the default tag from config. pos is used only for
     * tracking.
     */
    override fun onTagSelected(pos: Int) {
        onTagClicked(
            ExploreTab.withIdAndLabel(
                config.getDefaultTagId(),
                config.getDefaultTagName(),
            ),
            pos,
        )
    }

    override fun loadData() {
        // This can run before onCreate. Without the guard, reading the lateinit property would
        // throw.
        if (this::analyticViewModel.isInitialized) {
            analyticViewModel.trackPageLoad()
        }
    }

    override fun reloadContent() {
        // This may be called before onCreateView has inflated the binding. In that case there is
        // nothing to scroll.
        if (this::binding.isInitialized) {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    override fun bindSource(source: TrackingInfo) {
        // The source is always stored, so onCreate can hand it to the analytics view model created
        // later.
        mSource = source
        if (this::analyticViewModel.isInitialized) {
            analyticViewModel.setSource(source)
        }
    }

    /**
     * Builds the tracking info for one banner. Profile id and url come from the selected tab's id
     * and label, and the bucket comes from mSource, so mSource must already be set. The screen is
     * the FeedPage value followed by ".banner".
     */
    fun buildBannerSource(banner: Banner, pos: Int): TrackingInfo {
        val sessionInfo: ExploreTab = exploreViewModel.getSelectedTab()
        val base: TrackingInfo = mSource
        val builder = TrackingInfo.Builder(AnalyticsEventType.FeedPage.value)
        builder.profileId = sessionInfo.getId()
        builder.profileUrl = sessionInfo.getLabel()
        builder.destinationUrl = banner.getCtaLink().getPrimaryUrl()
        builder.feedId = banner.getTitle()
        builder.position = pos
        builder.screen = AnalyticsEventType.FeedPage.value + ".banner"
        builder.bucket = base.bucket
        return builder.build()
    }

    /**
     * When the agency feed is on, the container is shown even if no child fragment can be made.
     * That happens with no network or an empty agency name, and the container then stays empty.
     */
    fun loadFeedFragment() {
        if (config.isAgencyFeedEnabled()) {
            binding.feedFragmentContainer.visibility = View.VISIBLE
            val agencyName = config.getAgencyName()
            val baseUrl = config.getBaseUrl()
            val dbUrl = config.getDbUrl()
            val exploreConfig = ExploreConfig.instance
            val loadingStateCallback = FsnLoadingStateCallback(this@ExploreFragment)
            val network = exploreConfig.network
            val defaultFeedFragment: FsnExploreFragment? =
                if (network != null && !TextUtils.isEmpty(agencyName)) {
                    network.createFeedFragment(
                        agencyName,
                        baseUrl,
                        dbUrl,
                        loadingStateCallback,
                    )
                } else {
                    null
                }
            if (defaultFeedFragment != null) {
                // replace, not add, so the container never holds more than one feed fragment.
                childFragmentManager.beginTransaction()
                    .replace(binding.feedFragmentContainer.id, defaultFeedFragment)
                    .commit()
            }
        } else {
            // With the agency feed off, the load state is set straight to complete-with-no-result.
            exploreViewModel.setLoadState(LoadState.LOADING_COMPLETE_WITH_NO_RESULT)
        }
    }

    /**
     * A click is always tracked at position 0, whichever carousel page is showing.
     */
    override fun onBannerClicked(banner: Banner) {
        val sessionInfo: ExploreTab = exploreViewModel.getSelectedTab()
        analyticViewModel.trackBannerClick(banner, buildBannerSource(banner, 0), sessionInfo)
        // Copies mSource field by field, changing only the screen to the banner screen. The copy
        // is what the opened destination receives as its source.
        val sourceBuilder = TrackingInfo.Builder(mSource.pageName)
        sourceBuilder.destinationUrl = mSource.destinationUrl
        sourceBuilder.feedId = mSource.feedId
        sourceBuilder.position = mSource.position
        sourceBuilder.profileId = mSource.profileId
        sourceBuilder.profileUrl = mSource.profileUrl
        sourceBuilder.originUrl = mSource.originUrl
        sourceBuilder.screen = AnalyticsEventType.FeedPage.value + ".banner"
        sourceBuilder.bucket = mSource.bucket
        val sourceRx: TrackingInfo = sourceBuilder.build()
        if (banner.getCtaLink() != null) {
            try {
                // The first non-empty link of the banner decides where it leads.
                if (!banner.getCtaLink().getPrimaryUrl().isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).getPrimaryUrlIntent(
                            requireActivity(),
                            sourceRx,
                            banner.getCtaLink().getPrimaryUrl()!!,
                            null,
                        ),
                    )
                } else if (!banner.getCtaLink().getSecondaryUrl().isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).getSecondaryUrlIntent(
                            requireActivity(),
                            sourceRx,
                            banner.getCtaLink().getSecondaryUrl()!!,
                            null,
                        ),
                    )
                } else if (!banner.getCtaLink().getFallbackUrl().isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).getFallbackUrlIntent(
                            banner.getCtaLink().getFallbackUrl()!!,
                        ),
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        val banners: List<Banner>? = binding.bannerCarousel.getCurrentBanners()
        // An impression is sent only when the carousel holds more than one banner and the position
        // is within its list. A single banner produces no page-change impressions.
        if (!banners.isNullOrEmpty() && position < banners.size && banners.size > 1) {
            analyticViewModel.trackBannerImpression(
                banners[position],
                position,
                buildBannerSource(
                    banners[position],
                    position,
                ),
                exploreViewModel.getSelectedTab(),
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTagClicked(tag: ExploreTab?, pos: Int) {
        if (tag == null) {
            return
        }
        // The id is compared exactly. Any other tag goes on to reset the feed.
        if ("nykaanetwork" == tag.getId()) {
            // The network tag is only tracked; the feed stays as it is.
            analyticViewModel.trackNetworkTagClick()
            return
        }
        analyticViewModel.trackTagClick(
            tag,
            pos,
        )
        analyticViewModel.trackTagSwitch(tag, pos)
        // The list is emptied before the new tab is selected, so posts of the previous tab are not
        // shown under the new one while it loads.
        postAdapter.setItems(ArrayList())
        postAdapter.notifyDataSetChanged()
        exploreViewModel.selectTab(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // If arguments exist, they must carry a TrackingInfo under this key, or the cast
            // throws. If there are no arguments, bindSource must have set mSource before this
            // point, because the analytics view model below reads it.
            mSource =
                arguments.getSerializable("ExploreFragmentV2WithOutPosts.source") as TrackingInfo
        }
        exploreViewModel =
            ViewModels.getInstance().getExploreViewModelV2(
                this@ExploreFragment,
            )
        analyticViewModel =
            ViewModels.getInstance().getFeedAnalyticsViewModel(
                this@ExploreFragment,
                mSource,
            )
        sessionViewModel =
            ViewModels.getInstance().getUserSessionViewModel(
                this@ExploreFragment,
            )
        introductionViewModel =
            ViewModels.getInstance().getIntroductionViewModel(
                this@ExploreFragment,
            )
        bannerViewModel =
            ViewModels.getInstance().getBannerViewModel(
                this@ExploreFragment,
            )
        tagsAdapter = TagBarAdapter(this)
        val postActionListener = ExploreFragmentListener(this, 14)
        val retryListener = ExploreFragmentListener(this, 15)
        val settingsBuilder = ImageSettings.Builder()
        settingsBuilder.initialPageNum = config.getInitialPageNum()
        settingsBuilder.pageSize = config.getPageSize()
        settingsBuilder.fetchThreshold = config.getFetchThreshold()
        settingsBuilder.banners = config.getBanners()
        settingsBuilder.middleSpreadEnabled = config.isMiddleSpreadEnabled()
        settingsBuilder.columnCount = Int.MAX_VALUE
        settingsBuilder.imageQuality = 75
        settingsBuilder.placeHolder = config.getPlaceHolder()
        settingsBuilder.errorHolder = config.getErrorHolder()
        val settings: ImageSettings = settingsBuilder.build()
        val canEdit = config.canEdit()
        val canDelete = config.canDelete()
        val authToken = config.getAuthToken()
        val timeZone = config.getPlaceHolder()
        val status = PostStatus()
        status.canEdit = canEdit
        status.canDelete = canDelete
        status.authToken = authToken
        status.timeZone = timeZone
        val layoutType = config.getLayoutType()
        val spanSize = config.getGridSpanSize()
        val gridSizeConfig = GridSizeConfig()
        gridSizeConfig.layoutType = layoutType
        gridSizeConfig.spanSize = spanSize
        postAdapter =
            PostsAdapter(
                postActionListener,
                retryListener,
                settings,
                status,
                gridSizeConfig,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated only on the first call. Later calls return the same root and
        // skip all setup, so listeners and subscriptions are never added twice while the fragment
        // instance lives.
        if (!this::binding.isInitialized) {
            binding =
                DataBindingUtil.inflate(
                    ExploreConfig.instance.createThemedInflater(
                        requireContext(),
                    ),
                    R.layout.fragment_explore_without_post_v2,
                    container,
                    false,
                )
            binding.scrollView.setOnScrollChangeListener(
                ExploreFragmentListener(
                    this,
                    12,
                ),
            )
            binding.postHeaderContainer.visibility =
                if (config.isPostHeaderVisible()) View.VISIBLE else View.GONE
            binding.postHeaderTitle.setText(config.getPostHeaderTitle())
            binding.topBarRecyclerViewContainer.visibility =
                if (config.isTopBarVisible()) View.VISIBLE else View.GONE
            binding.timeLineView.visibility =
                if (config.isTimelineVisible()) View.VISIBLE else View.GONE
            binding.errorView.setTitle(
                resources.getString(
                    R.string.explore_something_not_right_message,
                ),
            )
            binding.errorView.setDescription(
                resources.getString(
                    R.string.explore_uh_oh_sorry_message,
                ),
            )
            binding.errorView.showActionButton()
            binding.errorView.setButtonTextColor(R.color.exploreWhite)
            binding.errorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED)
            loadFeedFragment()
            val categoryLayoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.topBarRecyclerView.layoutManager = categoryLayoutManager
            binding.topBarRecyclerView.addItemDecoration(
                ListSpacingDecoration(context, 8, 8, 20),
            )
            tagsAdapter.selectionEnabled = true
            tagsAdapter.tagConfig = config.getTagConfig()
            tagsAdapter.showIcons = false
            binding.topBarRecyclerView.adapter = tagsAdapter
            val layoutType: Int = config.getLayoutType()
            val gridSizeConfig = GridSizeConfig()
            gridSizeConfig.layoutType = layoutType
            gridSizeConfig.spanSize = config.getGridSpanSize()
            // The checks are layout type 1 with a valid size, then type 2 with a valid size, then
            // an invalid size while editing is allowed, then anything else. The layout manager
            // below uses the same checks in the same order, and the two must stay in step.
            val finalItemDecoration: RecyclerView.ItemDecoration =
                if (layoutType == 1 && gridSizeConfig.isValid()) {
                    GridItemDecoration(
                        requireContext(),
                        8,
                        20,
                        gridSizeConfig.spanSize,
                    )
                } else if (gridSizeConfig.layoutType == 2 && gridSizeConfig.isValid()) {
                    StaggeredItemDecoration(
                        requireContext(),
                        8,
                        20,
                        gridSizeConfig.spanSize,
                    )
                } else if (!gridSizeConfig.isValid() && config.canEdit()) {
                    GridSpacingDecoration(requireContext(), 1, 0, 0)
                } else {
                    GridSpacingDecoration(requireContext(), 2, 16, 20)
                }
            binding.timeLineView.getRecyclerView().addItemDecoration(finalItemDecoration)

            val finalLayoutManager: RecyclerView.LayoutManager =
                if (gridSizeConfig.layoutType == 1 && gridSizeConfig.isValid()) {
                    val layoutManager =
                        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                    layoutManager.spanSizeLookup =
                        FeedSpanSizeLookup(
                            gridSizeConfig,
                            this,
                        )
                    layoutManager
                } else if (gridSizeConfig.layoutType == 2 && gridSizeConfig.isValid()) {
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else if (!gridSizeConfig.isValid() && config.canEdit()) {
                    LinearLayoutManager(context)
                } else {
                    // The default is a 2-column grid. Its span lookup lets the footer take a
                    // different span from the posts.
                    val layoutManager = GridLayoutManager(context, 2)
                    layoutManager.spanSizeLookup = FooterSpanSizeLookup(this)
                    layoutManager
                }
            binding.timeLineView.initLayoutManager(finalLayoutManager)

            // Pull-to-refresh on the timeline is off. Refreshing goes through the swipe refresh
            // listener set further down.
            binding.timeLineView.endlessScrollEnabled = true
            binding.timeLineView.setPullToRefreshEnabled(false)

            binding.timeLineView.setOnRetryClickListener(
                PageRetryListener(
                    exploreViewModel,
                    2,
                ),
            )
            binding.timeLineView.onLoadMoreListener =
                PageRetryListener(
                    exploreViewModel,
                    3,
                )
            binding.timeLineView.setEmptyResult(PageLoadLayout.EmptyResultType.Default)
            binding.timeLineView.setErrorViewType(PageLoadLayout.ErrorViewType.NEW)
            binding.timeLineView.setAdapter(postAdapter)
            binding.bannerCarousel.setSavedState(false)
            val fragmentManager = childFragmentManager
            val carouselConfig = CarouselConfig()
            carouselConfig.width = config.getCarouselWidth()
            carouselConfig.height = config.getCarouselHeight()
            binding.bannerCarousel.setup(
                this@ExploreFragment,
                fragmentManager,
                this,
                carouselConfig,
            )
            binding.swipeRefreshLayout.setOnRefreshListener(
                ExploreFragmentListener(
                    this,
                    13,
                ),
            )
            binding.errorView.setActionButtonClickListener(
                FragmentClickAction(this, 0),
            )
            postAdapter.actionClickListener =
                FragmentClickAction(this, 1)
            disposables.add(
                exploreViewModel.observeTags(this@ExploreFragment)
                    .s(Schedulers.c)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 0),
                    ),
            )
            disposables.add(
                exploreViewModel.observeBanners(this@ExploreFragment)
                    .s(Schedulers.c).s(AndroidSchedulers.mainThread())
                    .m(ExploreFragmentListener(this, 4)),
            )
            disposables.add(
                exploreViewModel.observeLoadState(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 5),
                    ),
            )
            disposables.add(
                exploreViewModel.observePageState(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 6),
                    ),
            )
            disposables.add(
                exploreViewModel.observeErrors(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 7),
                    ),
            )
            // This subscription passes each post list to the analytics view model. The one further
            // down applies the same stream to postAdapter as a diff against its current items. The
            // two subscriptions are independent.
            disposables.add(
                exploreViewModel.observePosts(
                    this@ExploreFragment,
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(PostListConsumer(analyticViewModel, 2)),
            )
            // Scroll events are debounced, so the listener gets one event only after scrolling has
            // paused for 500 ms, not one per pixel.
            disposables.add(
                Observable.fromPublisher(
                    binding.timeLineView.getScrollChangeFlowable(),
                )
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ExploreFragmentListener(
                            this,
                            8,
                        ),
                    ),
            )
            disposables.add(
                exploreViewModel.observeRefreshState(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 9),
                    ),
            )
            disposables.add(
                exploreViewModel.observeSelectedTag(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 10),
                    ),
            )
            disposables.add(
                DiffRxUtils.bindDiff(
                    exploreViewModel.observePosts(this@ExploreFragment),
                    postAdapter,
                    postAdapter.getItems(),
                    ExploreFragmentListener(
                        this,
                        11,
                    ),
                ),
            )
            disposables.add(
                exploreViewModel.observeEmptyState(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 1)),
            )
            disposables.add(
                exploreViewModel.observeScrollToTop(this@ExploreFragment)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 2)),
            )
            disposables.add(
                j9(
                    sessionViewModel.observeSession(this),
                ).s(Schedulers.c).observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 3)),
            )
            // The feed is fetched only when the view model has not loaded it yet. This avoids a
            // second request if the view model already holds the feed.
            if (!exploreViewModel.isLoaded()) exploreViewModel.loadFeed()
            // Status 1 runs an action after 250 ms. Status 2 waits for the delay set in
            // ExploreConfig. Status 3 waits 600 ms and only when attached to a context. Any other
            // status schedules nothing.
            val status2: Int = introductionViewModel.getIntroductionStatus(mSource)
            if (status2 == 1) {
                // Handler() with no looper posts to the thread calling onCreateView, which is the
                // main thread.
                Handler().postDelayed(
                    DelayedFragmentAction(this, 0),
                    250,
                )
            } else if (status2 == 2) {
                val delay = ExploreConfig.instance.getDelayMs()
                val text = ExploreConfig.instance.getLabel()
                Handler().postDelayed(
                    a_2(26, this, text),
                    delay,
                )
            } else if (status2 == 3) {
                if (context != null) {
                    Handler().postDelayed(
                        DelayedFragmentAction(this, 1),
                        600,
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * Subscriptions are released here rather than when the view is destroyed, because the binding
     * they drive is kept for the whole life of the fragment.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analyticViewModel.onScreenResumed()
        // The refresh indicator is cleared on resume unless a load is still running, so it is not
        // left spinning after returning to the screen.
        if (exploreViewModel.getLoadState() !=
            LoadState.LOADING
        ) {
            binding.timeLineView.setRefreshing(false)
        }
    }

    companion object {
        const val INITIAL_OFFSET = 0
    }
}
