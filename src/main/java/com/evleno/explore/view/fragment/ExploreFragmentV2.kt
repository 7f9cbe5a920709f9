/*
 * Hosts an explore feed screen made of a horizontal tag bar, a banner carousel, an optional
 * embedded tab fragment and a post list, all set up from one feed config fetched when the fragment
 * is constructed. onCreate reads the tracking source from the arguments, obtains the view models
 * and builds the post adapter. onCreateView inflates the binding once, applies the config to
 * visibility, decorations and layout managers, and subscribes to the view model streams through
 * one CompositeDisposable. Tag and banner clicks report analytics first, then either reset the
 * post list and select a tag or start a navigation intent. Delayed tasks run on one main-thread
 * Handler, and both the Handler and the subscriptions are cleared in onDestroy.
 */
package com.evleno.explore.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.evleno.explore.ExploreConfig
import com.evleno.explore.R
import com.evleno.explore.databinding.ExploreFeedBaseBinding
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
import com.evleno.explore.view.widget.ExploreErrorView
import com.evleno.explore.view.adapter.PostsAdapterV2.FooterState
import com.evleno.explore.view.widget.PageLoadLayout
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView
import com.evleno.explore.viewmodel.ExploreFeedActions
import com.evleno.explore.viewmodel.ExploreFeedViewModel
import com.evleno.explore.viewmodel.ExploreVideoViewModel
import com.evleno.explore.viewmodel.FeedCallbacks
import com.evleno.explore.viewmodel.PlayerViewModel
import com.evleno.explore.viewmodel.ViewModels
import com.evleno.explore.viewmodel.model.LoadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own carousel and tag bar listener: it passes itself to TagBarAdapter in
 * onCreate and to carouselView.setup in onCreateView.
 */
