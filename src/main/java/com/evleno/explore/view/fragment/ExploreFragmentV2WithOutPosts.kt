/*
 * Runs an explore screen made of a tag bar, a banner carousel, a post timeline and, when
 * configured, a child feed fragment placed in contentFrame. onCreate reads the tracking source
 * from the arguments, gets the view models and builds the post adapter from the banner config.
 * onCreateView inflates the binding once, picks the timeline's layout manager and spacing from the
 * same config, and subscribes to the view model streams on the main thread through one shared
 * CompositeDisposable. Tag and banner taps are reported to analyticViewModel first, then either
 * select a tag in exploreViewModel or start an activity. onDestroy drops pending delayed actions
 * and disposes every subscription.
 */
package com.evleno.explore.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.fragment.app.Fragment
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
import com.evleno.explore.view.adapter.PostsAdapterV2
import com.evleno.explore.view.adapter.TagBarAdapter
import com.evleno.explore.view.model.GridSizeConfig
import com.evleno.explore.view.model.ImageSettings
import com.evleno.explore.view.model.PostStatus
import com.evleno.explore.view.model.TrackingInfo
import com.evleno.explore.view.model.VisibleRange
import com.evleno.explore.view.adapter.PostsAdapterV2.FooterState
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
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Acts as the carousel's listener for banner clicks and page changes, and as the tag bar's
 * listener. All adapters and view models are set in onCreate, so every callback that touches them
 * needs onCreate to have run.
 */
