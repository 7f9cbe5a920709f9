/*
 * Builds the shared header and lifecycle behaviour for home-style pages. The header is a
 * collapsing app bar holding a search box, an optional offer-strip pager with a page indicator and
 * a timed auto-scroll, and an optional category selector with shimmer animations. Settings come
 * from cached remote config ("homeConfig", "offerStrip", "searchConfig"), which is read again on
 * each use rather than kept. onCreateContent sets up the app bar and sends every vertical offset
 * into scrollRelay. That stream is turned into an "is past half collapsed" boolean, de-duplicated
 * and passed to a header visibility consumer. onViewCreated builds the offer strip and fetches the
 * activity-scoped HomeViewModel, and onDestroyView removes the coach-mark runnables and the
 * auto-scroll timer those steps may have left pending.
 */
package com.fsn.nds.app.modules.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.OnClick
import com.fsn.nds.AppUtils
import com.fsn.nds.infrastructure.utils.AppFlags
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.explore.views.ExploreFragment
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionHandler
import com.fsn.nds.app.modules.cart.v3.view.fragment.AppBarOffsetListener
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback
import com.fsn.nds.app.modules.home.adapters.RouteFragmentAdapter
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivity
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.utils.BottomMarginSetter
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.OfferStrip
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig
import com.fsn.nds.app.objects.ViewModels.HomeViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.CircularImageView
import com.fsn.nds.app.utils.IntCallback
import com.fsn.nds.app.utils.MenuHelperActivity
import com.fsn.nds.app.utils.RoundedRectanglePageIndicatorAdapter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration
import com.fsn.nds.app.utils.ViewCallback
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.scroll.ScrollFilter
import com.fsn.nds.app.widgets.CoachMarkPopup
import com.fsn.nds.app.widgets.MultiTargetCoordinatorLayout
import com.fsn.nds.app.widgets.ShimmerTextView
import com.fsn.nds.app.widgets.widget.SearchViewV2
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shared logic for home pages
 */