class ExploreFragmentV2 : BaseExploreFragment(), ExploreCarouselView.CarouselListener,
    TagBarAdapter.TagBarListener {
    /**
     * Fetched once, when the fragment is constructed; every adapter, layout and visibility choice
     * below reads this same instance rather than fetching it again.
     */
    val feedConfig: ExploreFeedUXV2Config = ExploreConfig.instance.getBannerConfig()
    /**
     * Holds every subscription made in onCreateView. It is disposed in onDestroy, not when the
     * view is destroyed, so the subscriptions live as long as the fragment instance.
     */
    val disposables = CompositeDisposable()
    /**
     * Runs the delayed startup actions on the main thread; onDestroy removes any that are still
     * pending.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * Inflated at most once per fragment instance; later onCreateView calls skip setup and return
     * the same root view.
     */
    lateinit var binding: ExploreFeedBaseBinding
    /**
     * Must be set before onCreate reaches getPostViewModel, either from the arguments or earlier
     * through bindSource, otherwise reading this lateinit throws.
     */
    lateinit var mSource: TrackingInfo
    lateinit var introductionViewModel: PlayerViewModel
    lateinit var analyticViewModel: FeedCallbacks
    lateinit var sessionViewModel: ExploreVideoViewModel
    lateinit var bannerViewModel: ExploreFeedActions
    lateinit var exploreViewModel: ExploreFeedViewModel
    lateinit var tagsAdapter: TagBarAdapter
    lateinit var postAdapter: PostsAdapterV2
    /**
     * Assigned only when the feed is enabled, so it stays uninitialized otherwise.
     */
    lateinit var offsetListener: AppBarOffsetListener
    /**
     * The guard makes a retry requested before onCreate a no-op instead of a lateinit failure.
     */
    override fun loadData() {
        if (this::analyticViewModel.isInitialized) analyticViewModel.onRetry()
    }

    /**
     * Expands the app bar with animation, then scrolls the feed to the top; before the view is
     * inflated it does nothing.
     */
    override fun reloadContent() {
        if (this::binding.isInitialized) {
            binding.appBar.setExpanded(true, true)
            binding.timeLineView.scrollToTop()
        }
    }

    /**
     * Before onCreate the source is only stored. If the fragment has arguments, onCreate then
     * overwrites it with the argument value.
     */
    override fun bindSource(info: TrackingInfo) {
        mSource = info
        if (this::analyticViewModel.isInitialized) {
            analyticViewModel.onSelectionChanged(info)
        }
    }
    /**
     * Combines the current tag (source id and name), the banner (post id from its link, or null
     * when it has no link, and its title as referrer), the given position and the campaign of
     * mSource. The variant is the FeedPage value plus ".banner". Needs exploreViewModel and
     * mSource set, so it is only safe after onCreate.
     */
    fun buildBannerSource(banner: Banner, position: Int): TrackingInfo {
        val tab = exploreViewModel.currentTag
        val pageType = AnalyticsEventType.FeedPage
        val builder = TrackingInfo.Builder(pageType.value)
        builder.sourceId = tab.id
        builder.sourceName = tab.label
        builder.itemId = (banner.ctaLink)?.postId
        builder.referrer = (banner.title)
        builder.itemPosition = position
        builder.variant = (pageType.value + ".banner")
        builder.campaign = (mSource.campaign)
        return builder.build()
    }
    /**
     * When the config enables it, this embeds a fragment from the tab fragment factory in
     * contentFrame; otherwise it marks the footer as loaded with no result.
     */
    fun loadCarousel() {
        val config = feedConfig
        if (config.isIdnEnabled) {
            binding.contentFrame.setVisibility(View.VISIBLE)
            val idnPageType = config.idnPageType
            val idnPageData = config.idnPageData
            val idnPageSection = config.idnPageSection
            val listener = LoadingStateListener(this)
            val network = ExploreConfig.instance.tabFragmentFactory
            // The fragment is null when no factory is configured or the page type is empty;
            // contentFrame has already been made visible in that case but stays empty.
            val fragment = if ((network == null || TextUtils.isEmpty(idnPageType))) null else
                network.createTabFragment(idnPageType, idnPageData, idnPageSection, listener)
            if (fragment != null) {
                // replace keeps at most one child in contentFrame. commit is asynchronous, so the
                // child appears on a later frame.
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(binding.contentFrame.getId(), fragment)
                transaction.commit()
            }
        } else {
            exploreViewModel.setFooterState(LoadState.LOADING_COMPLETE_WITH_NO_RESULT)
        }
    }

    /**
     * Analytics is reported first, with DEFAULT_POSITION, so it is sent even when the banner has
     * no link or navigation fails. The navigation source is a copy of mSource in which only the
     * variant is changed to the banner variant.
     */
    override fun onBannerClick(banner: Banner) {
        val tab = exploreViewModel.currentTag
        analyticViewModel.onPostAction(banner, buildBannerSource(banner, DEFAULT_POSITION), tab)
        val builder = TrackingInfo.Builder(mSource.page)
        builder.sourceId = (mSource.sourceId)
        builder.sourceName = (mSource.sourceName)
        builder.sourcePosition = (mSource.sourcePosition)
        builder.itemId = (mSource.itemId)
        builder.referrer = (mSource.referrer)
        builder.itemPosition = (mSource.itemPosition)
        builder.variant = (AnalyticsEventType.FeedPage.value + ".banner")
        builder.campaign = (mSource.campaign)
        val newSource = builder.build()
        val link = banner.ctaLink
        // A banner without a link ends here, after analytics has been sent.
        if (link == null) return
        try {
            // Only the first non-empty field is used, in the order post id, tag id, deeplink; a
            // link whose three fields are all empty opens nothing.
            if (!link.postId.isNullOrEmpty()) {
                startActivity((NavigatorProvider.getInstance() as DefaultNavigator)
                    .similarPostsByIdIntent(requireActivity(), newSource, link.postId!!, null))
            } else if (!link.tagId.isNullOrEmpty()) {
                startActivity((NavigatorProvider.getInstance() as DefaultNavigator)
                    .tagPostDetailsWithTabIntent(requireActivity(), newSource, link.tagId!!, null))
            } else if (!link.deeplink.isNullOrEmpty()){
                val navigator = NavigatorProvider.getInstance()
                requireActivity()
                startActivity((navigator as DefaultNavigator)
                    .viewUrlIntent(link.deeplink!!))
            }
        } catch (e: Exception) {
            // navigation failures are ignored
        }
    }

    /**
     * A null tab is ignored. The one reserved tag id only triggers a refresh. Any other tag is
     * reported as removed and then changed, the post list is emptied, and then the view model
     * selects it.
     */
    override fun onTagClicked(tab: ExploreTab?, position: Int) {
        if (tab != null) {
            if ("nykaanetwork" == tab.id) {
                analyticViewModel.onRefresh()
                getActivity()
            } else {
                analyticViewModel.onItemRemoved(tab, position)
                analyticViewModel.onItemChanged(tab, position)
                postAdapter.setContents(ArrayList())
                postAdapter.notifyDataSetChanged()
                exploreViewModel.selectTag(tab)
            }
        }
    }

    /**
     * The tag at the given position is not looked up; a tab is built from the configured default
     * id and name, and only the position is forwarded.
     */
    override fun onTagSelected(position: Int) {
        onTagClicked(ExploreTab.withIdAndLabel(feedConfig.defaultTagId,
            feedConfig.defaultTagName), position)
    }

    /**
     * Order matters: mSource is read from the arguments before getPostViewModel needs it, and the
     * adapter is built after the view models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            // If arguments exist but lack this key, the cast of null to the non-null type throws.
            val source = requireArguments().getSerializable(
                "ExploreFragmentV2.source") as TrackingInfo
            mSource = source
        }
        exploreViewModel = ViewModels.getPostListV2ViewModel(this)
        analyticViewModel = ViewModels.getPostViewModel(this, mSource)
        sessionViewModel = ViewModels.getProfileViewModel(this)
        introductionViewModel = ViewModels.getTimerViewModel(this)
        bannerViewModel = ViewModels.getStoryViewModel(this)
        tagsAdapter = TagBarAdapter(this)
        // The same callback class is created with different integer codes for each source it is
        // wired to; here two instances go into the adapter.
        val exploreFragmentCallbacks = ExploreFragmentCallbacks(this, 13)
        val footerClickListener = ExploreFragmentCallbacks(this, 14)
        val config = feedConfig
        val settingsBuilder = ImageSettings.Builder()
        settingsBuilder.text = config.tileLayoutLabel
        settingsBuilder.icon = config.tileIconLabel
        settingsBuilder.emptyText = config.tileLine4Label
        settingsBuilder.cacheEnabled = config.isTileFrontEndTagEnabled
        settingsBuilder.roundCorners = config.isDescAsTitleEnabled
        settingsBuilder.maxSize = Int.MAX_VALUE
        settingsBuilder.quality = 75
        // timeoutMillis and gridStatus.updatedAt below both take viewsCountThreshold.
        settingsBuilder.timeoutMillis = config.viewsCountThreshold
        settingsBuilder.autoPlay = config.isInfluencerNameEnabled
        val settings: ImageSettings = settingsBuilder.build()
        val gridStatus = PostStatus()
        gridStatus.liked = config.isSingleGridEnabled
        gridStatus.bookmarked = config.isSingleGridAdditionalViewEnabled
        gridStatus.label = config.singleGridCTAText
        gridStatus.updatedAt = config.viewsCountThreshold
        // The same range is built again in onCreateView from the same two config values, to choose
        // the layout.
        val span = VisibleRange()
        span.start = config.staggeredLayoutConfig
        span.count = config.staggeredLayoutIndex
        postAdapter = PostsAdapterV2(exploreFragmentCallbacks,
            footerClickListener, settings, gridStatus, span)
    }

    /**
     * All setup sits inside the guard, so it runs only on the first inflation. The subscriptions,
     * listeners and delayed tasks are therefore created once per fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) {
            val themedInflater = ExploreConfig.instance.createThemedInflater(requireContext())
            binding = DataBindingUtil.inflate(themedInflater, R.layout.fragment_explore_v2, container, false)
            // Listener code 0 is always added; a second instance with code 1 is added near the end
            // only when the feed is enabled.
            val offsetChangedListener = AppBarOffsetListener(this, 0)
            binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
            val layoutParams = binding.topBarRecyclerViewContainer.getLayoutParams()
            if (layoutParams is AppBarLayout.LayoutParams) {
                // Pins the tag bar so it does not scroll away with the app bar.
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            val config = feedConfig
            binding.postHeaderContainer.setVisibility(if (config.isPostHeaderEnabled) View.VISIBLE else View.GONE)
            binding.postHeaderTitle.setText(config.postHeaderTitle)
            binding.topBarRecyclerViewContainer.setVisibility(if (config.isTopFilterTagsEnabled) View.VISIBLE else View.GONE)
            binding.timeLineView.setVisibility(if (config.isFeedEnabled) View.VISIBLE else View.GONE)
            val titleString =
                getResources().getString(R.string.explore_something_not_right_message)
            binding.loadingView.setTitle(titleString)
            val descriptionString = getResources().getString(R.string.explore_uh_oh_sorry_message)
            binding.loadingView.setDescription(descriptionString)
            binding.loadingView.showActionButton()
            binding.loadingView.setButtonTextColor(R.color.exploreWhite)
            binding.loadingView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED)
            // The error view starts in the loading state, with its texts, button and error type
            // already set for a later failure.
            binding.loadingView.setLoadingState(LoadState.LOADING)
            // This must stay after inflation because it reads binding.contentFrame.
            loadCarousel()
            val topLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.topBarRecyclerView.setLayoutManager(topLayoutManager)
            val topDecoration = ListSpacingDecoration(context, 8, 8, 20)
            binding.topBarRecyclerView.addItemDecoration(topDecoration)
            tagsAdapter.useV2Layout = true
            tagsAdapter.nnEnabled = config.isNykaaNetworkTagEnabled
            tagsAdapter.dynamicTagsEnabled = false
            binding.topBarRecyclerView.setAdapter(tagsAdapter)
            val layoutType = config.staggeredLayoutConfig
            val span = VisibleRange()
            span.start = layoutType
            span.count = config.staggeredLayoutIndex
            // span type 1 lays posts out in a grid, span type 2 in a staggered grid
            val decoration: RecyclerView.ItemDecoration = if (layoutType == 1 && span.isValid()) {
                GridItemDecoration(requireContext(), 8, 20, span.count)
            } else if (span.start == 2 && span.isValid()){
                StaggeredItemDecoration(requireContext(), 8, 20, span.count)
            } else if (!span.isValid() && config.isSingleGridEnabled) {
                GridSpacingDecoration(requireContext(), 1, 0, 0)
            } else GridSpacingDecoration(requireContext(), 2, 16, 20)
            binding.timeLineView.getRecyclerView().addItemDecoration(decoration)

            // With start 1 and a valid range, this is a two-column grid whose span sizes come from
            // the range. With start 2, it is a two-column staggered grid. With an invalid range
            // and single grid enabled, it is a vertical list. Otherwise it is a plain two-column
            // grid sized by the footer lookup, so start 3 with a valid range also lands in that
            // last case.
            val manager : RecyclerView.LayoutManager = if(span.start == 1 && span.isValid()){
                val gridLayout = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                gridLayout.setSpanSizeLookup(ExploreV2FeedSpanSizeLookup(span,this))
                gridLayout
            }else if(span.start == 2 && span.isValid()){
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }else if(!span.isValid() && config.isSingleGridEnabled){
                LinearLayoutManager(context)
            }else{
                val manager = GridLayoutManager(context, 2)
                manager.spanSizeLookup = ExploreV2FooterSpanSizeLookup(this)
                manager
            }

            binding.timeLineView.setupLayoutManager(manager)
            // Pages load automatically at the end of the list. The timeline's own pull-to-refresh
            // is off; swipeRefresh gets its own listener further down.
            binding.timeLineView.autoLoadEnabled = true
            binding.timeLineView.setPullToRefreshEnabled(false)
            // The same listener class serves two roles: code 0 handles retry clicks and code 1
            // handles reaching the end of the list.
            val retryListener = PageRetryListener(exploreViewModel,0)
            binding.timeLineView.setOnRetryClickListener(retryListener)
            val endReachedListener = PageRetryListener(exploreViewModel,1)
            binding.timeLineView.endReachedListener = endReachedListener
            binding.timeLineView.setEmptyResult(PageLoadLayout.EmptyResultType.Default)
            binding.timeLineView.setErrorViewType(PageLoadLayout.ErrorViewType.NEW)
            binding.timeLineView.setAdapter(postAdapter)
            binding.carouselView.setSavedState(false)
            val gridSizeConfig = GridSizeConfig()
            gridSizeConfig.spanCount = config.bannerConfig
            gridSizeConfig.spanOffset = config.bannerSizeConfig

            binding.carouselView.setup(this, getChildFragmentManager(), this, gridSizeConfig)
            val refreshListener = ExploreFragmentCallbacks(this, 0)
            binding.swipeRefresh.setOnRefreshListener(refreshListener)
            val retryButtonListener = ExploreFragmentClickListener(this, 0)
            binding.loadingView.setActionButtonClickListener(retryButtonListener)
            postAdapter.footerClickListener = ExploreFragmentClickListener(this,1)
            // This stream, the posts stream and the feature flag stream subscribe on the io
            // scheduler. The other streams only move delivery to the main thread, and every
            // subscription is added to disposables.
            val tabStringFlowable = exploreViewModel.observeCombinedState(this)
            disposables.add(tabStringFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 1)))
            val filterStringFlowable = exploreViewModel.observePosts(this)
            disposables.add(filterStringFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 5)))
            val synchronizedPublisherFlowable = exploreViewModel.observeTagList(this)
            disposables.add(synchronizedPublisherFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 6)))
            val error = exploreViewModel.observeTagLoadingState(this)
            disposables.add(error
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 7)))
            val networkFlowable = exploreViewModel.observeCurrentTag(this)
            disposables.add(networkFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 8)))
            // observeLoading is subscribed twice: here into the analytics view model, and again
            // below to drive diffs of the post adapter.
            val flowable = exploreViewModel.observeLoading(this)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(flowable.subscribe(PostListConsumer(analyticViewModel, 1)))
            val scrollChanges = binding.timeLineView.scrollChangeFlowable
            // Debounce means a scroll value is delivered only after 500 ms without a newer one;
            // two seconds of continuous scrolling produce one callback about 500 ms after
            // scrolling stops.
            val scrollObservable = ObservableFromPublisher(scrollChanges)
                .debounce(500,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(scrollObservable.subscribe(ExploreFragmentCallbacks(this,9)))
            val flowable2 = exploreViewModel.observeNetwork(this)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(flowable2
                .subscribe(ExploreFragmentCallbacks(this, 10)))
            val storyFlowable = exploreViewModel.observeStories(this)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(storyFlowable
                .subscribe(ExploreFragmentCallbacks(this, 11)))
            val flowable3 = exploreViewModel.observeLoading(this)
            // bindDiff returns a disposable, which is kept with the others so it ends in
            // onDestroy.
            disposables.add(DiffRxUtils
                .bindDiff(
                    flowable3, postAdapter, postAdapter.createSpanSizeLookup(), ExploreFragmentCallbacks(this, 12)
                ))
            val observeProgressBar = exploreViewModel.observeProgressBar(this)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(observeProgressBar
                .subscribe(ExploreFragmentCallbacks(this, 2)))
            val toastStringFlowable = exploreViewModel.observeMessages(this)
                .observeOn(AndroidSchedulers.mainThread())
            disposables.add(toastStringFlowable
                .subscribe(ExploreFragmentCallbacks(this, 3)))
            val sessionFlowable = sessionViewModel.observeFeatureFlag(this)
            // onBackpressureLatest keeps only the newest flag value if the main thread falls
            // behind.
            disposables.add(sessionFlowable.onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExploreFragmentCallbacks(this, 4)))
            // Registers the second offset listener and sets the lateinit field only in this case.
            if (config.isFeedEnabled) {
                offsetListener = AppBarOffsetListener(this,1)
                binding.appBar.addOnOffsetChangedListener(offsetListener)
            }

            // The feed is requested only if the view model has not loaded it yet (or it is stale).
            exploreViewModel.refreshIfStale()
            // The returned state picks one delayed action: 1 runs task code 0 after 250 ms, 2
            // clicks a tag built from the configured label after the configured delay, and 3 runs
            // task code 1 after 600 ms, but only while a context is attached. Any other value
            // schedules nothing.
            val state = introductionViewModel.indexOf(mSource)
            if (state == 1) {
                delayHandler.postDelayed(ExploreFragmentTask(this,0), 250)
            } else if (state == 2) {
                val delay = ExploreConfig.instance.getDelayMs()
                val text = ExploreConfig.instance.getLabel()
                delayHandler.postDelayed({
                    // A tab built from the configured label has no position in the bar.
                    onTagClicked(ExploreTab.withIdAndLabel(text, text), -1)
                }
                    , delay)
            } else if (state == 3 && context != null) {
                delayHandler.postDelayed(ExploreFragmentTask(this, 1), 600)
            }
        }

        // On recreation this is the root view that was inflated the first time.
        return binding.root
    }

    /**
     * Pending delayed tasks are removed before the subscriptions are disposed, so none of them
     * runs on a destroyed fragment. The isDisposed check avoids disposing twice.
     */
    override fun onDestroy() {
        delayHandler.removeCallbacksAndMessages(null)
        if (!disposables.isDisposed()) disposables.dispose()
        super.onDestroy()
    }

    /**
     * Does nothing; only page selection is reported.
     */
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    /**
     * Reports a page only when there are at least two banners and the index is below the count.
     * With three banners and i = 2, the third banner is reported at position 2; a single banner is
     * never reported here.
     */
    override fun onPageSelected(i: Int) {
        val builder = binding.carouselView
        val banners: List<Banner>? = builder.currentBanners
        if (!banners.isNullOrEmpty() && i < banners.size && banners.size > 1) {
            val banner = banners[i]
            val newSource = buildBannerSource(banner, i)
            analyticViewModel.onActionPerformed(banner, i, newSource, exploreViewModel.currentTag)
        }
    }

    /**
     * Does nothing, like onPageScrolled.
     */
    override fun onPageScrollStateChanged(i: Int) {

    }

    /**
     * Empties the post list before a reload, so old posts are not shown while the feed reloads.
     */
    fun clearFeed() {
        // notifyDataSetChanged rebinds the whole list; onTagClicked repeats these two calls
        // inline.
        postAdapter.setContents(ArrayList())
        postAdapter.notifyDataSetChanged()
    }

    companion object {
        // position reported for a clicked banner
        const val DEFAULT_POSITION: Int = 0
    }


    /**
     * Clears the analytics items on every resume. The refresh indicator is stopped unless the
     * playback state is still LOADING; binding is already set because onCreateView runs before
     * resume.
     */
    override fun onResume() {
        super.onResume()
        analyticViewModel.clearItems()
        if (exploreViewModel.getPlaybackState() != LoadState.LOADING) {
            binding.timeLineView.setRefreshing(false)
        }
    }

}