class ExploreFragmentV2WithOutPosts :
    BaseExploreFragment(),
    ExploreCarouselView.CarouselListener,
    TagBarAdapter.TagBarListener {
    /**
     * Tracking source for this screen. It is set from the arguments in onCreate or earlier by
     * bindSource. It is read by onCreate, buildBannerSource, onBannerClick and onCreateView, and
     * reading it before either sets it throws, because it is lateinit.
     */
    lateinit var mSource: TrackingInfo

    lateinit var exploreViewModel: ExploreFeedViewModel
    lateinit var analyticViewModel: FeedCallbacks
    lateinit var introductionViewModel: PlayerViewModel
    lateinit var sessionViewModel: ExploreVideoViewModel
    lateinit var bannerViewModel: ExploreFeedActions
    lateinit var tagsAdapter: TagBarAdapter
    lateinit var postAdapter: PostsAdapterV2
    lateinit var binding: ExploreFeedScrollBaseBinding
    /**
     * Read once when the fragment is constructed. Visibility flags, adapter settings, the carousel
     * sizes and the layout choice in onCreateView all come from this one snapshot.
     */
    val config: ExploreFeedUXV2Config =
        ExploreConfig.instance.getBannerConfig()
    /**
     * Every subscription made in onCreateView is added here, and the whole set is disposed
     * together in onDestroy.
     */
    val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so the delayed actions posted in onCreateView run on the UI
     * thread. onDestroy clears every callback it still holds.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * The tag at pos is not looked up. A tab is always built from the configured default id and
     * name, and pos is passed along unchanged.
     */
    override fun onTagSelected(pos: Int) {
        onTagClicked(
            ExploreTab.withIdAndLabel(
                config.defaultTagId,
                config.defaultTagName,
            ),
            pos,
        )
    }

    /**
     * Can be called before onCreate, in which case nothing happens. After onCreate the retry is
     * sent to the analytics view model.
     */
    override fun loadData() {
        if (this::analyticViewModel.isInitialized) {
            analyticViewModel.onRetry()
        }
    }

    /**
     * Only scrolls the outer scroll view back to the top; it loads nothing. Before the view is
     * inflated, the call does nothing.
     */
    override fun reloadContent() {
        if (this::binding.isInitialized) {
            binding.nestedScrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * If this runs before onCreate, the stored source is what getPostViewModel receives later.
     * onCreate still replaces it whenever the fragment has arguments.
     */
    override fun bindSource(source: TrackingInfo) {
        mSource = source
        if (this::analyticViewModel.isInitialized) {
            analyticViewModel.onSelectionChanged(source)
        }
    }

    /**
     * Builds the analytics source for one banner. Source id and name come from the current tag,
     * item id and referrer from the banner, the position from pos, the campaign from mSource, and
     * the variant is the feed page value plus ".banner". For example, pos 2 gives itemPosition 2.
     * Needs exploreViewModel and mSource to be set.
     */
    fun buildBannerSource(banner: Banner, pos: Int): TrackingInfo {
        val sessionInfo: ExploreTab = exploreViewModel.currentTag
        val base: TrackingInfo = mSource
        val builder = TrackingInfo.Builder(AnalyticsEventType.FeedPage.value)
        builder.sourceId = sessionInfo.getId()
        builder.sourceName = sessionInfo.getLabel()
        builder.itemId = banner.getCtaLink().getPostId()
        builder.referrer = banner.getTitle()
        builder.itemPosition = pos
        builder.variant = AnalyticsEventType.FeedPage.value + ".banner"
        builder.campaign = base.campaign
        return builder.build()
    }

    /**
     * Called once per inflated binding. When the IDN flag is on, contentFrame is made visible even
     * if no fragment ends up placed in it. When the flag is off, the feed footer is set to a
     * finished load with no result.
     */
    fun loadFeedFragment() {
        if (config.isIdnEnabled) {
            binding.contentFrame.visibility = View.VISIBLE
            val agencyName = config.idnPageType
            val baseUrl = config.idnPageData
            val dbUrl = config.idnPageSection
            val exploreConfig = ExploreConfig.instance
            val loadingStateCallback = LoadingStateCallback(this@ExploreFragmentV2WithOutPosts)
            val network = exploreConfig.tabFragmentFactory
            // A fragment is requested only when the factory exists and the configured page type is
            // non-empty; in every other case nothing is put in the frame.
            val defaultFeedFragment: Fragment? =
                if (network != null && !TextUtils.isEmpty(agencyName)) {
                    network.createTabFragment(
                        agencyName,
                        baseUrl,
                        dbUrl,
                        loadingStateCallback,
                    )
                } else {
                    null
                }
            if (defaultFeedFragment != null) {
                // replace swaps out any fragment already in contentFrame. commit schedules the
                // transaction instead of running it at once.
                childFragmentManager.beginTransaction()
                    .replace(binding.contentFrame.id, defaultFeedFragment)
                    .commit()
            }
        } else {
            exploreViewModel.setFooterState(LoadState.LOADING_COMPLETE_WITH_NO_RESULT)
        }
    }

    /**
     * The analytics call always uses position 0, whatever the banner's place in the carousel. It
     * is made before the link is checked, so it is recorded even when nothing opens.
     */
    override fun onBannerClick(banner: Banner) {
        val sessionInfo: ExploreTab = exploreViewModel.currentTag
        analyticViewModel.onPostAction(banner, buildBannerSource(banner, 0), sessionInfo)
        // Copies mSource field by field, changing only the variant to the banner screen. The copy
        // is what the opened destination receives as its source.
        val sourceBuilder = TrackingInfo.Builder(mSource.page)
        sourceBuilder.sourceId = mSource.sourceId
        sourceBuilder.sourceName = mSource.sourceName
        sourceBuilder.sourcePosition = mSource.sourcePosition
        sourceBuilder.itemId = mSource.itemId
        sourceBuilder.referrer = mSource.referrer
        sourceBuilder.itemPosition = mSource.itemPosition
        sourceBuilder.variant = AnalyticsEventType.FeedPage.value + ".banner"
        sourceBuilder.campaign = mSource.campaign
        val sourceRx: TrackingInfo = sourceBuilder.build()
        // A null link opens nothing. When the post id is empty but the tag id is set, for example,
        // the tag details screen opens. The URL branch does not receive sourceRx.
        val link = banner.getCtaLink()
        if (link != null) {
            // Any exception from the navigator cast, from building an intent or from startActivity
            // is logged and not rethrown, so a bad link leaves the user on this screen.
            try {
                // The first non-empty link of the banner decides where it leads.
                if (!link.postId.isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).similarPostsByIdIntent(
                            requireActivity(),
                            sourceRx,
                            link.postId!!,
                            null,
                        ),
                    )
                } else if (!link.tagId.isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).tagPostDetailsWithTabIntent(
                            requireActivity(),
                            sourceRx,
                            link.tagId!!,
                            null,
                        ),
                    )
                } else if (!link.deeplink.isNullOrEmpty()) {
                    startActivity(
                        (NavigatorProvider.getInstance() as DefaultNavigator).viewUrlIntent(
                            link.deeplink!!,
                        ),
                    )
                }
            } catch (e: Exception) {
                Log.e("ExploreFragmentV2", "Unable to open banner link", e)
            }
        }
    }

    /**
     * Left empty on purpose; only page selection is reported.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    /**
     * Reports a banner view only when the carousel holds more than one banner and the position is
     * in range. With 3 banners, position 1 reports banners[1] at position 1, while position 3 is
     * skipped. A single banner never reports.
     */
    override fun onPageSelected(position: Int) {
        val banners: List<Banner>? = binding.carouselView.currentBanners
        if (!banners.isNullOrEmpty() && position < banners.size && banners.size > 1) {
            analyticViewModel.onActionPerformed(
                banners[position],
                position,
                buildBannerSource(
                    banners[position],
                    position,
                ),
                exploreViewModel.currentTag,
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Null tags are ignored. The network tag id is matched exactly and case-sensitively. For any
     * other tag, the order is: report the removal and the change, empty the adapter the same way
     * clearFeed does, then select the tag. pos may be -1 when the tab comes from the delayed label
     * action.
     */
    override fun onTagClicked(tag: ExploreTab?, pos: Int) {
        if (tag == null) {
            return
        }
        if ("nykaanetwork" == tag.getId()) {
            // The network tag only refreshes; the feed selection stays as it is.
            analyticViewModel.onRefresh()
            return
        }
        analyticViewModel.onItemRemoved(
            tag,
            pos,
        )
        analyticViewModel.onItemChanged(tag, pos)
        postAdapter.setContents(ArrayList())
        postAdapter.notifyDataSetChanged()
        exploreViewModel.selectTag(tag)
    }

    /**
     * When arguments exist they must hold a TrackingInfo under this key. A missing value is null,
     * and casting it to the non-null type throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mSource =
                arguments.getSerializable("ExploreFragmentV2WithOutPosts.source") as TrackingInfo
        }
        exploreViewModel =
            ViewModels.getPostListV2ViewModel(
                this@ExploreFragmentV2WithOutPosts,
            )
        // Uses mSource, so without arguments, bindSource must already have been called.
        analyticViewModel =
            ViewModels.getPostViewModel(
                this@ExploreFragmentV2WithOutPosts,
                mSource,
            )
        sessionViewModel =
            ViewModels.getProfileViewModel(
                this@ExploreFragmentV2WithOutPosts,
            )
        introductionViewModel =
            ViewModels.getTimerViewModel(
                this@ExploreFragmentV2WithOutPosts,
            )
        bannerViewModel =
            ViewModels.getStoryViewModel(
                this@ExploreFragmentV2WithOutPosts,
            )
        tagsAdapter = TagBarAdapter(this)
        // ExploreFragmentListener is built throughout with this fragment and an integer, and no
        // integer is used twice. The same class therefore serves as many different listeners and
        // consumers.
        val postActionListener = ExploreFragmentListener(this, 14)
        val retryListener = ExploreFragmentListener(this, 15)
        // The image settings and post status are built only from config values.
        // viewsCountThreshold feeds both timeoutMillis and updatedAt, maxSize has no bound, and
        // quality is fixed at 75.
        val settingsBuilder = ImageSettings.Builder()
        settingsBuilder.text = config.tileLayoutLabel
        settingsBuilder.icon = config.tileIconLabel
        settingsBuilder.emptyText = config.tileLine4Label
        settingsBuilder.cacheEnabled = config.isTileFrontEndTagEnabled
        settingsBuilder.roundCorners = config.isDescAsTitleEnabled
        settingsBuilder.maxSize = Int.MAX_VALUE
        settingsBuilder.quality = 75
        settingsBuilder.timeoutMillis = config.viewsCountThreshold
        settingsBuilder.autoPlay = config.isInfluencerNameEnabled
        val settings: ImageSettings = settingsBuilder.build()
        val status = PostStatus()
        status.liked = config.isSingleGridEnabled
        status.bookmarked = config.isSingleGridAdditionalViewEnabled
        status.label = config.singleGridCTAText
        status.updatedAt = config.viewsCountThreshold
        // This range is built from the same two config values that onCreateView uses, so the
        // adapter and the layout choice agree on start and count.
        val gridSizeConfig = VisibleRange()
        gridSizeConfig.start = config.staggeredLayoutConfig
        gridSizeConfig.count = config.staggeredLayoutIndex
        postAdapter =
            PostsAdapterV2(
                postActionListener,
                retryListener,
                settings,
                status,
                gridSizeConfig,
            )
    }

    /**
     * Builds everything only on the first call. Later calls return the same root view with its
     * adapters, listeners and subscriptions already in place. attachToRoot is false because the
     * fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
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
            binding.nestedScrollView.setOnScrollChangeListener(
                ExploreFragmentListener(
                    this,
                    12,
                ),
            )
            // The header, the tag bar and the timeline are each shown or removed by their own
            // config flag. GONE also frees their space in the layout.
            binding.postHeaderContainer.visibility =
                if (config.isPostHeaderEnabled) View.VISIBLE else View.GONE
            binding.postHeaderTitle.setText(config.postHeaderTitle)
            binding.topBarRecyclerViewContainer.visibility =
                if (config.isTopFilterTagsEnabled) View.VISIBLE else View.GONE
            binding.timeLineView.visibility =
                if (config.isFeedEnabled) View.VISIBLE else View.GONE
            binding.loadingView.setTitle(
                resources.getString(
                    R.string.explore_something_not_right_message,
                ),
            )
            binding.loadingView.setDescription(
                resources.getString(
                    R.string.explore_uh_oh_sorry_message,
                ),
            )
            // The error view gets its texts, action button and error type up front. Its button
            // click is wired further down.
            binding.loadingView.showActionButton()
            binding.loadingView.setButtonTextColor(R.color.exploreWhite)
            binding.loadingView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED)
            loadFeedFragment()
            val categoryLayoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.topBarRecyclerView.layoutManager = categoryLayoutManager
            binding.topBarRecyclerView.addItemDecoration(
                ListSpacingDecoration(context, 8, 8, 20),
            )
            tagsAdapter.useV2Layout = true
            tagsAdapter.nnEnabled = config.isNykaaNetworkTagEnabled
            tagsAdapter.dynamicTagsEnabled = false
            binding.topBarRecyclerView.adapter = tagsAdapter
            val layoutType: Int = config.staggeredLayoutConfig
            val gridSizeConfig = VisibleRange()
            gridSizeConfig.start = layoutType
            gridSizeConfig.count = config.staggeredLayoutIndex
            // The decoration and the layout manager test the same conditions in the same order.
            // Start 1 with a valid range gives a 2-span grid. Start 2 gives a 2-column staggered
            // grid. An invalid range with single grid enabled gives one column with no spacing.
            // Any other case, such as a valid range with start 3, gives a plain 2-span grid.
            val finalItemDecoration: RecyclerView.ItemDecoration =
                if (layoutType == 1 && gridSizeConfig.isValid()) {
                    GridItemDecoration(
                        requireContext(),
                        8,
                        20,
                        gridSizeConfig.count,
                    )
                } else if (gridSizeConfig.start == 2 && gridSizeConfig.isValid()) {
                    StaggeredItemDecoration(
                        requireContext(),
                        8,
                        20,
                        gridSizeConfig.count,
                    )
                } else if (!gridSizeConfig.isValid() && config.isSingleGridEnabled) {
                    GridSpacingDecoration(requireContext(), 1, 0, 0)
                } else {
                    GridSpacingDecoration(requireContext(), 2, 16, 20)
                }
            binding.timeLineView.getRecyclerView().addItemDecoration(finalItemDecoration)

            val finalLayoutManager: RecyclerView.LayoutManager =
                if (gridSizeConfig.start == 1 && gridSizeConfig.isValid()) {
                    val layoutManager =
                        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                    // With start 1, FeedSpanSizeLookup takes the range and this fragment to decide
                    // how many of the 2 spans each position uses.
                    layoutManager.spanSizeLookup =
                        FeedSpanSizeLookup(
                            gridSizeConfig,
                            this,
                        )
                    layoutManager
                } else if (gridSizeConfig.start == 2 && gridSizeConfig.isValid()) {
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else if (!gridSizeConfig.isValid() && config.isSingleGridEnabled) {
                    LinearLayoutManager(context)
                } else {
                    val layoutManager = GridLayoutManager(context, 2)
                    // In the default 2-span grid, span sizes come from FooterSpanSizeLookup built
                    // with this fragment.
                    layoutManager.spanSizeLookup = FooterSpanSizeLookup(this)
                    layoutManager
                }
            binding.timeLineView.setupLayoutManager(finalLayoutManager)

            // Auto-load is on and pull-to-refresh on the timeline is off. Refreshing goes through
            // swipeRefresh instead, whose listener is set below.
            binding.timeLineView.autoLoadEnabled = true
            binding.timeLineView.setPullToRefreshEnabled(false)

            // Retry clicks and reaching the end of the list both go to exploreViewModel through
            // PageRetryListener, each with its own integer.
            binding.timeLineView.setOnRetryClickListener(
                PageRetryListener(
                    exploreViewModel,
                    2,
                ),
            )
            binding.timeLineView.endReachedListener =
                PageRetryListener(
                    exploreViewModel,
                    3,
                )
            binding.timeLineView.setEmptyResult(PageLoadLayout.EmptyResultType.Default)
            binding.timeLineView.setErrorViewType(PageLoadLayout.ErrorViewType.NEW)
            binding.timeLineView.setAdapter(postAdapter)
            binding.carouselView.setSavedState(false)
            val fragmentManager = childFragmentManager
            // The carousel's span count and offset come from the banner config values, not from
            // the staggered layout ones.
            val carouselConfig = GridSizeConfig()
            carouselConfig.spanCount = config.bannerConfig
            carouselConfig.spanOffset = config.bannerSizeConfig
            binding.carouselView.setup(
                this@ExploreFragmentV2WithOutPosts,
                fragmentManager,
                this,
                carouselConfig,
            )
            binding.swipeRefresh.setOnRefreshListener(
                ExploreFragmentListener(
                    this,
                    13,
                ),
            )
            binding.loadingView.setActionButtonClickListener(
                FragmentClickAction(this, 0),
            )
            postAdapter.footerClickListener =
                FragmentClickAction(this, 1)
            // Every stream below delivers on the main thread. Some also move their upstream work
            // to the io scheduler, and the rest keep the scheduler the view model gives them.
            disposables.add(
                exploreViewModel.observeCombinedState(this@ExploreFragmentV2WithOutPosts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 0),
                    ),
            )
            disposables.add(
                exploreViewModel.observePosts(this@ExploreFragmentV2WithOutPosts)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ExploreFragmentListener(this, 4)),
            )
            disposables.add(
                exploreViewModel.observeTagList(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 5),
                    ),
            )
            disposables.add(
                exploreViewModel.observeTagLoadingState(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 6),
                    ),
            )
            disposables.add(
                exploreViewModel.observeCurrentTag(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 7),
                    ),
            )
            // observeLoading is called twice in this method, once here for PostListConsumer and
            // once for bindDiff. Each call gets its own subscription.
            disposables.add(
                exploreViewModel.observeLoading(
                    this@ExploreFragmentV2WithOutPosts,
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(PostListConsumer(analyticViewModel, 2)),
            )
            // The scroll stream is debounced, so only the last event after 500 ms without
            // scrolling gets through. For example, events every 100 ms for 2 seconds give one
            // emission 500 ms after the last one.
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
                exploreViewModel.observeStories(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 9),
                    ),
            )
            disposables.add(
                exploreViewModel.observeNetwork(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ExploreFragmentListener(this, 10),
                    ),
            )
            // The disposable returned by bindDiff is kept here too, so it is disposed with the
            // others.
            disposables.add(
                DiffRxUtils.bindDiff(
                    exploreViewModel.observeLoading(this@ExploreFragmentV2WithOutPosts),
                    postAdapter,
                    postAdapter.createSpanSizeLookup(),
                    ExploreFragmentListener(
                        this,
                        11,
                    ),
                ),
            )
            disposables.add(
                exploreViewModel.observeProgressBar(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 1)),
            )
            disposables.add(
                exploreViewModel.observeMessages(this@ExploreFragmentV2WithOutPosts)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 2)),
            )
            // onBackpressureLatest keeps only the newest flag value when the main thread falls
            // behind.
            disposables.add(
                sessionViewModel.observeFeatureFlag(this).onBackpressureLatest()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ExploreFragmentListener(this, 3)),
            )
            // Runs after every subscription above is registered.
            exploreViewModel.refreshIfStale()
            // The result picks at most one delayed action. 1 runs a deferred action after 250 ms,
            // 2 opens the configured label as a tab after the configured delay, and 3 runs another
            // deferred action after 600 ms. Any other value does nothing.
            val status2: Int = introductionViewModel.indexOf(mSource)
            if (status2 == 1) {
                // The handler posts to the main thread.
                delayHandler.postDelayed(
                    DeferredFragmentAction(this, 0),
                    250,
                )
            } else if (status2 == 2) {
                // The delay and the label are read when the action is posted, not when it runs.
                val delay = ExploreConfig.instance.getDelayMs()
                val text = ExploreConfig.instance.getLabel()
                delayHandler.postDelayed(
                    {
                        // A tab built from the configured label has no position in the bar.
                        onTagClicked(ExploreTab.withIdAndLabel(text, text), -1)
                    },
                    delay,
                )
            } else if (status2 == 3) {
                // The 600 ms action is only posted while the fragment has a context.
                if (context != null) {
                    delayHandler.postDelayed(
                        DeferredFragmentAction(this, 1),
                        600,
                    )
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, so no delayed
        // tag click or deferred action runs after destroy.
        delayHandler.removeCallbacksAndMessages(null)
        // Disposing a CompositeDisposable also disposes each subscription it holds, and anything
        // added to it later is disposed at once.
        if (!disposables.isDisposed()) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Analytics items are cleared on every resume. The refresh indicator is stopped unless the
        // view model reports LOADING, in which case it stays visible.
        analyticViewModel.clearItems()
        if (exploreViewModel.getPlaybackState() !=
            LoadState.LOADING
        ) {
            binding.timeLineView.setRefreshing(false)
        }
    }

    /**
     * Empties the post list before a reload, so old posts are not shown while the feed reloads.
     */
    fun clearFeed() {
        postAdapter.setContents(ArrayList())
        postAdapter.notifyDataSetChanged()
    }

    companion object {
        const val INITIAL_OFFSET = 0
    }
}