abstract class AbstractHomeFragment : BaseNdsFragment(), ScrollFilter, ViewCallback {
    @BindView(R.id.layout_parent_group)
    lateinit var layoutParent: View

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.toolbar_container)
    lateinit var searchContainer: SearchViewV2

    @BindView(R.id.logo)
    lateinit var imgLogo: ImageView

    @BindView(R.id.search_action)
    lateinit var searchActionInHeader: TextView

    @BindView(R.id.action_search_box)
    lateinit var searchActionInContent: TextView

    @BindView(R.id.collapsing_toolbar)
    lateinit var collapsingToolbar: CollapsingToolbarLayout

    @BindView(R.id.appbar)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.appBarSeparator)
    lateinit var appBarSeparator: View

    @BindView(R.id.rl_search)
    lateinit var llSearch: View

    @BindView(R.id.view_offer_strip)
    lateinit var offerStripView: View

    @BindView(R.id.vp_offer_strip)
    lateinit var offerStripPager: ViewPager2

    @BindView(R.id.rv_page_indicator)
    lateinit var pageIndicator: RecyclerView

    @BindView(R.id.category_selector)
    @JvmField
    var categorySelector: View? = null

    @BindView(R.id.category_text)
    lateinit var categorySelectorText: TextView

    @BindView(R.id.category_image)
    lateinit var categoryImage: CircularImageView

    @BindView(R.id.animatedText)
    lateinit var txtSection: ShimmerTextView

    @BindView(R.id.img_arrow)
    @JvmField
    var imgArrowDown: ImageView? = null

    @BindView(R.id.shimmer1)
    lateinit var shimmerOne: ImageView

    @BindView(R.id.shimmer2)
    lateinit var shimmerTwo: ImageView

    @BindView(R.id.priveLogo)
    lateinit var priveLogo: ImageView

    /**
     * Created only when onViewCreated finds an enabled offer strip with at least one offer;
     * otherwise it stays null.
     */
    @JvmField
    var offerStripAdapter: RouteFragmentAdapter? = null

    /**
     * Holds the pending one-shot timer from scheduleAutoScroll. Each new schedule replaces it, and
     * onDestroyView disposes it.
     */
    @JvmField
    var autoScrollDisposable: Disposable? = null

    /**
     * Mirrors the last value passed to setMenuVisibility; onResume tracks a home entry only while
     * this is true.
     */
    @JvmField
    var menuVisible = false

    /**
     * Created in onCreateContent and null before that. It carries app bar vertical offsets, plus a
     * 0 pushed on each resume, into the header visibility pipeline.
     */
    @JvmField
    var scrollRelay: com.jakewharton.rxrelay2.PublishRelay<Int>? = null

    /**
     * Kept in a field so onDestroyView can remove it from the toolbar's message queue if it has
     * not run yet.
     */
    @JvmField
    var coachmarkTask: Runnable? = null

    /**
     * Posted on the toolbar with the auto-disappear delay; kept so onDestroyView can cancel it.
     */
    @JvmField
    var dismissRunnable: PopupDismissRunnable? = null

    /**
     * Activity-scoped, so fragments of the same activity share it. It stays null if no activity
     * was attached during onViewCreated, and the null checks elsewhere depend on that.
     */
    @JvmField
    var homeViewModel: HomeViewModel? = null

    /**
     * Set by onComplete and cleared by onApiError; onStart2 checks it to skip starting the load
     * again.
     */
    @JvmField
    var homePageLoaded: Boolean = false

    /**
     * Read from the "enablePriveLogo" remote flag in onViewCreated; the logo click listener is
     * attached only when it is true.
     */
    @JvmField
    var privLogoEnabled: Boolean = false

    /**
     * Delegates to getAnalyticsPage, so subclasses override only that one method to change the
     * reported page.
     */
    override fun getCurrentPage(): EventTracker.PageType {
        return getAnalyticsPage()
    }

    open fun isHeaderEnabled(): Boolean {
        return true
    }

    open fun isHomeFragment(): Boolean {
        return false
    }

    override fun isOverlay(): Boolean {
        return false
    }

    /**
     * There are two cases. With the header enabled and a bound toolbar, the host's toolbar is
     * hidden and this fragment's toolbar is attached in its place. Otherwise, if hasToolbar is
     * true, the fragment's toolbar is hidden and the host's is shown. When both are false, nothing
     * changes.
     */
    open fun updateToolbar() {
        if (activity == null) {
            return
        }
        if (isHeaderEnabled() && toolbar != null) {
            requireToolbarHandler().hideToolbar()
            requireToolbarHandler().attachToolbar(this.toolbar)
        } else if (hasToolbar()) {
            if (this.toolbar != null) {
                this.toolbar!!.visibility = View.GONE
            }
            requireToolbarHandler().showToolbar()
        }
    }

    /**
     * Returns false only when this instance is an ExploreFragment.
     */
    override fun hasToolbar(): Boolean {
        return this !is ExploreFragment
    }

    final override fun getDefaultIndex(): Int {
        return DEFAULT_INDEX
    }

    /**
     * Registration here is paired with unregistration in onStop, so each start/stop cycle
     * registers exactly once.
     */
    final override fun onStart() {
        super.onStart()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the offer strip and click wiring below, because the listener setup at the
        // end depends on it.
        privLogoEnabled = RemoteConfigManager.getEnabledFlag("enablePriveLogo")
        // set up the offer strip pager
        run {
            if (isHeaderEnabled()) {
                val offerStrip =
                    RemoteConfigManager.getCachedConfig(OfferStrip::class.java, "offerStrip") as OfferStrip?

                if (this.activity == null ||
                    (RemoteConfigManager.getCachedConfig(OfferStrip::class.java, "offerStrip") as OfferStrip?)
                        .let { it == null || !it.isEnable || it.offers!!.size <= 0 }
                ) {
                    // Reached when there is no activity, the config is missing, it is disabled or
                    // its offer list is empty. The whole strip is hidden in these cases.
                    offerStripView.visibility = View.GONE

                    // No offer strip: the toolbar keeps no bottom margin
                    val lp = toolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
                    // With the strip hidden, a zero bottom margin keeps the toolbar from reserving
                    // space for it.
                    lp.bottomMargin = 0

                    toolbar!!.layoutParams = lp
                    return@run
                }
                // The adapter gets one entry per configured offer. The !! relies on the check
                // above, which already ruled out a null config.
                offerStripAdapter = RouteFragmentAdapter(
                    requireActivity(),
                    offerStrip!!.offers
                )
                this.offerStripPager.adapter = offerStripAdapter

                // The indicator's item count equals the offer count, so each page has one
                // indicator item to highlight.
                val indicatorAdapter = RoundedRectanglePageIndicatorAdapter(
                    offerStrip.offers!!.size
                )
                pageIndicator.adapter = indicatorAdapter
                pageIndicator.addItemDecoration(HorizontalSpacingItemDecoration(context, 8))
                pageIndicator.layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

                // Page changes are forwarded with the fragment, indicator and config, so the
                // listener can move the indicator in step with the pager.
                offerStripPager.registerOnPageChangeCallback(
                    OfferStripPageListener(
                        this,
                        indicatorAdapter,
                        offerStrip
                    )
                )

                // Auto-scroll runs only with two or more offers; a single offer has nowhere to
                // scroll to. For example, one offer schedules no timer.
                if (offerStrip.offers!!.size > 1) {
                    scheduleAutoScroll(offerStrip.autoScrollInterval)
                }

                offerStripView.visibility = View.VISIBLE
            }
        }
        if (activity != null) {
            homeViewModel = ViewModelProviders.of(this.activity!!)
                .get(
                    HomeViewModel::class.java
                )
        }
        startCategoryAnimation()
        // The replacement behaviour is installed only when the app bar really sits in a
        // CoordinatorLayout, since behaviours exist only on CoordinatorLayout.LayoutParams.
        if (appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
            val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams?
            layoutParams?.behavior = MultiTargetCoordinatorLayout.DefaultAppBarLayoutBehavior()
        }
        // Both the remote flag and a ViewModel are required before the Prive logo becomes
        // clickable.
        if (privLogoEnabled && homeViewModel != null) {
            priveLogo.setOnClickListener(
                ViewClickListener(
                    this,
                    26
                )
            )
        }
    }

    /**
     * Shows a one-off coach mark under the toolbar for the page matching type. It requires an
     * activity, a ViewModel, a cached home config and coach marks being enabled in the ViewModel.
     */
    final override fun onError(type: String?) {
        val viewModel = homeViewModel
        if (this.activity != null && viewModel != null && getHomeConfig() != null && viewModel.coachmarkEnabled()) {
            val sharedPreferences = this.activity?.getSharedPreferences(
                "COM.FSN.NDSKEY_COACHMARK_SHOW_COUNT",
                Context.MODE_PRIVATE
            )
            // A missing preference file or key counts as zero shows.
            val showCount = sharedPreferences?.getInt(
                "COM.FSN.NDSKEY_HOME_COACHMARK",
                0
            ) ?: 0
            // The popup is shown only while the stored count is below the visit count from the
            // ViewModel. For example, a count of 2 with 3 visits shows it, and 3 with 3 does not.
            if (showCount < viewModel.getVisits()) {
                val homeSeed =
                    ApiPrioritisationManager.findPageByType(type)
                // The page entry must exist and carry a non-empty "coachMarkMessage"; otherwise
                // nothing is shown.
                if (homeSeed != null && !TextUtils.isEmpty(homeSeed["coachMarkMessage"] as CharSequence?)) {
                    val popupWindow = CoachMarkPopup(activity)
                    val coachMarkIcon = ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_coachmarks_home
                    )
                    // Only the top padding of the content container is replaced; the other three
                    // sides keep their existing values.
                    val paddingTop = resources.getDimensionPixelSize(R.dimen.dimen_8)
                    popupWindow.setBackgroundDrawable(coachMarkIcon)
                    // The background drawable is tinted with the ViewModel's colour, so the same
                    // icon serves any colour scheme.
                    popupWindow.background!!.setTint(viewModel.getCoachmarkBackgroundColor())
                    popupWindow.contentText.setTextColor(viewModel.getCoachmarkTextColor())
                    val containerView = popupWindow.contentView
                    containerView.setPadding(
                        containerView.paddingLeft,
                        paddingTop,
                        containerView.paddingRight,
                        containerView.paddingBottom
                    )
                    popupWindow.contentText.text = homeSeed["coachMarkMessage"] as CharSequence?
                    popupWindow.contentText.ellipsize =
                        TextUtils.TruncateAt.END
                    // Long messages are cut to three lines, with an ellipsis at the end.
                    popupWindow.contentText.maxLines = 3
                    popupWindow.contentText.gravity = Gravity.START
                    popupWindow.contentText.setPadding(
                        AppUtils.dpToPx(8),
                        AppUtils.dpToPx(8),
                        AppUtils.dpToPx(8),
                        AppUtils.dpToPx(8)
                    )
                    popupWindow.contentText
                        .maxWidth = resources.getDimensionPixelSize(R.dimen.dimen_216)
                    popupWindow.isOutsideTouchable = true
                    // Posting with zero delay defers showAsDropDown until the current main-thread
                    // work finishes, instead of running it inside this call.
                    coachmarkTask = Runnable { popupWindow.showAsDropDown(toolbar) }
                    dismissRunnable = PopupDismissRunnable(popupWindow, 0)
                    toolbar!!.postDelayed(coachmarkTask, 0)
                    // The delay is in seconds from the ViewModel, converted to milliseconds; for
                    // example, 5 gives 5000 ms before dismissal.
                    toolbar!!.postDelayed(
                        dismissRunnable,
                        viewModel.getAutoDisappearTime().toLong() * 1000L
                    )
                }
            }
        }
    }

    /**
     * Removes the pending show and dismiss runnables and stops the auto-scroll timer, so none of
     * them run against a destroyed view.
     */
    final override fun onDestroyView() {
        if (toolbar != null) {
            toolbar!!.removeCallbacks(coachmarkTask)
            toolbar!!.removeCallbacks(dismissRunnable)
        }
        autoScrollDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val isLightModeEnabled: Boolean
        val homeConfig = getHomeConfig()
        // With a home config whose super-category flag is true or unset, tracking needs
        // HomeActivity and lite mode off. Without a config, or with the flag false, it is always
        // allowed.
        isLightModeEnabled =
            if (homeConfig != null && getHomeConfig()?.isShouldLoadSuperCategoryPage != false) {
                this.activity is HomeActivity && !AppFlags.isLiteMode
            } else {
                true
            }
        if (isLightModeEnabled && menuVisible) {
            trackHomeEntry(getCategoryTitle())
        }
        // The category selector is refreshed only when super-category pages are explicitly
        // enabled.
        if ((context != null) && getHomeConfig()?.isShouldLoadSuperCategoryPage == true) {
            updateCategorySelector()
        }
        updateToolbar()
        // Offset 0 means fully expanded, so isPastHalfCollapsed gives false and the header returns
        // to its expanded state whenever that differs from the last value.
        scrollRelay?.accept(0)
    }

    /**
     * A retry only refreshes the category selector.
     */
    final override fun onRetry2() {
        updateCategorySelector()
    }

    /**
     * Once a load has completed, starting again is skipped until onApiError clears the flag.
     */
    final override fun onStart2() {
        if (homePageLoaded) {
            // already loaded: nothing to start
        } else {
            super.onStart2()
        }
    }

    /**
     * Each non-empty call adds another listener; an empty list adds none.
     */
    final override fun setLoaderViews(views: ArrayList<BottomMarginSetter>) {
        if (views.isNotEmpty()) {
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(1, this, views))
        }
    }

    final override fun isRefreshable(): Boolean {
        return true
    }

    final override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // configure scroll based behaviour of collapsing toolbar layout
        val lp = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Scroll, exit-until-collapsed, enter-always and snap together mean the header scrolls
        // away down to its minimum height, reappears on any upward scroll and settles fully open
        // or closed.
        lp.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        collapsingToolbar.layoutParams = lp

        val frameLayoutParams = llSearch.layoutParams as CollapsingToolbarLayout.LayoutParams
        // Pinning keeps the search row fixed while the collapsing layout shrinks around it.
        frameLayoutParams.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        llSearch.layoutParams = frameLayoutParams

        val toolbarParams = toolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
        // With collapse mode off, the toolbar moves with the layout instead of staying pinned.
        toolbarParams.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF
        toolbar!!.layoutParams = toolbarParams

        // Created before the header branch so both the subscription and the offset listener below
        // use the same relay.
        scrollRelay = com.jakewharton.rxrelay2.PublishRelay.create()

        if (isHeaderEnabled()) {
            val visibleSearch: Boolean
            // Without a search bar, all three search views are hidden. With one, only the
            // in-content search action is hidden, and the header consumer later decides on the
            // rest.
            if (!isSearchBarEnabled()) {
                searchActionInContent.visibility = View.GONE
                searchActionInHeader.visibility = View.GONE
                searchContainer.visibility = View.GONE

                visibleSearch = false
            } else {
                searchActionInContent.visibility = View.GONE

                visibleSearch = true
            }
            val param = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

            // App bar height is the action bar height, plus the search box height if enabled, plus
            // the offer view height if the strip is shown. For example, 150 + 120 + 100 gives 370
            // px.
            var height = AppUtils.getActionBarHeight(this.activity)
            if (isSearchBarEnabled()) {
                height += resources.getDimensionPixelSize(R.dimen.search_box_height)
            }
            // The offer-strip test matches the one in onViewCreated, except for the activity
            // check, so the reserved height agrees with the strip's visibility.
            val offerStrip =
                RemoteConfigManager.getCachedConfig(OfferStrip::class.java, "offerStrip") as OfferStrip?
            param.height = if (offerStrip?.isEnable == true && offerStrip.offers!!.size > 0) {
                height + resources.getDimensionPixelSize(R.dimen.offer_view_height)
            } else {
                height
            }
            searchContainer.entryButton.visibility = View.GONE
            var logoVisiblity = false
            val homeConfig = getHomeConfig()
            if (homeConfig != null) {
                searchContainer.setSearchViewStatic(
                    homeConfig.staticPlaceholder,
                    homeConfig.prefix,
                    homeConfig.keyWords,
                    lifecycle
                )
                // The rotation reset keeps the search icon upright regardless of any earlier
                // rotation.
                searchContainer.searchIcon.setImageResource(R.drawable.ic_search_v4)
                searchContainer.searchIcon.rotation = 0f

                // Camera search setup
                val searchConfig = RemoteConfigs.getSearchConfig()
                val imageSearch = searchConfig.imageSearchConfig
                // The camera entry is added only when the search config carries an enabled
                // image-search section.
                if (imageSearch != null && imageSearch.isImageSearchEnabled) {
                    searchContainer.setCameraClickListener(
                        CartActionHandler(
                            this,
                            3
                        )
                    )
                    searchContainer.setLifecycleOwner(this)
                    searchContainer.showImageSearch()
                }
            }
            // On super-category pages, the header search action and logo give way to the category
            // selector, and logoVisiblity is passed as true to the consumer.
            if (getHomeConfig()?.isShouldLoadSuperCategoryPage == true) {
                searchActionInHeader.visibility = View.GONE
                this.imgLogo.visibility = View.GONE
                categorySelector!!.visibility = View.VISIBLE
                logoVisiblity = true
            } else {
                categorySelector!!.visibility = View.GONE
            }
            // Offsets become a boolean through isPastHalfCollapsed, and distinctUntilChanged lets
            // only state flips reach the consumer. The subscription lives in disposables with the
            // fragment's other subscriptions.
            disposables.add(
                scrollRelay!!.map { isPastHalfCollapsed(this, it) }
                    .distinctUntilChanged()
                    .subscribe(
                        HomeHeaderVisibilityConsumer(
                            this,
                            visibleSearch,
                            logoVisiblity
                        ), DispatchingCallback(28)
                    )
            )
            // Every app bar offset goes to scrollRelay, which drives the header visibility above.
            appBarLayout.addOnOffsetChangedListener(
                com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener { _, offset ->
                    scrollRelay?.accept(offset)
                }
            )
        } else {
            // Without a header, the app bar is hidden and no offsets are ever sent to scrollRelay.
            appBarLayout.visibility = View.GONE
        }
        val title = getPageTitle()
        // A null or empty title leaves the host toolbar's title unchanged.
        if (!TextUtils.isEmpty(title)) {
            requireToolbarHandler().setTitle(title)
        }
    }

    abstract fun getPageTitle(): String?

    open fun getPageId(): String? {
        return ""
    }

    /**
     * Clearing the flag lets the next onStart2 run the base start logic again.
     */
    override fun onApiError(e: ApiError?) {
        homePageLoaded = false
        super.onApiError(e)
    }

    final override fun onComplete() {
        homePageLoaded = true
        // Each shimmer slides by screen width minus 32 dp plus its own width. For example, 1080 −
        // 96 + 60 gives 1044 px at three pixels per dp.
        val width = shimmerOne.width
        val translateAnimation = AppUtils.screenWidth
        val slideAnimation = (translateAnimation - AppUtils.dpToPx(32) + width).toFloat()
        val animation =
            TranslateAnimation(0f, slideAnimation, 0f, 0f)
        animation.duration = 1500
        // The first shimmer waits 1500 ms and decelerates, while the second waits 1100 ms and
        // moves linearly, so the two sweeps overlap.
        animation.startOffset = 1500
        animation.interpolator = DecelerateInterpolator()
        shimmerOne.startAnimation(animation)

        val width2 = shimmerTwo.width
        val slideAnimation2 = (translateAnimation - AppUtils.dpToPx(32) + width2).toFloat()
        val animation2 =
            TranslateAnimation(0f, slideAnimation2, 0f, 0f)
        animation2.duration = 1500
        animation2.startOffset = 1100
        animation2.interpolator = LinearInterpolator()
        shimmerTwo.startAnimation(animation2)
        // Only home fragments report loading to the ViewModel, and they require it to be non-null
        // here.
        if (isHomeFragment()) {
            homeViewModel!!.setIsHomePageLoaded(homePageLoaded)
        }
        super.onComplete()
    }

    final override fun onMenuItemClicked(item: MenuItem) {
        // No-op
    }

    /**
     * A refresh only restarts the category animation; no reload is triggered here.
     */
    final override fun onRefresh() {
        startCategoryAnimation()
    }

    /**
     * Returning false leaves back handling to the host.
     */
    final override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Runs only on super-category pages with an attached context. The text animates for 1000 ms,
     * then repeats endlessly with a 3000 ms pause, and the arrow gets an animated drawable. Both
     * steps need the arrow view bound.
     */
    fun startCategoryAnimation() {
        if (getHomeConfig()?.isShouldLoadSuperCategoryPage == true && context != null) {
            val txtSection =
                this.txtSection
            val imgArrow =
                imgArrowDown
            val context: Context? = context
            val density = AppUtils.density
            if (imgArrow != null && context != null) {
                txtSection.setTextColor(ContextCompat.getColor(context, R.color.secondaryBrand))
                txtSection.bindLifecycle(this)
                txtSection.setDuration(1000)
                txtSection.setInfiniteAnimationWithDelay(true)
                txtSection.setInfiniteAnimationDelayDuration(3000)
                txtSection.startAnimation()
            }
            if (imgArrow != null) {
                // The cast assumes the shared loader is the Glide implementation, which provides
                // loadResource.
                val imageLoader =
                    ImageLoaderHolder.getImageLoader() as GlideImageLoader
                imageLoader.loadResource(imgArrow, R.drawable.arrow_down_animation)
            }
        }
    }

    /**
     * The name and image come from parsing getPageId. When the activity supplies no preset page
     * type, the name is replaced by the stored category page title. Empty values leave the current
     * text or image untouched.
     */
    fun updateCategorySelector() {
        if (activity == null) {
            return
        }
        var presetCategory: String? =
            ""
        if (activity is HomeActivity) {
            // A non-HomeActivity host keeps the empty preset, so the stored title is always used
            // for it.
            presetCategory = (this.activity as HomeActivity).pageType
        }
        if (getHomeConfig()?.isShouldLoadSuperCategoryPage == true) {
            val pair =
                AppUtils.parseTitleAndUrl(
                    getPageId() ?: ""
                )
            var categoryName = pair.first as String?
            val imgUrl = pair.second as String?
            if (TextUtils.isEmpty(presetCategory)) {
                categoryName = AppPreferences.getCategoryPageTitle(this.activity)
            }
            if (categorySelector != null) {
                if (!TextUtils.isEmpty(categoryName)) {
                    categorySelectorText.text = AppUtils.capitalizeWords(categoryName)
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    val imageLoader = ImageLoaderHolder.getImageLoader() as GlideImageLoader
                    imageLoader.loadSimple(categoryImage, imgUrl)
                }
            }
        }
    }

    /**
     * Opens image search and logs the icon click.
     */
    private fun openImageSearch(showEducationModal: Boolean) {
        // The intent carries the education-modal flag and this page as the previous page for the
        // next screen.
        val intent = Intent(requireContext(), ImageSearchActivity::class.java)
        intent.putExtra("key_show_education_modal", showEducationModal)
        // Pass the current page on as the previous page
        intent.putExtras(NdsBaseActivity.addPreviousPage(getAnalyticsPage()))
        startActivity(intent)
        // The click is attributed to the previous page when one is known, and otherwise to this
        // page.
        val page =
            if (previousPage != null) previousPage as EventTracker.PageType? else getAnalyticsPage()
        MixpanelEvents.trackPriveEvent(page, "image_search_icon_clicked")
    }

    /**
     * Two action strings open image search, with and without the education modal; any other value
     * is ignored.
     */
    open fun onTabSelected(type: String) {
        when (type) {
            "open_camera_flow" -> openImageSearch(false)
            "camera_education_modal_action" -> openImageSearch(true)
        }
    }

    /**
     * Returns the stored category title on super-category pages, and an empty string otherwise.
     */
    fun getCategoryTitle(): String? {
        if (getHomeConfig()?.isShouldLoadSuperCategoryPage == true) {
            return AppPreferences.getCategoryPageTitle(context)
        }
        return ""
    }

    /**
     * Acts only when the host is a MenuHelperActivity with a search item; otherwise the call does
     * nothing.
     */
    fun setMenuItemVisible(visible: Boolean) {
        if (activity is MenuHelperActivity) {
            val searchItem = (activity as MenuHelperActivity).searchItem
            if (searchItem != null) {
                searchItem.setVisible(visible)
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Stored for onResume, which tracks entry only on the visible page.
        this.menuVisible = menuVisible
    }

    open fun isSearchBarEnabled(): Boolean {
        // A missing home config counts as a disabled search bar.
        return getHomeConfig()?.isSearchBarEnabled == true
    }

    open fun getAnalyticsPage(): EventTracker.PageType {
        return EventTracker.PageType.Homepage
    }

    /**
     * Resets the ViewModel's direct-account-nudge flag when hosted in HomeActivity, sends the
     * home-screen event and removes "notification_id" from the arguments, so later calls no longer
     * find it.
     */
    open fun trackHomeEntry(presetWithCategory: String?) {
        if (this.activity is HomeActivity) {
            val homeViewModel = homeViewModel
            if (homeViewModel != null && homeViewModel.getShowDirectAccountNudge()) {
                this.homeViewModel?.setShowDirectAccountNudge(false)
            }
        }
        val context = context
        getPreviousPage()
        CleverTapEvents.trackHomeScreen(context)
        if ((arguments != null) && requireArguments().containsKey("notification_id")) {
            requireArguments().remove("notification_id")
        }
    }

    @OnClick(R.id.action_search_box)
    open fun openSearchPage() {
        // The query-page event is sent only when a search config exists and reports the flag
        // enabled.
        if ((RemoteConfigManager.getCachedConfig(SearchConfig::class.java, "searchConfig") as SearchConfig?) != null &&
            (RemoteConfigManager.getCachedConfig(SearchConfig::class.java, "searchConfig") as SearchConfig?)?.isSearchDNenabled() == true
        ) {
            MixpanelEvents.trackSearchQueryPage(
                getAnalyticsPage(),
                EventTracker.PageType.SearchQueryPage
            )
        }
        val viewModel = homeViewModel
        // Opening search dismisses the home nudge whenever the login nudge is enabled.
        if (viewModel != null && viewModel.isLoginNudgeEnabled()) {
            homeViewModel?.dismissHomeNudge()
        }
        startActivity(ScreenRouter.createSearchIntent(activity, null, false, currentPageMeta))
    }

    /**
     * Starts a timer that emits once after the given seconds and delivers on the main thread. Any
     * still-pending timer is disposed first, so at most one is active; for example, 4 fires a
     * single time after four seconds.
     */
    fun scheduleAutoScroll(seconds: Int) {
        val disposable = autoScrollDisposable
        if (disposable != null && !disposable.isDisposed) {
            autoScrollDisposable?.dispose()
        }
        autoScrollDisposable = io.reactivex.Observable.timer(seconds.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AutoScrollSubscriber(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The offset is zero or negative, so totalScrollRange + offset is the collapse distance
         * left. For example, a range of 300 with offset −300 gives 0 and every callback receives
         * 0, while offset −100 gives 200 and they receive the toolbar height. Nothing is sent when
         * the toolbar is not bound.
         */
        @JvmStatic
        fun updateListeners(
            fragment: AbstractHomeFragment,
            listeners: List<IntCallback>,
            appBarLayout: AppBarLayout,
            offset: Int
        ) {
            if ((fragment).toolbar != null) {
                val ranges = appBarLayout.totalScrollRange + offset
                for (callback in listeners) {
                    callback.onValue(if (ranges == 0) 0 else (fragment).toolbar!!.height)
                }
            }
        }

        /**
         * True once the visible height, offset plus full height, falls below two thirds of the
         * full height. For example, with a height of 300 the threshold is 200: offset −120 gives
         * 180 and true, and −90 gives 210 and false.
         */
        @JvmStatic
        fun isPastHalfCollapsed(
            fragment: AbstractHomeFragment,
            verticalOffset: Int
        ): Boolean {
            val height = (fragment).collapsingToolbar.height
            return verticalOffset + height < (fragment).collapsingToolbar.height / 1.5
        }

        /**
         * Shared by static callers with no fragment instance; it returns false when no home config
         * is cached.
         */
        @JvmStatic
        fun isSuperCategoryPageEnabled(): Boolean {
            return getHomeConfig()?.isShouldLoadSuperCategoryPage == true
        }

        /**
         * Reads the cache on every call, so callers always see the current value, or null when
         * none is cached.
         */
        @JvmStatic
        private fun getHomeConfig(): HomeConfig? {
            return RemoteConfigManager.getCachedConfig(
                HomeConfig::class.java,
                "homeConfig"
            ) as HomeConfig?
        }
    }
}
