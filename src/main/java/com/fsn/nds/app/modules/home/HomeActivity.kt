/*
 * Runs the app's main tabbed screen: a ViewPager whose tabs a BottomNavigationController builds,
 * with the toolbar, a drawer that stays locked, and several nudges, coachmarks and prompts layered
 * over it. onCreate reads remote configs, SharedPreferences and intent extras, then either builds
 * the tabs through initTabs or shows the category selector; choosing a category later calls
 * initTabs. initTabs creates the controller on its first call and rebuilds the existing tabs on
 * later calls. Each tab change passes through onPageSelected, which adjusts the toolbar, badges
 * and nudges and rebuilds the menu; the shouldShow* overrides answer from the selected tab's hash
 * id. Handlers, Rx disposables and animators started along the way are removed in onPause, onStop
 * and onDestroy.
 */
package com.fsn.nds.app.modules.home

import android.animation.AnimatorSet
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.displayunits.DisplayUnitListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.LoginNudgeVersions
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.BackPressedDispatcherProvider
import com.fsn.nds.app.PersonaKeys
import com.fsn.nds.infrastructure.utils.AppFlags
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.pages.LoginLocation
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager
import com.fsn.nds.app.analytics.mixpanel.MixpanelManager
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.RouteEvent
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.explore.events.ExplorePostCloseEvent
import com.fsn.nds.app.explore.views.ExploreTransparentActivity
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher
import com.fsn.nds.app.modules.cart.v3.view.CartViewCallbacks
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionHandler
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.home.defaultStore.DefaultStoreDialog
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.app.modules.home.model.HomeItem
import com.fsn.nds.app.modules.home.model.UiVersion
import com.fsn.nds.app.modules.home.widgets.CategorySelectorFragment
import com.fsn.nds.app.modules.home.widgets.HomeFragment
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment
import com.fsn.nds.app.modules.home.viewmodels.AccountPageViewModel
import com.fsn.nds.app.modules.notifications.FCM.FcmMessageHandler
import com.fsn.nds.app.modules.notifications.viewModel.NotificationPreferenceViewModel
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.plp.follow.FollowViewModelAccessor
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.modules.rateAndReview.RateReviewBottomSheet
import com.fsn.nds.app.modules.wishlist.WishlistFlags
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.RemoteConfig.AnalyticsConfig
import com.fsn.nds.app.objects.RemoteConfig.CouponConfig
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig
import com.fsn.nds.app.objects.RemoteConfig.NotificationPreferenceConfig
import com.fsn.nds.app.objects.RemoteConfig.OfferStrip
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingProfileConfig
import com.fsn.nds.app.objects.RemoteConfig.OptInConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig
import com.fsn.nds.app.objects.RemoteConfig.RateReviewConfig
import com.fsn.nds.app.objects.RemoteConfig.RewardsConfig
import com.fsn.nds.app.objects.RemoteConfig.TechTaskConfig
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.HomeViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity
import com.fsn.nds.app.utils.MobileVerificationDialog
import com.fsn.nds.app.utils.MobileVerificationNudge
import com.fsn.nds.app.utils.BottomNavigationSource
import com.fsn.nds.app.utils.DateChecker
import com.fsn.nds.app.utils.ViewCallback
import com.fsn.nds.app.utils.navigation.NavigationCallback
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.permissions.PermissionManager
import com.fsn.nds.app.utils.permissions.PermissionRequester
import com.fsn.nds.app.utils.permissions.PermissionType
import com.fsn.nds.app.widgets.CommonNudge
import com.fsn.nds.app.widgets.HomeNudge
import com.fsn.nds.app.widgets.HomeNudgeClickListener
import com.fsn.nds.app.widgets.NativeDisplay
import com.fsn.nds.app.widgets.widget.coachmark.actionable.ActionableCoachMarkPopup
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.infrastructure.api.provider.retrofit.ResponseConsumer
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.imageloader.utils.model.ImageOptimizerConfig
import com.fsn.nds.infrastructure.lifecycle.CompositeLifecycleOwner
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import com.fsn.rateandreview.utils.extension.setVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.navigation.NavigatorProvider
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator
import com.evleno.explore.view.model.TrackingInfo
import com.evleno.explore.view.widget.Coachmark
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

// Bottom navigation item ids are the hash codes of the tab identifiers ("home" = 3208415, "shop" = 3529462).
open class HomeActivity : ToolbarFragmentContainerActivity(), ViewPager.OnPageChangeListener,
    HomeCallback, CartViewCallbacks, HomeStateListener,
    DisplayUnitListener, BackPressedDispatcherProvider {

    /**
     * Home remote config read once in onCreate; shouldShowNotification reads this copy, while most
     * other methods call fetchHomeConfig again.
     */
    @JvmField
    var homeConfig: HomeConfig? = null

    /**
     * Taken from the "home_reinitialized" extra; when true, onCreate skips the each-launch
     * category selector unless it was already launched in this process.
     */
    @JvmField
    var homeReinitialized = false

    @JvmField
    var unbinder: Unbinder? = null

    @JvmField
    var authViewModel: AuthViewModel? = null

    /**
     * onStop removes stopTask from stopHandler when both are non-null.
     */
    @JvmField
    var stopHandler: Handler? = null

    @JvmField
    var stopTask: HomeActionTask? = null

    /**
     * onDestroy removes animationTask from animationHandler when both are non-null.
     */
    @JvmField
    var animationHandler: Handler? = null

    @JvmField
    var animationTask: HomeActionTask? = null

    @JvmField
    var homeViewModel: HomeViewModel? = null

    @JvmField
    var wishlistViewModel: WishlistViewModelApi? = null

    /**
     * Cleared by hideCategorySelector; while true, onBackPressed does not switch the pager back to
     * the selected tab and takes the default back action instead.
     */
    @JvmField
    var isCategorySelectorShown = false

    /** Set once the home fragment has shown the activity header. */
    @JvmField
    var headerInitialized = false

    /** How the current store was entered ("storeDropdown", "storeSelectorPage" or "banner"), for page-load tracking. */
    @JvmField
    var storeEntryPoint: String? = null

    /** True while a store change comes from the toolbar store dropdown. */
    @JvmField
    var storeFromDropdown = false

    /** True while the store selector page is open. */
    @JvmField
    var storeSelectorOpen = false

    /**
     * Page type from the "pageType" extra, or the default store's page type picked in onCreate; a
     * non-empty value makes onCreate build tabs for it instead of showing the selector.
     */
    @JvmField
    var pageType: String? = null

    /**
     * Set in onCreate only when the account menu has a notifications entry; showNotificationBadge
     * does nothing while it is false.
     */
    @JvmField
    var hasNotificationBadge = false

    /**
     * Pager margin params cached by the first animateBottomNav call; updateHomeNudgeVisibility
     * dereferences it, so that call must come first.
     */
    @JvmField
    var viewPagerLayoutParams: ViewGroup.MarginLayoutParams? = null

    /**
     * Item id of the last tab picked, kept by PageChangeCallback and restored from saved state; 0
     * means none, and initTabs then falls back to the intent extra or the config default.
     */
    @JvmField
    var selectedTabId = 0

    /**
     * onDestroy removes coachmarkTask from coachmarkHandler when both are non-null.
     */
    @JvmField
    var coachmarkHandler: Handler? = null

    @JvmField
    var coachmarkTask: HomeActionTask? = null

    /**
     * Animator from the latest AppUtils animation call; each animation method here overwrites it,
     * and onDestroy cancels the one it holds.
     */
    @JvmField
    var currentAnimator: AnimatorSet? = null

    /**
     * Post-notifications permission request, built and bound to the activity lifecycle in
     * onCreate.
     */
    @JvmField
    var permissionRequest: PermissionRequester? = null

    /**
     * Read in onCreate; onResume needs its home section for the delay before pushOptInTask.
     */
    @JvmField
    var pushOptInConfig: PushOptInConfig? = null

    @JvmField
    @BindView(R.id.app_bar_layout)
    var appBarLayout: AppBarLayout? = null

    /**
     * Main-looper handler for push opt-in work; onPause (while the prompt is due) and onDestroy
     * clear everything queued on it, including the task posted in onCreate.
     */
    @JvmField
    var pushOptInHandler: Handler? = null

    @JvmField
    @BindView(R.id.bottom_nav_view)
    var bottomNavigationView: BottomNavigationView? = null

    @JvmField
    @BindView(R.id.bottom_view_divider)
    var bottomViewDivider: View? = null

    @JvmField
    @BindView(R.id.category_selector_fragment)
    var categorySelectorFragmentView: FragmentContainerView? = null

    @JvmField
    @BindView(R.id.drawer_layout)
    var drawerLayout: DrawerLayout? = null

    @JvmField
    var lifecycleOwner: CompositeLifecycleOwner? = null

    @JvmField
    var homeTabsViewModel: AccountPageViewModel? = null

    @JvmField
    @BindView(R.id.homeNudge)
    var homeNudge: HomeNudge? = null

    /**
     * Cleared together with isCategorySelectorShown in hideCategorySelector.
     */
    @JvmField
    var isCategorySelectorOpen = false

    @JvmField
    @BindView(R.id.ivCrossPoll)
    var ivCrossPoll: ImageView? = null

    @JvmField
    var pendingTabName: String? = null

    @JvmField
    @BindView(R.id.login_nudge)
    var loginNudge: CommonNudge? = null

    /**
     * Gates setCrossPollVisible: the cross-poll icon's visibility changes only while this is true.
     */
    @JvmField
    var isCrossPollVisible = false

    /**
     * Set once the login nudge is slid away by openSearch, openCart, openWishlist or
     * openNotifications, or hidden on leaving the home page; animateLoginNudge does nothing after
     * that.
     */
    @JvmField
    var isLoginNudgeDismissed = false

    /** Tab ids picked in the bottom navigation; a tab's page removes its id when it reports its load. */
    val bottomNavEntries = HashSet<Long>()

    @JvmField
    @BindView(R.id.native_display)
    var nativeDisplay: NativeDisplay? = null

    @JvmField
    @BindView(R.id.nav_view)
    var navigationView: NavigationView? = null

    /**
     * Display units received while the login nudge is enabled; onDisplayUnitsLoaded stores them
     * here instead of showing them.
     */
    @JvmField
    var pendingNativeDisplayItems: ArrayList<CleverTapDisplayUnit>? = null

    /**
     * Created in onCreate; observeLoginState dereferences it, so it must run after that point.
     */
    @JvmField
    var pushOptInViewModel: PushOptInViewModel? = null

    @JvmField
    @BindView(R.id.rl_bottom_nav)
    var rlBottomNav: RelativeLayout? = null

    @JvmField
    @BindView(R.id.txt_tooltip)
    var txtToolTip: TextView? = null

    /**
     * Created on first use by getPriceRevealViewModel; read it through that method rather than the
     * field.
     */
    @JvmField
    var priceRevealViewModel: PriceRevealViewModel? = null

    /**
     * Task posted on the bottom navigation to show the price reveal coachmark; onDestroy removes
     * it from that view.
     */
    @JvmField
    var coachmarkShowTask: androidx.browser.trusted.c? = null

    @JvmField
    @BindView(R.id.view_pager)
    var viewPager: ViewPager? = null

    @JvmField
    var disposables: CompositeDisposable? = null

    /**
     * Dismisses the price reveal coachmark if it is still showing; posted after the configured
     * duration and removed in onDestroy.
     */
    @JvmField
    var coachmarkHideTask: Runnable? = null

    /**
     * Replaced on each setupToolbar call, after the previous toggle is removed from the drawer
     * listeners.
     */
    @JvmField
    var drawerToggle: HomeDrawerToggle? = null

    /**
     * Owns the bottom navigation and pager tabs; null until the first initTabs call, and most tab
     * checks treat null as no tab selected.
     */
    @JvmField
    var bottomNavigationHelper: BottomNavigationController? = null

    /**
     * Created lazily by showCategorySelector and added to the category selector container.
     */
    @JvmField
    var categorySelectorFragment: CategorySelectorFragment? = null

    /**
     * Starts true, so the first showCategorySelector call after the fragment exists reloads it
     * once; the reload sets it to false.
     */
    @JvmField
    var isCategoryReloadPending = true

    /**
     * True while the home nudge should show on the home page; onPageSelected shows the nudge again
     * on returning to home.
     */
    @JvmField
    var isHomeNudgePending = false

    /**
     * While true, showStickyLoginNudge does nothing.
     */
    @JvmField
    var isLoginNudgeHidden = false

    /**
     * True until markLoginNudgeShown counts a display in this activity; afterwards
     * showStickyLoginNudge ignores the frequency cap, so the nudge can appear again in the same
     * instance.
     */
    @JvmField
    var loginNudgePending = true

    /**
     * Starts Disabled; showRateReviewNudge returns at once in that state and sets it back to
     * Disabled when it opens the sheet, so one state change yields at most one sheet.
     */
    @JvmField
    var rateReviewNudgeState = ReviewPromptState.Disabled

    /**
     * Products handed to the rate-and-review sheet; the sheet opens only when this list is
     * non-empty.
     */
    @JvmField
    var reviewProductList: ArrayList<Parcelable>? = ArrayList()

    /**
     * Pager position from onPageSelected; -1 until the first page is selected, which
     * shouldShowWishlist reads as not the home tab.
     */
    @JvmField
    var selectedTabPosition = -1

    /**
     * Set from showOptInPrompt in onCreate; onResume posts pushOptInTask and onPause clears the
     * handler only while it is true.
     */
    @JvmField
    var shouldShowPushOptIn = false

    /**
     * A single task instance reposted on each onResume, so clearing the handler removes any
     * pending post of it.
     */
    @JvmField
    val pushOptInTask = HomeActionTask(this, 0)

    /**
     * Used as the duration, in ms, of the bottom navigation show and hide animations.
     */
    @JvmField
    val animationDelayMs: Long = 500L

    @JvmField
    val pendingPermissions: ArrayList<String> = ArrayList()

    /**
     * Pushed onto the controller's item-selection stack in initTabs, so each tab pick updates
     * selectedTabId.
     */
    @JvmField
    val pageChangeCallback = PageChangeCallback()

    /**
     * Starts true, so a first animateCrossPoll(true) does nothing and the first collapse animates.
     */
    @JvmField
    var isCrossPollExpanded = true

    /**
     * Set when the native display turns visible and cleared by hideNativeDisplay.
     */
    @JvmField
    var isNativeDisplayShown = false

    /**
     * Turns true only after Explore's tab hint check has run; initExploreIfNeeded tries again
     * until then.
     */
    @JvmField
    var isExploreSetupDone = false

    /**
     * A dispatcher separate from the activity's own, handed out by getHomeBackPressedDispatcher;
     * onBackPressed lets its enabled callbacks handle back first.
     */
    @JvmField
    val backPressedDispatcher = OnBackPressedDispatcher()

    /**
     * Shop tab settings cached by getShopConfig; a null result is not cached, so it is fetched
     * again on the next call.
     */
    @JvmField
    var cachedShopConfig: BottomNavigationController.HomeTabSettings? = null

    /**
     * Expands or collapses the cross-poll icon, depending on whether the other app is installed.
     */
    fun animateCrossPoll(isExpand: Boolean) {
        // Animates only on a real state change, with cross-poll enabled and the login nudge not
        // visible. The two installed-package checks let the config turn the animation off
        // separately for when the other app is or is not installed; those early returns leave
        // isCrossPollExpanded unchanged.
        if (isCrossPollExpanded != isExpand && homeViewModel!!.getCrossPollConfig().enabled && loginNudge!!.visibility != View.VISIBLE) {
            if (AppUtils.isPackageInstalled(
                    this,
                    "com.fsn.nykaa"
                ) && !homeViewModel!!.getCrossPollConfig().expandOnScrollIfBeautyPresent
            ) {
                return
            }
            if (!AppUtils.isPackageInstalled(
                    this,
                    "com.fsn.nykaa"
                ) && !homeViewModel!!.getCrossPollConfig().expandOnScrollIfBeautyNotPresent
            ) {
                return
            }
            // The collapsed offset leaves a 52dp strip on screen: a 400px-wide icon at 3x density
            // (52dp = 156px) sits at translationX -244 and expanding slides it to 0; collapsing
            // runs the same range in reverse.
            if (isExpand) {
                val ivCrossPoll: View = this.ivCrossPoll!!
                currentAnimator = AppUtils.animateProperty(
                    ivCrossPoll,
                    "translationX",
                    -(ivCrossPoll.layoutParams.width - AppUtils.dpToPx(52)),
                    0,
                    300L,
                    0L,
                    PollExpandedCallback(this)
                )
            } else {
                val ivCrossPoll: View = this.ivCrossPoll!!
                currentAnimator = AppUtils.animateProperty(
                    ivCrossPoll,
                    "translationX",
                    0,
                    -(ivCrossPoll.layoutParams.width - AppUtils.dpToPx(52)),
                    300L,
                    0L,
                    PollCollapsedCallback(this)
                )
            }
            // Recorded only once an animation has started, so a following call with the same value
            // is ignored.
            isCrossPollExpanded = isExpand
        }
    }

    /**
     * Slides the login nudge in or out unless it was dismissed or is disabled.
     *
     * @param isHomePage Indicates whether the user is currently on the home page.
     */
    fun animateLoginNudge(isHomePage: Boolean) {
        // Slides in from one nudge height below its place to 0, or out to its height plus 5px;
        // once isLoginNudgeDismissed is set, neither direction runs.
        if (!isLoginNudgeDismissed && homeViewModel!!.isLoginNudgeEnabled()) {
            if (isHomePage) {
                val loginNudge: View = this.loginNudge!!
                currentAnimator =
                    AppUtils.animateProperty(
                        loginNudge,
                        "translationY",
                        loginNudge.height,
                        0,
                        300L,
                        0L,
                        null
                    )
            } else {
                val loginNudge: View = this.loginNudge!!
                currentAnimator =
                    AppUtils.animateProperty(
                        loginNudge,
                        "translationY",
                        0,
                        loginNudge.height + 5,
                        300L,
                        0L,
                        null
                    )
            }
        }
    }

    /**
     * Adds the selector fragment on the first call; later calls only reload it, and only while
     * isCategoryReloadPending is set. load picks the super category page type and is also passed
     * to the fragment as "load_from_home".
     */
    fun showCategorySelector(load: Boolean) {
        val fragment = categorySelectorFragment
        if (fragment == null) {
            val selector = CategorySelectorFragment()
            categorySelectorFragment = selector
            // Only the page type and the current page name are filled; the remaining wrapper
            // arguments are blank or -1.
            val args =
                NdnWrapperFragment.createArguments(
                    homeViewModel!!.getSuperCategoryPageType(load),
                    "",
                    null,
                    getCurrentPage().getPageName(),
                    "",
                    -1,
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            args.putBoolean("load_from_home", load)
            selector.arguments = args
            supportFragmentManager
                .beginTransaction()
                .add(R.id.category_selector_fragment, selector)
                .commit()
        } else if (isCategoryReloadPending) {
            // The reload always uses the page type for load = true, whatever argument this call
            // got.
            fragment.reloadPage(homeViewModel!!.getSuperCategoryPageType(true))
            isCategoryReloadPending = false
        }
    }

    /**
     * Shows the rate-and-review popup, the review request or the opt-in nudge, whichever applies first.
     */
    fun checkPendingNudges() {
        // Precedence: the mobile verification nudge, then the review popup, then the opt-in nudge;
        // the first two return once started, so at most one of them runs per call.
        if (MobileVerificationNudge.showNudgeIfEligible(
                this,
                MobileVerificationDialog.DialogType.Home,
                supportFragmentManager
            )
        ) {
            return
        }
        // The review branch needs the review collection nudge switched on and a registered user;
        // otherwise control goes straight to the opt-in checks.
        val config = RateReviewConfig.Companion.get()
        var shouldShowOptIn = true
        if (config != null && config.reviewCollectionNudge && User.getInstance(this).isRegisteredUser) {
            val configVersion = config.configVersion
            val nudgeInactiveThreshold = config.nudgeInactiveThreshold
            val prefs = getSharedPreferences("COM.FSN.NDSPRODUCT_REVIEW", 0)
            val isEligible: Boolean
            // A newer config version wipes the review prefs and counts as eligible; otherwise the
            // user must have cancelled fewer than nudgeInactiveThreshold times and not turned
            // review collection off. E.g. threshold 3 with 3 cancels stays ineligible until the
            // config version rises.
            if (configVersion > prefs.getLong("COM.FSN.NDSPRODUCT_REVIEW_CONFIG_VERSION", -1L)) {
                // A new config version resets the stored review state
                prefs.edit().clear().apply()
                isEligible = true
            } else {
                isEligible = prefs.getInt("COM.FSN.NDSREVIEW_CANCEL_COUNT", 0) < nudgeInactiveThreshold &&
                        prefs.getBoolean("COM.FSN.NDSCOLLECT_REVIEW", true)
            }
            // Stores this version so the next call compares against it.
            prefs.edit().putLong("COM.FSN.NDSPRODUCT_REVIEW_CONFIG_VERSION", configVersion).apply()

            var shouldShowPopup = false
            if (isEligible) {
                val editor = prefs.edit()
                // Visits are counted once per session; the popup shows on every fifth one
                if (!AppFlags.productFeedbackFlag) {
                    // The count starts at -1, so the first counted visit stores 0 and shows the
                    // popup; counts 5 and 10 (the 6th and 11th visits) show it again.
                    val count = prefs.getInt("COM.FSN.NDSPRODUCT_REVIEW_VISIT_COUNT", -1) + 1
                    editor.putInt("COM.FSN.NDSPRODUCT_REVIEW_VISIT_COUNT", count)
                    AppFlags.productFeedbackFlag = true
                    editor.apply()
                    shouldShowPopup = count % 5 == 0
                }
            }

            if (shouldShowPopup) {
                // Fetches the products to review; the request is kept in disposables so onDestroy
                // disposes it, and the opt-in path is skipped on this call.
                disposables!!.add(
                    RetrofitApiProvider(this).getReviewProducts(
                        HomeApiCallback(this, 1)
                    )
                )
                return
            }
        }

        // Opt-in is considered only while no mobile verification nudge fragment is present.
        if (supportFragmentManager.findFragmentByTag("mobileVerificationNudge") == null) {
            if (User.getInstance(this).isRegisteredUser) {
                val optInConfig =
                    RemoteConfigManager.fetchObject(
                        OptInConfig::class.java,
                        "optInConfig"
                    ) as OptInConfig?
                if (optInConfig != null && optInConfig.isEnabled()) {
                    val sharedPref = getSharedPreferences("COM.FSN.NDSOPT_IN_NUDGE", 0)
                    val nextTimeInterval =
                        sharedPref.getLong("COM.FSN.NDSOPT_IN_NUDGE_INTERVAL_KEY", 0L)
                    val displayedCount =
                        sharedPref.getInt("COM.FSN.NDSOPT_IN_NUDGE_DISPLAYED_COUNT_KEY", 0)
                    // && binds tighter than ||: opt-in is blocked for a negative count, or after 5
                    // or more displays while the current time has not passed the stored next
                    // interval. E.g. count 5 with the interval still ahead blocks; count 4 always
                    // passes this check.
                    if (displayedCount < 0 || displayedCount >= 5 && System.currentTimeMillis() <= nextTimeInterval) {
                        shouldShowOptIn = false
                    }
                } else {
                    shouldShowOptIn = false
                }
            } else {
                shouldShowOptIn = false
            }

            if (shouldShowOptIn) {
                val callback =
                    HomeApiCallback(this, 0)
                // Builds the opt-in status URL for the current API environment.
                val optInEndpoint = AddressAdapterUtils.buildUrl(
                    ApiConfig.environment,
                    StringBuilder(), "://", "/webscripts/api/pub/optin/mine"
                )
                // Runs on the IO scheduler with results on the main thread; the first consumer
                // takes the response and the second the error, both reporting to the same
                // callback.
                val disposable: Disposable = RetrofitClient.getService(this)!!.getOptInStatus(optInEndpoint)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ResponseConsumer(6, callback), ResponseConsumer(1, callback)
                    )
                disposables!!.add(disposable)
            }
        }
    }

    /**
     * CleverTap display unit callback, registered in onResume and cleared in onStop; ignored when
     * the native display view is missing or the activity is finishing.
     */
    override fun onDisplayUnitsLoaded(customVariables: ArrayList<CleverTapDisplayUnit>?) {
        if (nativeDisplay != null && !isFinishing) {
            val model = homeViewModel
            if (model != null && model.isLoginNudgeEnabled()) {
                pendingNativeDisplayItems = customVariables
            } else {
                nativeDisplay!!.showDisplayUnit(this, customVariables, getCurrentPage())
                // isShown is true only when the view and all its ancestors are visible, so the
                // flag is set only if showDisplayUnit made it appear.
                if (nativeDisplay!!.isShown) {
                    isNativeDisplayShown = true
                }
            }
        }
    }

    fun showRateReviewNudge() {
        if (rateReviewNudgeState == ReviewPromptState.Disabled) {
            return
        }

        // Variant 0 means no invite, as when the config is missing or review collection is off.
        // Only variant 1 with products opens the bottom sheet; other variants do nothing here.
        val config =
            RemoteConfigManager.fetchObject(
                RateReviewConfig::class.java,
                "rateAndReviewConfig"
            ) as RateReviewConfig?
        val reviewInviteVariant =
            if (config != null && config.reviewCollectionNudge) config.nudgeVariant else 0

        if (rateReviewNudgeState != ReviewPromptState.Disabled && reviewInviteVariant != 0) {
            val products = reviewProductList
            if (products != null && !products.isEmpty() && reviewInviteVariant == 1) {
                // Show the popup only once
                rateReviewNudgeState = ReviewPromptState.Disabled

                val rateAndReviewRevampConfiguration =
                    RemoteConfigs.getRateAndReviewRevampConfig()
                // A missing revamp flag falls back to the older sheet with an empty web view URL.
                var rateAndReviewRevamped: Boolean? = false
                val webviewUrl: String?
                if (rateAndReviewRevampConfiguration.enabled != null) {
                    rateAndReviewRevamped = rateAndReviewRevampConfiguration.enabled
                    webviewUrl = rateAndReviewRevampConfiguration.webviewUrl
                } else {
                    webviewUrl = ""
                }
                val currentPage = getCurrentPage()

                val rateAndReviewBottomSheet = RateReviewBottomSheet()
                val bundle = Bundle()
                bundle.putBoolean("pdp_rate_review_revamped", rateAndReviewRevamped!!)
                bundle.putParcelableArrayList("review_product_list", products)
                bundle.putSerializable("bundle_current_page", currentPage)
                bundle.putString("bundle_webview_url", webviewUrl ?: "")
                rateAndReviewBottomSheet.arguments = bundle
                // Not cancelable, so back presses and outside taps do not dismiss the sheet.
                rateAndReviewBottomSheet.isCancelable = false
                rateAndReviewBottomSheet.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Reads the cached "homeConfig" object on every call; it may be null, and callers check for
     * null before each use.
     */
    fun fetchHomeConfig(): HomeConfig? {
        return RemoteConfigManager.getCachedConfig(
            HomeConfig::class.java,
            "homeConfig"
        ) as HomeConfig?
    }

    /**
     * Returns a VIEW intent for the cross-poll deeplink, or null when the deeplink is null or
     * empty.
     */
    fun buildCrossPollIntent(): Intent? {
        if (!TextUtils.isEmpty(homeViewModel!!.getCrossPollConfig().deeplink)) {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(homeViewModel!!.getCrossPollConfig().deeplink)
            return intent
        }
        return null
    }

    /**
     * Fetches the user only for a full login, not for guests; dataToFetch goes to the dispatcher,
     * and onCreate passes null.
     */
    fun refreshUserData(dataToFetch: ApiCallback<*>?) {
        if (User.getInstance(this).userStatus == User.UserLoginStatus.LoggedIn) {
            disposables!!.add(
                RetrofitApiProvider(this).fetchUser(ApiCallbackDispatcher(3, this, dataToFetch))
            )
        }
    }

    /**
     * Creates the view model on first use and returns the same instance afterwards.
     */
    fun getPriceRevealViewModel(): PriceRevealViewModel {
        if (priceRevealViewModel == null) {
            priceRevealViewModel = WishlistViewModelProvider().getPriceRevealViewModel(this)
        }
        return priceRevealViewModel!!
    }

    /**
     * Runs Explore's tab hint check once; when Explore is off, missing or cannot show yet, the
     * flag stays false so a later call retries.
     */
    fun initExploreIfNeeded() {
        if (!isExploreSetupDone) {
            val explore = ExploreImpl.instance
            if (explore != null && explore.isExploreEnabled()) {
                if (explore.canShowExplore(this)) {
                    explore.showTabLocationHintIfNeeded(applicationContext)
                    isExploreSetupDone = true
                }
            }
        }
    }

    /**
     * Caches the shop tab settings after the first non-null read; shouldShowCart and
     * shouldShowSearch read through it.
     */
    fun getShopConfig(): BottomNavigationController.HomeTabSettings? {
        if (cachedShopConfig == null) {
            cachedShopConfig =
                RemoteConfigManager.fetchObject(
                    BottomNavigationController.HomeTabSettings::class.java,
                    "shopConfig"
                ) as BottomNavigationController.HomeTabSettings?
        }
        return cachedShopConfig
    }

    /**
     * Slides the selector container up by a full screen height, with AnimatorActionHandler code 1
     * receiving the animation events, and clears both selector flags at once.
     */
    fun hideCategorySelector() {
        currentAnimator = AppUtils.slideVertically(
            categorySelectorFragmentView,
            0,
            -AppUtils.screenHeight,
            AnimatorActionHandler(this, 1)
        )
        isCategorySelectorShown = false
        isCategorySelectorOpen = false
    }

    /**
     * With the super category page in use, the chosen category is saved before the selector slides
     * away, and CategorySelectedAnimationCallback receives its id. Without it, tabs are built for
     * the id straight away.
     */
    fun selectCategoryPage(
        currentCategoryID: String?,
        categoryTitle: String?,
        thumbnailUrl: String?
    ) {
        if (fetchHomeConfig() != null && fetchHomeConfig()!!.isShouldLoadSuperCategoryPage()) {
            AppPreferences.setCategoryPageTypeIndian(this, currentCategoryID)
            val categoryPageEditor =
                getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", 0).edit()
            categoryPageEditor.putString(
                "COM.FSN.NDSKEY_CATEGORY_PAGE_TITLE",
                categoryTitle
            )
            categoryPageEditor.apply()

            val thumbnailEditor =
                getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", 0).edit()
            thumbnailEditor.putString(
                "COM.FSN.NDSKEY_CATEGORY_THUMBNAIL_URL",
                thumbnailUrl
            )
            thumbnailEditor.apply()

            // Disable category selection on app start
            val preferencesEditor =
                getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", 0).edit()
            preferencesEditor.putBoolean("COM.FSN.NDSSHOW_CATEGORY_SELECTION", false)
            preferencesEditor.apply()

            currentAnimator = AppUtils.slideVertically(
                categorySelectorFragmentView,
                0,
                -AppUtils.screenHeight,
                CategorySelectedAnimationCallback(this, currentCategoryID)
            )
        } else {
            initTabs(currentCategoryID)
        }
    }

    /**
     * Hides the native display if it is visible.
     */
    fun hideNativeDisplay() {
        val currentView: View? = nativeDisplay
        if (currentView != null) {
            currentView.visibility = View.GONE
            isNativeDisplayShown = false
        }
    }

    /**
     * Shows either the price reveal coachmark or, failing that, the cart tooltip; never both in
     * one call.
     */
    fun showPriceRevealCoachmark() {
        val cartQuantity = User.getInstance(this).cartQuantity
        getPriceRevealViewModel()
        val config = PriceRevealViewModel.getCoachmarkConfig()
        if (config != null) {
            val viewModel = getPriceRevealViewModel()
            var shouldShowCoachmark = false
            val hasCartItems = cartQuantity > 0
            // The coachmark needs: not shown before, an enabled config, an empty cart or the
            // priority flag, and the view model's own check passing.
            if (!viewModel.coachmarkShown) {
                val enabledConfig = PriceRevealViewModel.getCoachmarkConfig()
                if (enabledConfig != null && enabledConfig.enabled) {
                    // With items in the cart the coachmark only shows when it has priority
                    val priorityConfig =
                        if (hasCartItems) PriceRevealViewModel.getCoachmarkConfig() else null
                    if (!hasCartItems || priorityConfig != null && priorityConfig.priority == true) {
                        var result = false
                        runBlocking {
                            result = viewModel.shouldShowCoachmark()
                        }
                        shouldShowCoachmark = result
                    }
                }
            }
            // It also needs the home tab selected; otherwise control falls through to the cart
            // tooltip.
            if (shouldShowCoachmark) {
                val helper = bottomNavigationHelper
                if (helper != null && helper.getSelectedItemId() == 3208415) {
                    val coachmark = ActionableCoachMarkPopup(this)
                    coachmark.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_feature_tip_5)
                    )
                    coachmark.elevation = AppUtils.dpToPx(40).toFloat()
                    coachmark.isOutsideTouchable = true
                    val actionListener =
                        ActionClickListener(20, this, coachmark)
                    val actionButton: TextView = coachmark.actionView
                    actionButton.setOnClickListener(actionListener)
                    coachmark.titleView.text = config.title
                    coachmark.messageView.text = config.subtitle
                    actionButton.text = config.actinoTitle
                    coachmarkShowTask = androidx.browser.trusted.c(27, this, coachmark)
                    coachmarkHideTask = Runnable { if (coachmark.isShowing) coachmark.dismiss() }
                    // Shows 3 s after the call and hides duration seconds after that: duration 5
                    // hides at 8000 ms. A null or zero duration posts neither task, yet the method
                    // still returns without the tooltip.
                    val durationSeconds: Long =
                        if (config.duration == null) 0L else config.duration!!.toLong()
                    if (durationSeconds > 0L) {
                        bottomNavigationView!!.postDelayed(coachmarkShowTask, 3000L)
                        bottomNavigationView!!.postDelayed(
                            coachmarkHideTask,
                            TimeUnit.SECONDS.toMillis(durationSeconds) + 3000L
                        )
                    }
                    return
                }
            }
        }
        // With items in the cart, a task built once and reused is posted 2 s later carrying the
        // quantity.
        if (cartQuantity > 0) {
            val callback = CartTooltipAnimationListener(this, cartQuantity)
            if (handler == null) {
                handler = Handler()
            }
            if (pendingTask == null) {
                pendingTask = DispatchRunnable(7, this, callback)
            }
            handler!!.postDelayed(pendingTask!!, 2000L)
        }
    }

    /**
     * Shows the app bar and bottom navigation, then builds tabs for pageType on the first call or
     * rebuilds them on later calls.
     */
    fun initTabs(pageType: String?) {
        var exploreAsDefault = true
        AppUtils.setVisibilityForAll(View.VISIBLE, appBarLayout!!)
        bottomNavigationView!!.visibility = View.VISIBLE
        animateBottomNav(bottomNavigationView!!, true, false)
        // Fallback selection for the rebuild path when no item with id "home" is found.
        var homeItemId = 3208415
        val helper = bottomNavigationHelper
        if (helper != null) {
            val fragment = helper.getCurrentFragment()
            // An existing helper is rebuilt only when the current tab fragment is a ViewCallback.
            // Otherwise only the bars are shown and the tabs stay as they are.
            if (fragment is ViewCallback) {
                // Rebuild: loads the new page type's config and empties the per-tab config cache
                // before the menu is recreated.
                helper.pageType = pageType
                helper.loadConfig(pageType ?: "")
                if (helper.configCache == null) {
                    helper.configCache = HashMap()
                }
                helper.configCache!!.clear()
                // Drop the pager's cached fragments so the tabs are rebuilt for the new page type
                val transaction = helper.fragmentManager!!.beginTransaction()
                for (cachedFragment in helper.fragmentManager!!.fragments) {
                    // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item
                    // id>", so this matches each fragment the pager created.
                    if (cachedFragment.tag != null && cachedFragment.tag!!.contains("android:switcher:" + helper.viewPager.id)) {
                        transaction.remove(cachedFragment)
                    }
                }
                if (!transaction.isEmpty) {
                    // Committed synchronously so the removals finish before setupBottomNavigation
                    // builds the new tabs.
                    transaction.commitNowAllowingStateLoss()
                }
                helper.bottomNav.menu.clear()
                helper.setupBottomNavigation()
                // Only a wrapper fragment moves the selection to the home item, found by its
                // "home" id so its configured hash key is used.
                if (fragment is NdnWrapperFragment) {
                    val items = helper.config.getColorStateList()
                    for (index in 0 until items.size) {
                        if (BottomNavigationSource.BottomNavItem.idOf(items[index] as BottomNavigationSource.BottomNavItem) == "home") {
                            homeItemId = (items[index] as BottomNavigationSource.BottomNavItem).hashKey
                            break
                        }
                    }
                    helper.bottomNav.selectedItemId = homeItemId
                }
                // The current fragment refreshes last, after the new tabs exist.
                fragment.onRefresh()
            }
        } else {
            appBarLayout!!.visibility = View.VISIBLE
            val model = homeViewModel
            if (model != null && model.getIsNewShopEnabled().value != null) {
                homeViewModel!!.getIsNewShopEnabled().value as Boolean
            }
            // First call: builds the controller over the bottom navigation, pager and fragment
            // manager, passing the activity in its listener roles.
            val newHelper = BottomNavigationController(
                this,
                bottomNavigationView!!,
                supportFragmentManager, viewPager!!,
                this, pageType, this
            )
            bottomNavigationHelper = newHelper
            newHelper.exploreEntryPoint = homeViewModel!!.getExploreEntryPointValue()
            newHelper.deeplinkUrl = intent.getStringExtra("deeplink_url")
            // The activity hears page changes through onPageSelected, and PageChangeCallback hears
            // each tab pick.
            viewPager!!.addOnPageChangeListener(this)
            newHelper.itemSelectionCallbacks.stack.add(pageChangeCallback)
            newHelper.setupBottomNavigation()
            // The activity's toolbar with its drawer toggle, which the other tabs lock (lockDrawer).
            setupToolbar(toolbar)
            // Initial tab by precedence: a restored selection, then the "tab_identifier" extra
            // hashed like the tab ids (e.g. "shop" gives 3529462), then the config default.
            if (selectedTabId != 0) {
                newHelper.bottomNav.selectedItemId = selectedTabId
            } else if (intent != null && intent.hasExtra("tab_identifier")) {
                val targetItemId = intent.getStringExtra("tab_identifier")!!.hashCode()
                newHelper.bottomNav.selectedItemId = targetItemId
            } else {
                // A zero config default leaves the selection to the controller. A fixed default is
                // used as is; otherwise tab -1309148525 is chosen when Explore is present, enabled
                // and set as the default tab, else home.
                if (newHelper.config.getColorMap() != 0) {
                    val isDefaultTabFixed = newHelper.config.isDefaultTabFixed
                    val navigationView = newHelper.bottomNav
                    if (isDefaultTabFixed) {
                        navigationView.selectedItemId = newHelper.config.getColorMap()
                    } else {
                        val explore = ExploreImpl.instance
                        if (explore != null) {
                            navigationView.context
                            if (!(explore.getExploreConfig().generalConfig.isEnabled && explore.getExploreConfig().generalConfig.setAsDefaultTab)) {
                                exploreAsDefault = false
                            }
                        } else {
                            exploreAsDefault = false
                        }
                        if (exploreAsDefault) {
                            navigationView.selectedItemId = -1309148525
                        } else {
                            navigationView.selectedItemId = 3208415
                        }
                    }
                }
            }

            // The CleverTap profile is pushed on the first build only while the user record says
            // it has not been created.
            if (!User.getInstance(this).isCleverTapProfileCreated()) {
                CleverTapEvents.pushUserProfile(this)
            }
        }
    }

    /**
     * Displays the category selector in place of the tabs.
     */
    fun showCategorySelectorView() {
        // Hides the bars and shows the selector container without animation. An existing fragment
        // reloads with the load = false page type, but only when the home config is present; a
        // missing one is created with load = false.
        AppUtils.setVisibilityForAll(View.GONE, appBarLayout!!)
        animateBottomNav(bottomNavigationView!!, false, false)
        categorySelectorFragmentView!!.visibility = View.VISIBLE

        if (categorySelectorFragment != null) {
            if (fetchHomeConfig() != null) {
                categorySelectorFragment!!.reloadPage(
                    homeViewModel!!.getSuperCategoryPageType(
                        false
                    )
                )
            }
        } else {
            showCategorySelector(false)
        }
    }

    /**
     * Shows the category selector fullscreen with an animation.
     */
    fun showCategorySelectorFullscreen() {
        // Made visible before the slide, which starts one screen height above and moves down into
        // place; the tooltip and home nudge are hidden along with the app bar.
        categorySelectorFragmentView!!.visibility = View.VISIBLE
        AppUtils.setVisibilityForAll(
            View.GONE,
            appBarLayout!!,
            txtToolTip!!,
            homeNudge!!
        )
        animateBottomNav(bottomNavigationView!!, false, false)
        currentAnimator =
            AppUtils.slideVertically(
                categorySelectorFragmentView,
                -AppUtils.screenHeight,
                0,
                AnimatorActionHandler(this, 0)
            )
    }

    /**
     * Turns on network info reporting and sends the last known location to CleverTap.
     */
    fun onLocationPermissionGranted() {
        // Runs once the coarse location permission has been granted.
        val cleverTap = CleverTapAPI.getDefaultInstance(application)
        // Does nothing when no default CleverTap instance is available.
        if (cleverTap != null) {
            cleverTap.enableDeviceNetworkInfoReporting(true)
            // The SDK picks the most accurate last known location over the enabled providers
            // and queues a location ping when it has one.
            val location: Location? = cleverTap.location
            if (location != null) {
                cleverTap.setLocation(location)
            }
        }
    }

    /**
     * Registers at most one observer: a second call returns while the first is active. isLoggedIn
     * is captured at registration, so a user who was registered then refreshes on any emission,
     * while a guest refreshes only on a true value.
     */
    fun observeLoginState() {
        val isLoggedIn = User.getInstance(this).isRegisteredUser
        if (pushOptInViewModel!!.loginState.hasActiveObservers()) {
            return
        }
        pushOptInViewModel!!.loginState.observe(this, object : Observer<Boolean?> {
            override fun onChanged(loggedIn: Boolean?) {
                if (!isLoggedIn && loggedIn != true) {
                    return
                }
                // false asks for an immediate home refresh, not another registration.
                refreshHomeTab(false)
            }
        })
    }

    /**
     * Keeps the drawer closed and hides the toggle's drawer icon; called after each toolbar setup
     * and page change.
     */
    fun lockDrawer() {
        drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerToggle!!.isDrawerIndicatorEnabled = false
    }

    /**
     * Shows a coachmark on the Account tab and hides it after the configured duration.
     */
    fun showAccountTabNudge() {
        // Needs the bottom navigation controller; before initTabs has built it, nothing runs and
        // the preference flag stays set.
        if (bottomNavigationHelper != null) {
            val showCoachmarkRunnable = HomeActionTask(this, 4)
            val hideCoachmarkRunnable = HomeActionTask(this, 5)
            // The show task goes on the view's message queue now and the hide task after the
            // default store config's duration in ms.
            bottomNavigationView!!.post(showCoachmarkRunnable)
            bottomNavigationView!!.postDelayed(
                hideCoachmarkRunnable,
                RemoteConfigs.getDefaultStoreConfig()!!.coachmarkDurationInMillis
            )
            // Clearing the flag stops onCreate from showing the coachmark again on later launches.
            val editor = getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
            editor.putBoolean("COM.FSN.NDSSHOW_ACCOUNT_TAB_NUDGE", false).apply()
            editor.apply()
        }
    }

    /**
     * Called from initTabs on the first build, after the controller exists.
     */
    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        // Removes the previous toggle so repeated setups do not stack drawer listeners.
        drawerToggle?.let { drawerLayout!!.removeDrawerListener(it) }
        val toggle = HomeDrawerToggle(this, this, drawerLayout!!, toolbar)
        drawerToggle = toggle
        drawerLayout!!.addDrawerListener(toggle)
        drawerToggle!!.syncState()
        val navigationType =
            if (fetchHomeConfig() != null) fetchHomeConfig()!!.getNavigationType() else 0
        // Navigation type 1 routes the toolbar navigation button to HomeClickListener code 0; the
        // drawer is locked afterwards whatever the type.
        if (navigationType == 1) {
            toolbar?.setNavigationOnClickListener(HomeClickListener(this, 0))
        }
        lockDrawer()
    }

    /**
     * Badge offsets are pixel values; setVisible(true, false) shows the badge without restarting
     * its drawable animation.
     */
    fun showNotificationBadge() {
        if (hasNotificationBadge) {
            val navigationBarView: NavigationBarView? = bottomNavigationView
            if (navigationBarView != null) {
                // The badge sits on the account tab, which hides it when selected.
                val badge = navigationBarView.getOrCreateBadge(-1177318867)
                badge.backgroundColor = getColor(R.color.secondaryBrand)
                badge.horizontalOffsetWithoutText = 20
                badge.horizontalOffsetWithText = 20
                badge.verticalOffsetWithoutText = 15
                badge.verticalOffsetWithText = 15
                badge.setVisible(true, false)
            }
        }
    }

    /**
     * true only registers the login observer, which later calls back with false. false refreshes
     * the home fragment when it is the current tab, else resumes CleverTap in-app notifications.
     */
    fun refreshHomeTab(showLoginNudge: Boolean) {
        if (showLoginNudge) {
            observeLoginState()
        } else {
            val helper = bottomNavigationHelper
            if (helper != null && helper.getCurrentFragment() is HomeFragment) {
                (bottomNavigationHelper!!.getCurrentFragment() as HomeFragment).refresh()
            } else {
                CleverTapManager.cleverTapApi!!.resumeInAppNotifications()
            }
        }
    }

    /**
     * Runs only when the toolbar exists, caching the pager margins first. Showing slides the
     * divider from nav height + 1 and the nav from nav height to 0 over animationDelayMs; a 168px
     * nav starts the divider at 169px. Hiding reverses both, hides the divider and zeroes the
     * pager's bottom margin at once. delay only reaches the show callback.
     */
    fun animateBottomNav(
        bottomNavigation: BottomNavigationView,
        show: Boolean,
        delay: Boolean
    ) {
        if (viewPagerLayoutParams == null) {
            viewPagerLayoutParams = viewPager!!.layoutParams as ViewGroup.MarginLayoutParams
        }

        if (toolbar != null) {
            val animationTime = animationDelayMs
            if (show) {
                currentAnimator = AppUtils.animateProperty(
                    bottomViewDivider,
                    "translationY",
                    bottomNavigation.height + 1,
                    0,
                    animationTime,
                    0L,
                    null
                )
                bottomViewDivider!!.visibility = View.VISIBLE
                currentAnimator = AppUtils.animateProperty(
                    bottomNavigation,
                    "translationY",
                    bottomNavigation.height,
                    0,
                    animationTime,
                    0L,
                    HomeActivityAnimationCallback(this, delay)
                )
            } else {
                currentAnimator =
                    AppUtils.animateProperty(
                        bottomViewDivider,
                        "translationY",
                        0,
                        bottomNavigation.height + 1,
                        animationTime,
                        0L,
                        null
                    )
                bottomViewDivider!!.visibility = View.GONE
                viewPagerLayoutParams!!.bottomMargin = 0
                currentAnimator = AppUtils.animateProperty(
                    bottomNavigation,
                    "translationY",
                    0,
                    bottomNavigation.height,
                    animationTime,
                    0L,
                    null
                )
            }
        }
    }

    /**
     * Shows the sticky login nudge to guests when the skipper config is on and its version equals
     * homeNudgeVersion, within a frequency cap. E.g. cap 3 with 3 stored displays blocks, unless
     * this activity has already counted one (loginNudgePending false).
     */
    fun showStickyLoginNudge(homeNudgeVersion: Int) {
        val skippers = RemoteConfigs.getHomeLoginNudgeForSkippers()
        val isHidden = isLoginNudgeHidden
        val ignoreFrequency = !loginNudgePending
        if (!isHidden && skippers.isNugdeEnabled &&
            User.getInstance(this).userStatus == User.UserLoginStatus.LoggedInAsGuest &&
            skippers.homeNudgeVersion == homeNudgeVersion.toFloat() &&
            (AppPreferences.getLoginNudgeFrequency(this) < skippers.frequency || ignoreFrequency)
        ) {
            // Version 3 shows at once, turning off the current fragment's own login nudge (that
            // fragment must be a ViewCallback) and counting the display; other versions post a
            // task after 2300 ms.
            if (homeNudgeVersion == LoginNudgeVersions.NUDGE_VERSION_3) {
                (bottomNavigationHelper!!.getCurrentFragment() as ViewCallback).disableLoginNudge()
                homeNudge!!.visibility = View.VISIBLE
                markLoginNudgeShown()
                isHomeNudgePending = true
            } else {
                val action = FragmentListenerDispatcher(this, 6)
                Handler().postDelayed(androidx.browser.trusted.c(28, this, action), 2300L)
            }
            RemoteConfigs.getHomeLoginNudgeForSkippers().uiVersion
            AppPreferences.getLoginNudgeFrequency(this)
            val previousPageMeta = getPreviousPageMeta() as PageTrackingData.PageState?
            val homeNudge: HomeNudge = this.homeNudge!!
            // Action 0 slides the nudge away; action 1 opens the login drawer.
            val onCloseClicked = HomeNudgeAction(this, 0) as () -> Unit
            val loginCtaClicked = HomeNudgeAction(this, 1) as () -> Unit
            val titleText = skippers.titleText
            val subtitleText = skippers.subtitleText
            val uiVersion = skippers.uiVersion
            var nudgeVersion: UiVersion? = null
            // The config UI version is matched against each UiVersion. With no match the
            // version stays null and the CTA keeps its default styling.
            for (candidate in UiVersion.values()) {
                if (candidate.result == uiVersion) {
                    nudgeVersion = candidate
                    break
                }
            }
            val ctaText = skippers.ctaText
            val showCloseButton = skippers.showCloseButton
            // The nudge view is bound in both branches, even while it is still hidden.
            val nudge = HomeItem.LoginNudge(
                titleText,
                subtitleText,
                nudgeVersion,
                ctaText,
                showCloseButton,
                onCloseClicked,
                loginCtaClicked,
                R.drawable.ic_discount
            )
            // The close icon and the CTA get HomeNudgeClickListener codes 2 and 3 over the same
            // model, which holds the two actions above; the icon shows only when the config asks
            // for a close button.
            val binding = homeNudge.binding
            binding.titleText.text = nudge.titleText
            binding.subtitleText.text = nudge.subTitle
            binding.priceText.text = nudge.ctaText
            binding.iconView.setVisible(nudge.showCloseButton)
            binding.iconView.setOnClickListener(HomeNudgeClickListener(nudge, 2))
            binding.priceText.setOnClickListener(HomeNudgeClickListener(nudge, 3))
            val cta: TextView = binding.priceText
            // Each UI version sets the CTA's text style, rounded border and text color; a null
            // version keeps the layout's defaults.
            when (nudge.uiVersion) {
                UiVersion.Version1 -> {
                    val textAppearance = TextStyleProvider.resourceFor(
                        binding.root.context,
                        SwatchStyle.TextStyle2.LabelMedium
                    )
                    cta.setTextAppearance(textAppearance)
                    BackgroundStyler.applyRoundedBorder(
                        cta, 0, android.R.color.transparent, 0,
                        R.color.black_100_92, binding.root.context
                    )
                    cta.setTextColor(ContextCompat.getColor(binding.root.context, R.color.secondaryBrand))
                }

                UiVersion.Version2 -> {
                    val textAppearance = TextStyleProvider.resourceFor(
                        binding.root.context,
                        SwatchStyle.TextStyle2.SubtitleSmall
                    )
                    cta.setTextAppearance(textAppearance)
                    BackgroundStyler.applyRoundedBorder(
                        cta, 2, R.color.white, 0,
                        R.color.dark_navy_blue_92, binding.root.context
                    )
                    cta.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dark_navy_blue_92))
                }

                UiVersion.Version3 -> {
                    val textAppearance = TextStyleProvider.resourceFor(
                        binding.root.context,
                        SwatchStyle.TextStyle2.LabelMedium
                    )
                    cta.setTextAppearance(textAppearance)
                    BackgroundStyler.applyRoundedBorder(
                        cta, 2, android.R.color.transparent, 1,
                        R.color.white_16, binding.root.context
                    )
                    cta.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                }

                UiVersion.Version4 -> {
                    val textAppearance = TextStyleProvider.resourceFor(
                        binding.root.context,
                        SwatchStyle.TextStyle2.SubtitleSmall
                    )
                    cta.setTextAppearance(textAppearance)
                    BackgroundStyler.applyRoundedBorder(
                        cta, 2, android.R.color.transparent, 1,
                        R.color.white_16, binding.root.context
                    )
                    cta.setTextColor(ContextCompat.getColor(binding.root.context, R.color.secondaryBrand))
                }

                else -> {
                }
            }
            // An empty listener makes the root clickable, so taps on the nudge body are consumed
            // instead of reaching views beneath.
            binding.root.setOnClickListener { }
        }
    }

    /**
     * Returns early when the other app is installed and the config hides cross-poll then;
     * otherwise toggles the icon only while cross-poll is enabled and isCrossPollVisible is set.
     */
    fun setCrossPollVisible(isVisible: Boolean) {
        if (AppUtils.isPackageInstalled(this, "com.fsn.nykaa") &&
            homeViewModel!!.getCrossPollConfig().hideCrossPollIfBeautyPresent
        ) {
            return
        }
        val model = homeViewModel
        if (model != null && model.isCrossPollEnabled() && isCrossPollVisible) {
            ivCrossPoll!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the cart unless the shop tab is selected and the shop config turns its cart icon off
     * or is missing.
     */
    override fun shouldShowCart(): Boolean {
        val helper = bottomNavigationHelper
        return helper == null || helper.getSelectedItemId() != 3529462 ||
                getShopConfig() != null && getShopConfig()!!.isShowCartMenuIcon
    }

    /**
     * Counts at most one display per activity instance: the stored frequency rises by one (stored
     * 2 becomes 3) and loginNudgePending turns false.
     */
    fun markLoginNudgeShown() {
        if (loginNudgePending) {
            val editor = getSharedPreferences("COM.FSN.NDSLOGIN_NUDGE", 0).edit()
            editor.putInt(
                "COM.FSN.NDSLOGIN_NUDGE_FREQUENCY",
                AppPreferences.getLoginNudgeFrequency(this) + 1
            )
            editor.apply()
            loginNudgePending = false
        }
    }

    /**
     * On tab -1309148525 the Explore config decides; elsewhere the bell needs the home config with
     * the super category page off and both the search bar and notification icon on.
     */
    override fun shouldShowNotification(): Boolean {
        val helper = bottomNavigationHelper
        if (helper != null && helper.getSelectedItemId() == -1309148525) {
            return ExploreImpl.instance!!.getExploreConfig().generalConfig.toolbarBellIconEnabled
        }
        if (helper != null && helper.config.getColorStateList().size > viewPager!!.currentItem) {
            val config = homeConfig
            if (config != null && !config.isShouldLoadSuperCategoryPage() && homeConfig!!.isSearchBarEnabled() &&
                homeConfig!!.isShowNotificationIcon()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Saved posts show only for registered users on tab -1309148525 with Explore's save-post
     * feature on.
     */
    override fun shouldShowSavedPosts(): Boolean {
        if (ExploreImpl.instance != null && User.getInstance(this).isRegisteredUser &&
            ExploreImpl.instance!!.getExploreConfig().generalConfig.isSavePostFeatureEnabled
        ) {
            val helper = bottomNavigationHelper
            if (helper != null && helper.getSelectedItemId() == -1309148525) {
                return true
            }
        }
        return false
    }

    /**
     * On the home tab the toolbar search icon shows only when the home config lacks a search bar
     * or is missing; on the shop tab the shop config decides; elsewhere it stays hidden.
     */
    override fun shouldShowSearch(): Boolean {
        val helper = bottomNavigationHelper
        if (helper != null && helper.getSelectedItemId() == 3208415) {
            if (fetchHomeConfig() == null || !fetchHomeConfig()!!.isSearchBarEnabled()) {
                if (helper.config.getColorStateList().size > viewPager!!.currentItem) {
                    return true
                }
            }
            return false
        }
        if (helper != null && helper.getSelectedItemId() == 3529462) {
            return getShopConfig() != null && getShopConfig()!!.isShowSearchMenuIcon
        }
        return false
    }

    /**
     * The home case holds when the home id is selected, or when the item at selectedTabPosition
     * has id "home" under another hash; then the wishlist view model decides.
     */
    override fun shouldShowWishlist(): Boolean {
        val helper = bottomNavigationHelper
        val isHomeTab: Boolean
        if (helper == null || helper.getSelectedItemId() != 3208415) {
            isHomeTab = selectedTabPosition != -1 && helper != null &&
                    BottomNavigationSource.BottomNavItem.idOf(helper.config.getColorStateList()[selectedTabPosition] as BottomNavigationSource.BottomNavItem) == "home"
        } else {
            isHomeTab = true
        }
        if (isHomeTab) {
            return wishlistViewModel!!.isWishlistIconShown()
        }
        return false
    }

    /**
     * On tab -1309148525 the bell logs a Mixpanel click and opens Explore's notifications screen
     * with action type 1, or the auth sheet when Explore cannot show; elsewhere the login nudge is
     * slid away once before the default handling.
     */
    override fun openNotifications() {
        val helper = bottomNavigationHelper
        if (helper != null && helper.getSelectedItemId() == -1309148525) {
            val interactionLocation = "exploreFeed:" + ExploreImpl.instance!!.getStreamType()
            val properties = JSONObject()
            properties.put("interaction_location", interactionLocation)
            MixpanelTracker.track("explore_bell_icon_click", properties)
            val explore = ExploreImpl.instance!!
            val pageId = explore.getStreamType()
            if (explore.canShowExplore(this)) {
                val intent = Intent(this, ExploreTransparentActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("action_type", 1)
                bundle.putString("page", "exploreFeed")
                bundle.putString("page_id", pageId)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                explore.showAuthSheet(this, null)
            }
        } else {
            if (!isLoginNudgeDismissed) {
                animateLoginNudge(false)
                isLoginNudgeDismissed = true
            }
            super.openNotifications()
        }
    }

    /**
     * Opens Explore's main feed, tagging the entry point from the view model or "tabbar" when it
     * is empty; does nothing without an Explore instance.
     */
    override fun onReady() {
        val explore = ExploreImpl.instance
        if (explore != null) {
            val exploreEntryPointValue = homeViewModel!!.getExploreEntryPointValue()
            val entryPoint =
                if (TextUtils.isEmpty(exploreEntryPointValue)) "tabbar" else exploreEntryPointValue
            val builder = TrackingInfo.Builder("title_bar")
            builder.campaign = entryPoint
            val params = builder.build()
            ExploreConfig.instance
            startActivity((NavigatorProvider.getInstance() as DefaultNavigator).mainFeedIntent(this, params, null))
        }
    }

    /**
     * Back handling in order: enabled callbacks on backPressedDispatcher, closing an open drawer
     * with an empty back stack, popping the back stack on the shop page, moving the pager back to
     * the selected tab, then the default action.
     */
    override fun onBackPressed() {
        val dispatcher: OnBackPressedDispatcher? = backPressedDispatcher
        if (dispatcher != null && dispatcher.hasEnabledCallbacks()) {
            dispatcher.onBackPressed()
        } else {
            val drawerLayout = this.drawerLayout
            val viewPager = this.viewPager
            // Without the drawer, controller or pager, the default back action runs.
            if (drawerLayout != null && bottomNavigationHelper != null && viewPager != null) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START) &&
                    supportFragmentManager.backStackEntryCount == 0
                ) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else if (viewPager.currentItem == bottomNavigationHelper!!.getOrderForItemHash(3529462) &&
                    supportFragmentManager.backStackEntryCount > 0
                ) {
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    // Off the home tab, back switches to home first
                    val currentItem = viewPager.currentItem
                    val helper = bottomNavigationHelper!!
                    if (currentItem != helper.getOrderForItemHash(helper.getSelectedTabId()) && !isCategorySelectorShown) {
                        bottomNavigationView!!.selectedItemId = bottomNavigationHelper!!.getSelectedTabId()
                    } else {
                        super.onBackPressed()
                    }
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Setup order matters: disposables must exist before refreshUserData and any nudge request
     * adds to them, and homeViewModel must exist before initTabs reads its Explore entry point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        // Clears the cart and auth view model stores so those models are created fresh for this
        // activity.
        CartViewModels().getViewModelStoreOwner(this).viewModelStore.clear()
        WishlistViewModelProvider().viewModelManager
        AuthViewModelProvider().getViewModelStoreOwner(this).viewModelStore.clear()

        // Drop cached remote configs so they are read again
        RemoteConfigs.clearCache()
        RewardsConfig.Companion.invalidate()
        EddConfig.Companion.invalidate()
        PdpWishlistConfig.Companion.invalidate()
        AnalyticsConfig.Companion.invalidate()
        TechTaskConfig.Companion.invalidate()
        CouponGamificationConfig.Companion.invalidate()

        val wishlistConfig = WishlistConfig.getConfig()
        // The new wishlist behaviour is on when no wishlist config exists or the config selects
        // the new API.
        WishlistFlags.enabled = wishlistConfig == null || wishlistConfig.isNewApi()
        wishlistViewModel = WishlistViewModelProvider().getWishlistViewModel(this)
        // These observers are HomeObserver instances told apart by their code.
        wishlistViewModel!!.getWishlistStatus().observe(this, HomeObserver(this, 9))
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        homeViewModel!!.getOnTabClick().observe(this, HomeObserver(this, 2))
        val userPersonaPlpLiveData = homeViewModel!!.getUserPersonaPlpLiveData(this)
        val personaManager = PersonaKeys
        // The persona LiveData values feed PersonaKeys through ConfigValueObserver codes 0 and 1.
        userPersonaPlpLiveData.observe(this, ConfigValueObserver(personaManager, 0))
        homeViewModel!!.getUserPersonaSearchLiveData(this).observe(this, ConfigValueObserver(personaManager, 1))
        val authenticationViewModel =
            AuthViewModelProvider().getAuthViewModel(this)
        authViewModel = authenticationViewModel
        authenticationViewModel.userStatus.observe(this, HomeObserver(this, 8))

        val notificationPreferenceConfig =
            RemoteConfigManager.fetchObject(
                NotificationPreferenceConfig::class.java,
                "notificationPreferenceConfig"
            ) as NotificationPreferenceConfig?
        if (notificationPreferenceConfig != null && notificationPreferenceConfig.isEnabled &&
            !User.getInstance(this).isNotificationPreferenceSet()
        ) {
            // Notification preference metadata loads only when its config is on and the user has
            // not set preferences yet.
            val preferenceViewModel =
                ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
            preferenceViewModel.loadNotificationMetadata()
            preferenceViewModel.repository.notifications.observe(this, HomeObserver(this, 1))
        }

        homeTabsViewModel = ViewModelProvider(this).get(AccountPageViewModel::class.java)

        if (intent != null) {
            // "home_reinitialized" wins: when that extra is present, "pageType" is not read and
            // stays null.
            if (intent.hasExtra("home_reinitialized")) {
                homeReinitialized = intent.getBooleanExtra("home_reinitialized", false)
            } else if (intent.hasExtra("pageType")) {
                pageType = intent.getStringExtra("pageType")
            }
            if (intent.hasExtra("explore_entry_point")) {
                homeViewModel!!.setExploreEntryPoint(
                    intent.getStringExtra("explore_entry_point")
                )
            }
        }

        homeConfig = fetchHomeConfig()
        val defaultStore = AppPreferences.getDefaultStore(this)
        val config = homeConfig
        // showTabs is true when tabs were built and false when the category selector is shown
        // instead; the home config's super category flag picks the branch.
        val showTabs: Boolean = run {
            if (config != null && config.isShouldLoadSuperCategoryPage()) {
                var storeSelectedMessage = ""
                // With no explicit pageType, a stored default store (not empty, not the none
                // marker) whose start date lies ahead, with the default store feature on, builds
                // the tabs straight away.
                if (TextUtils.isEmpty(pageType)) {
                    if (!defaultStore.isEmpty() && defaultStore != "DEFAULT_STORE_NONE") {
                        val expiryDate =
                            getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0)
                                .getString("COM.FSN.NDSEXP_START_DATE", "")
                        if (DateChecker.isFutureDate(expiryDate ?: "") && RemoteConfigs.getDefaultStoreConfig()!!.isEnabled) {
                            var storePageType =
                                ApiPrioritisationManager.findPageByTitle(defaultStore)["pageTypeHome"] as String?
                            AppPreferences.setCategoryPageTypeIndian(this, storePageType)
                            // A store with no page type in the lookup falls back to a fixed page
                            // type.
                            if (storePageType == null || storePageType.isEmpty()) {
                                storePageType = "nf-women-app"
                            }
                            pageType = storePageType
                            initTabs(storePageType)
                            AppPreferences.setCategoryPageTypeIndian(this, storePageType)
                            animateBottomNav(bottomNavigationView!!, true, false)
                            val storeName = AppPreferences.getDefaultStore(this)

                            // First home visit after a default store is chosen: either the bottom
                            // sheet with set-as-default and do-it-later actions, or the account
                            // tab coachmark directly; the flag is then cleared so this runs once.
                            if (getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0)
                                    .getBoolean("COM.FSN.NDSSHOW_DEFAULT_STORE_ON_HOME", false)
                            ) {
                                if (RemoteConfigs.getDefaultStoreConfig()!!.showHomeBottomSheet) {
                                    val editor =
                                        getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0).edit()
                                    // The account tab nudge flag is set before the sheet opens.
                                    // showAccountTabNudge clears it once the coachmark is
                                    // shown.
                                    editor.putBoolean("COM.FSN.NDSSHOW_ACCOUNT_TAB_NUDGE", true).apply()
                                    editor.apply()
                                    val setAsDefaultClick = HomeFunction0(0, this, storeName)
                                    val doItLaterClick = CartActionHandler(this, 4)
                                    val bottomSheet = DefaultStoreDialog()
                                    bottomSheet.setAsDefaultClick = setAsDefaultClick as () -> Unit
                                    bottomSheet.doItLaterClick = doItLaterClick as (Boolean) -> Unit
                                    val args = Bundle()
                                    args.putString("selected_store", storeName)
                                    bottomSheet.arguments = args
                                    bottomSheet.show(supportFragmentManager, null)
                                } else {
                                    homeViewModel!!.setShowDirectAccountNudge(true)
                                    showAccountTabNudge()
                                }
                                AppPreferences.setShowDefaultStoreOnHome(this, false)
                                return@run true
                            }

                            // On later launches the account tab coachmark shows until
                            // showAccountTabNudge clears its flag.
                            if (getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", 0)
                                    .getBoolean("COM.FSN.NDSSHOW_ACCOUNT_TAB_NUDGE", true)
                            ) {
                                showAccountTabNudge()
                            }
                            return@run true
                        }
                    }
                    // Reads as (each-launch config && (not reinitialized || already launched in
                    // this process)) || the stored show-selection flag. E.g. reinitialized, not
                    // launched before, flag false: the selector is skipped and the saved category
                    // is used.
                    if (config.loadSuperCategoryOnEachLaunch() &&
                        (!homeReinitialized || isCategorySelectorLaunched) ||
                        getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", 0)
                            .getBoolean("COM.FSN.NDSSHOW_CATEGORY_SELECTION", false)
                    ) {
                        isCategorySelectorLaunched = true
                        showCategorySelectorView()
                        false
                    } else {
                        // A saved category builds tabs and names the page for tracking; with none
                        // saved the selector is shown.
                        val categoryPageType = AppPreferences.getCategoryPageTypeIndian(this)
                        if (!categoryPageType.isEmpty()) {
                            EventTracker.setCategoryPageName(AppPreferences.getCategoryPageTitle(this))
                            initTabs(categoryPageType)
                            true
                        } else {
                            isCategorySelectorLaunched = true
                            showCategorySelectorView()
                            false
                        }
                    }
                } else {
                    // Explicit pageType: stores it, saves its parsed title in lower case, builds
                    // tabs, then toasts the store's message when one is configured.
                    AppPreferences.setCategoryPageTypeIndian(this, pageType)
                    val urlInfo: Pair<*, *> = AppUtils.parseTitleAndUrl(pageType!!)
                    if (!TextUtils.isEmpty(urlInfo.first as CharSequence?)) {
                        val categoryTitle = (urlInfo.first as String).lowercase(Locale.getDefault())
                        val categoryPageEditor =
                            getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", 0).edit()
                        categoryPageEditor.putString(
                            "COM.FSN.NDSKEY_CATEGORY_PAGE_TITLE",
                            categoryTitle
                        )
                        categoryPageEditor.apply()
                    }
                    initTabs(pageType)
                    val storePageType = pageType
                    val storeData = ApiPrioritisationManager.findPageByType(storePageType)
                    if (storeData != null && storeData["storeSelectedMessage"] != null) {
                        storeSelectedMessage = storeData["storeSelectedMessage"] as String
                    }
                    if (!storeSelectedMessage.isEmpty()) {
                        DialogToastUtils.makeToast(this, 17, 0, storeSelectedMessage).show()
                    }
                    true
                }
            } else {
                // Without the super category page, tabs are built with a null page type.
                initTabs(null)
                true
            }
        }

        // Tab-only nudges run once the tabs exist; while the selector shows, the bottom navigation
        // is hidden.
        if (showTabs) {
            showPriceRevealCoachmark()
            showStickyLoginNudge(LoginNudgeVersions.NUDGE_VERSION_1)
        } else {
            bottomNavigationView!!.visibility = View.GONE
        }

        val tabsViewModel = homeTabsViewModel
        // The badge applies only when the account menu has a NOTIFICATIONS item.
        if (tabsViewModel != null && tabsViewModel.indexOfNotifications() != -1) {
            hasNotificationBadge = true
            // Restore the indicator saved on the last session, then listen for new notifications
            if (getSharedPreferences("COM.FSN.NDSNOTIFICATION_INDICATOR", 0)
                    .getBoolean("COM.FSN.NDSKEY_NOTIFICATION_INDICATOR", false)
            ) {
                showNotificationBadge()
            }
            // Later notification events reach HomeObserver code 0.
            FcmMessageHandler.notificationEvents!!.observe(this, HomeObserver(this, 0))
        }

        refreshUserData(null)
        MixpanelTracker.registerSuperProperties(JSONObject().put("app_version_code", 13375.toString()))

        // On a restored instance, setupFragments runs from onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            setupFragments()
        }

        // Observes session state first, then asks for a refresh so the result reaches the
        // observer.
        val sessionViewModel = AuthViewModelProvider().getAuthViewModel(this)
        sessionViewModel.getSessionState().observe(this, HomeObserver(this, 3))
        sessionViewModel.refreshSession()
        initExploreIfNeeded()

        // A missing previous page counts as the home page, so the onboarding toast appears only
        // after an onboarding profile page.
        val previousPage: EventTracker.PageType? =
            if (super.getPreviousPage() == null) {
                EventTracker.PageType.Homepage
            } else {
                super.getPreviousPage() as EventTracker.PageType?
            }
        if (previousPage != null && (previousPage == EventTracker.PageType.OnBoardingSingleFormProfilePage ||
                    previousPage == EventTracker.PageType.OnBoardingProgressiveProfilePage)
        ) {
            val onBoardingProfileConfig =
                RemoteConfigManager.fetchObject(
                    OnBoardingProfileConfig::class.java,
                    "onBoardingProfileConfig2"
                ) as OnBoardingProfileConfig?
            val defaultMsg = getString(R.string.on_boarding_success_msg)
            // Uses the config message when set, else the built-in success text.
            DialogToastUtils.showShortToast(
                this,
                if (onBoardingProfileConfig != null && !TextUtils.isEmpty(onBoardingProfileConfig.message))
                    onBoardingProfileConfig.message else defaultMsg
            )
        }

        pushOptInViewModel = ViewModelProvider(this).get(PushOptInViewModel::class.java)
        val handler = Handler(Looper.getMainLooper())
        pushOptInHandler = handler
        // The first push opt-in task runs 500 ms after creation; onPause or onDestroy can remove
        // it before then.
        handler.postDelayed(HomeActionTask(this, 1), 500L)
        // Granted, denied and rationale outcomes map to HomeNudgeAction codes 2, 3 and 4.
        val builder = PermissionManager(this).createRequest(PermissionType.PostNotificationsPermission)
        builder.onGranted = HomeNudgeAction(this, 2) as () -> Unit
        builder.onDenied = HomeNudgeAction(this, 3) as () -> Unit
        builder.setOnRationale(HomeNudgeAction(this, 4) as () -> Unit)
        permissionRequest = builder.bindLifecycle(this)
        pushOptInConfig = PushOptInConfig.Companion.get()

        val model = homeViewModel
        // The cross-poll icon gets a click listener only when cross-poll is enabled.
        if (model != null && model.isCrossPollEnabled()) {
            ivCrossPoll!!.setOnClickListener(HomeClickListener(this, 1))
        }

        homeViewModel!!.isCrossPollExpanded.observe(this, HomeObserver(this, 4))
        homeViewModel!!.isHomeLoaded.observe(this, HomeObserver(this, 5))
        homeViewModel!!.showHomeNudge.observe(this, HomeObserver(this, 6))
        homeViewModel!!.dismissHomeNudge.observe(this, HomeObserver(this, 7))
        homeViewModel!!.checkForDynamicSplash()

        // onFreshLaunch runs once per process: the cold-start flag is cleared right after the
        // coroutine is launched.
        if (AppFlags.isColdStart) {
            val viewModel = pushOptInViewModel!!
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                viewModel.onFreshLaunch()
            }
            AppFlags.isColdStart = false
        }
        // When the system wants a rationale, the view model is told so; otherwise prompt
        // eligibility is checked and showOptInPrompt drives shouldShowPushOptIn for onResume and
        // onPause.
        if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            val viewModel = pushOptInViewModel!!
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                viewModel.onRationaleRequired()
            }
        } else {
            val viewModel = pushOptInViewModel!!
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                viewModel.onPermissionPromptEligible()
            }
            pushOptInViewModel!!.showOptInPrompt.observe(this, Observer<Boolean?> { show ->
                shouldShowPushOptIn = show == true
            })
        }

        homeViewModel!!.checkEligibilityForAddressImport()
        // Guests get the login observer so that logging in refreshes the home tab.
        if (User.getInstance(this).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            observeLoginState()
        }

        lifecycleOwner = CompositeLifecycleOwner(this)
        // Passing true also reports child fragments to DialogLifecycleTracker.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            DialogLifecycleTracker(this), true
        )
    }

    /**
     * Removes what is still queued or running against the activity: coachmark tasks on the bottom
     * navigation, view bindings, Rx requests, handler tasks and the held animator; it also flushes
     * Mixpanel before the superclass teardown.
     */
    override fun onDestroy() {
        val bottomNavigationView: View? = this.bottomNavigationView
        if (bottomNavigationView != null) {
            bottomNavigationView.removeCallbacks(coachmarkShowTask)
            this.bottomNavigationView!!.removeCallbacks(coachmarkHideTask)
        }
        val unbinder = this.unbinder
        if (unbinder != null) {
            unbinder.unbind()
        }
        val disposables = this.disposables
        if (disposables != null) {
            disposables.dispose()
        }
        val task = coachmarkTask
        if (task != null) {
            val handler = coachmarkHandler
            if (handler != null) {
                handler.removeCallbacks(task)
            }
        }
        val animator = currentAnimator
        if (animator != null) {
            animator.cancel()
        }
        val handler = animationHandler
        if (handler != null) {
            animationTask?.let { handler.removeCallbacks(it) }
        }
        val mixpanelApi = MixpanelManager.mixpanelAPI
        if (mixpanelApi != null) {
            mixpanelApi.flush()
        }
        val pushOptInHandler = this.pushOptInHandler
        if (pushOptInHandler != null) {
            // Clears every message and callback on this handler, including pushOptInTask.
            pushOptInHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    /**
     * EventBus handler for a closed Explore post: shows the Explore tab location hint on the
     * bottom navigation, marks it seen, and reports the hint config to CleverTap as profile data
     * and an event.
     */
    @Subscribe
    fun onExplorePostClose(event: ExplorePostCloseEvent) {
        // Greeting suffix is ", " plus the first name when one is known, else "!".
        val name =
            if (!TextUtils.isEmpty(User.getInstance(this).firstName))
                ", " + User.getInstance(this).firstName else "!"
        val titleHintText = resources.getString(R.string.exp_tab_hint_name_holder, name)
        val descHintText = ExploreImpl.instance!!.getExploreConfig().generalConfig.tabLocationHintDescription
        val tabPosition = bottomNavigationHelper!!.getOrderForItemHash(-1309148525)
        val totalNoOfTabs = bottomNavigationHelper!!.config.getColorStateList().size
        // Needs tab -1309148525 in the bar and at least one tab; otherwise nothing is shown or
        // reported.
        if (tabPosition != -1 && totalNoOfTabs != 0) {
            // The tab-bar placement points the arrow at the explore tab, below the text.
            val builder = Coachmark.CoachmarkBuilder(this)
            builder.title = titleHintText
            builder.description = descHintText
            builder.anchorView = bottomNavigationView!!
            builder.placement = Coachmark.Placement.TAB_BAR
            builder.showArrow = true
            builder.cancelable = true
            builder.outsideTouchable = true
            builder.build().show()

            User.getInstance(this).setHasSeenExploreTabLocationHint()

            val params = HashMap<String, Any?>()
            val explore = ExploreImpl.instance!!
            params["config_tab_location_hint"] = explore.getExploreConfig().generalConfig.tabLocationHint
            params["config_tab_location_hint_description"] =
                explore.getExploreConfig().generalConfig.tabLocationHintDescription
            CleverTapEvents.pushProfile(params)
            CleverTapEvents.pushEvent(this, "p_explore_location_hint", params)
        }
    }

    /**
     * Runs on each pager page change: records the position, adjusts toolbar, title, drawer and
     * badge through the controller, then shows or hides the home-only nudges.
     */
    override fun onPageSelected(position: Int) {
        selectedTabPosition = position
        val helper = bottomNavigationHelper
        if (helper != null) {
            val viewPager = this.viewPager!!
            // Toolbar changes apply only to tabs other than home, shop and an item with id "home":
            // tab -1177318867 hides the toolbar unless the new account UI shows one, and any other
            // tab shows the app bar and toolbar.
            if (viewPager.currentItem != helper.getOrderForItemHash(3208415) &&
                viewPager.currentItem != helper.getOrderForItemHash(3529462) &&
                BottomNavigationSource.BottomNavItem.idOf(helper.config.getColorStateList()[position] as BottomNavigationSource.BottomNavItem) != "home"
            ) {
                if (viewPager.currentItem != helper.getOrderForItemHash(-1177318867)) {
                    appBarLayout!!.visibility = View.VISIBLE
                    showToolbar()
                } else {
                    if (!RemoteConfigs.getAccountListConfigNewUi().showNewUI ||
                        !RemoteConfigs.getAccountListConfigNewUi().showToolbar
                    ) {
                        hideToolbar()
                    }
                }
            }
            setTitle(helper.getCurrentTabItem().title)
            homeViewModel!!.setSelectedBottomNavigationTitle(helper.getCurrentTabItem().title)
            lockDrawer()
            // Shop UI "v2" hides the toolbar on the shop page.
            if (viewPager.currentItem == helper.getOrderForItemHash(3529462)) {
                val shopConfig =
                    RemoteConfigManager.getCachedConfig(
                        BottomNavigationController.HomeTabSettings::class.java,
                        "shopConfig"
                    ) as BottomNavigationController.HomeTabSettings?
                if (shopConfig != null && shopConfig.enabled && "v2".equals(shopConfig.shopUiVersion, ignoreCase = true)) {
                    toolbar!!.visibility = View.GONE
                    lockDrawer()
                }
            }
            // On tab -1177318867 the notification badge is hidden; elsewhere it returns when the
            // stored indicator is set.
            if (viewPager.currentItem == helper.getOrderForItemHash(-1177318867)) {
                val badge = bottomNavigationView!!.getOrCreateBadge(-1177318867)
                if (badge.isVisible) {
                    badge.setVisible(false, false)
                }
            } else if (getSharedPreferences("COM.FSN.NDSNOTIFICATION_INDICATOR", 0)
                    .getBoolean("COM.FSN.NDSKEY_NOTIFICATION_INDICATOR", false)
            ) {
                showNotificationBadge()
            }
        }
        // The home page shows the pending rate-review and home nudges and the cross-poll icon; any
        // other page hides them and dismisses the login nudge for good.
        if (viewPager!!.currentItem == bottomNavigationHelper!!.getOrderForItemHash(3208415)) {
            if (rateReviewNudgeState != ReviewPromptState.Disabled) {
                showRateReviewNudge()
            }
            if (isHomeNudgePending) {
                homeNudge!!.setVisible(true)
            }
            setCrossPollVisible(true)
        } else {
            homeNudge!!.setVisible(false)
            setCrossPollVisible(false)
            loginNudge!!.visibility = View.GONE
            isLoginNudgeDismissed = true
        }
        // Rebuilds the options menu so the shouldShow* answers for the new tab take effect.
        invalidateOptionsMenu()
    }

    override fun onPause() {
        super.onPause()
        // Clears queued opt-in work only while the prompt is due; onResume posts it again.
        if (shouldShowPushOptIn) {
            val pushOptInHandler = this.pushOptInHandler
            if (pushOptInHandler != null) {
                pushOptInHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Handles only request code 251 with non-empty arrays; a result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 251 && grantResults.size != 0 && permissions.size != 0) {
            for (index in permissions.indices) {
                if (permissions[index].equals("android.permission.ACCESS_COARSE_LOCATION", ignoreCase = true) &&
                    grantResults[index] == 0
                ) {
                    onLocationPermissionGranted()
                }
                if (permissions[index].equals("android.permission.POST_NOTIFICATIONS", ignoreCase = true)) {
                    val granted = grantResults[index] == 0
                    notificationPermissionGranted = granted
                    // Denied with no rationale wanted is the don't-ask-again case, reported to the
                    // view model as a permanent denial.
                    if (!granted && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        val viewModel = pushOptInViewModel
                        if (viewModel != null) {
                            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                                viewModel.onPermissionPermanentlyDenied()
                            }
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Selects the remembered tab once the bottom navigation exists. 0 means none is remembered.
     */
    fun setupFragments() {
        // Does nothing before initTabs has built the controller or when no tab is remembered.
        val helper = bottomNavigationHelper
        if (helper != null && selectedTabId != 0) {
            helper.bottomNav.selectedItemId = selectedTabId
        }
    }

    /**
     * Remembers each tab chosen in the bottom navigation, before the pager moves to it.
     */
    inner class PageChangeCallback : NavigationCallback {
        override fun navigate(destinationId: Long) {
            selectedTabId = destinationId.toInt()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Same key as onSaveInstanceState writes; 0 when nothing was saved.
        selectedTabId = savedInstanceState.getInt("BottomNavigationHelper.selectedItemId", 0)
        setupFragments()
    }

    override fun onResume() {
        super.onResume()
        // Posts pushOptInTask again with the home delay from config while the prompt is due.
        if (shouldShowPushOptIn) {
            val config = pushOptInConfig
            if (config != null && config.home != null) {
                pushOptInHandler!!.postDelayed(
                    pushOptInTask,
                    pushOptInConfig!!.home!!.delayToShowInMs()
                )
            }
        }
        // Display units arrive only between here and onStop, where the listener is cleared.
        CleverTapManager.setDisplayUnitListener(this)
        val followViewModel = FollowViewModelAccessor().getViewModel(this)
        followViewModel.dismissPrompt()
        followViewModel.refresh()
        // These caches are invalidated so the configs are read again on each resume.
        CouponConfig.Helper.invalidate()
        EddConfigHelper.Helper.invalidate()
        ImageOptimizerConfig.instance =
            RemoteConfigManager.fetchObject(
                ImageOptimizerConfig::class.java,
                "imageOptimizerConfig"
            ) as ImageOptimizerConfig?
        RemoteConfigImageOptimizer.invalidateCache()
        AuthViewModelProvider().getDynamicOffersViewModel(this).invalidate()
        val viewPager = this.viewPager
        if (viewPager != null && bottomNavigationHelper != null) {
            viewPager.currentItem
            bottomNavigationHelper!!.getOrderForItemHash(3208415)
        }
        val viewModel = pushOptInViewModel
        if (viewModel != null) {
            viewModel.refreshStatus()
        }
        val granted = notificationPermissionGranted
        // Spots a notification setting changed outside the app: a stored true with notifications
        // now off flips to false and is sent to CleverTap. Before the first permission result the
        // value is null and nothing happens.
        if (granted != null && granted != AppUtils.areNotificationsEnabled2(this)) {
            notificationPermissionGranted = !granted
            CleverTapEvents.pushOptInStatus(notificationPermissionGranted!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val helper = bottomNavigationHelper
        if (helper != null) {
            // Saves the selected tab id under the key onRestoreInstanceState reads; nothing is
            // saved before the controller exists.
            outState.putInt("BottomNavigationHelper.selectedItemId", helper.getSelectedItemId())
        }
    }

    @Subscribe
    fun onSilentPushReceived(silentNotification: RouteEvent) {
        // Events without route data are ignored. Only force_logout acts: the user is already logged
        // out by the push handler, so onboarding is opened.
        val routeData: RouteData = silentNotification.routeData ?: return
        if ("force_logout" == routeData.getType()) {
            startActivity(ScreenRouter.createOnBoardingIntent(this))
        }
    }

    /**
     * Removes the stop task, hides the tooltip, detaches the display unit listener and resumes
     * CleverTap in-app notifications.
     */
    override fun onStop() {
        val handler = stopHandler
        if (handler != null) {
            val task = stopTask
            if (task != null) {
                handler.removeCallbacks(task)
            }
        }
        val txtToolTip: View? = this.txtToolTip
        if (txtToolTip != null) {
            txtToolTip.visibility = View.GONE
        }
        super.onStop()
        if (CleverTapManager.cleverTapApi != null) {
            CleverTapManager.setDisplayUnitListener(null)
            val cleverTapApi = CleverTapManager.cleverTapApi
            if (cleverTapApi != null) {
                cleverTapApi.resumeInAppNotifications()
            }
        }
    }

    override fun openSearch() {
        // Slides the login nudge away once before opening search; openCart and openWishlist do the
        // same.
        if (!isLoginNudgeDismissed) {
            animateLoginNudge(false)
            isLoginNudgeDismissed = true
        }
        super.openSearch()
    }

    override fun openCart() {
        if (!isLoginNudgeDismissed) {
            animateLoginNudge(false)
            isLoginNudgeDismissed = true
        }
        super.openCart()
    }

    override fun openWishlist() {
        // Records the home page wishlist icon as the last login location before opening the
        // wishlist.
        LoginLocationStore.lastLocation = LoginLocation("homePage", "wishlistIcon_topNav", null)
        if (!isLoginNudgeDismissed) {
            animateLoginNudge(false)
            isLoginNudgeDismissed = true
        }
        super.openWishlist()
    }

    /**
     * Returns the offer view height in pixels when the offer strip is enabled, else 0.
     */
    override fun getDefaultTabIndex(): Int {
        val offerStrip =
            RemoteConfigManager.fetchObject(
                OfferStrip::class.java,
                "offerStrip"
            ) as OfferStrip?
        return if (offerStrip != null && offerStrip.isEnable()) resources.getDimensionPixelSize(
            R.dimen.offer_view_height
        ) else 0
    }

    /**
     * Mirrors the count on the controller's cart badge: 150 shows "99+", 7 shows "7", and 0 or
     * less clears the text and hides the badge.
     */
    override fun setCartBadgeCount(count: Int) {
        super.setCartBadgeCount(count)
        val helper = bottomNavigationHelper
        if (helper != null) {
            val qtyText = helper.cartBadge
            if (qtyText != null) {
                val navigationView: NavigationBarView = helper.bottomNav
                if (count > 99) {
                    qtyText.text = "99+"
                    helper.updateCartBadgeVisibility(navigationView.selectedItemId)
                } else if (count > 0) {
                    qtyText.text = "" + count
                    helper.updateCartBadgeVisibility(navigationView.selectedItemId)
                } else {
                    qtyText.text = ""
                    val badgeView: View? = helper.cartBadge
                    if (badgeView != null) {
                        badgeView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returns the current tab fragment's own page type when it tracks one.
     */
    override fun getCurrentPage(): EventTracker.PageType {
        val helper = bottomNavigationHelper
        if (helper != null && helper.getCurrentFragment() != null &&
            bottomNavigationHelper!!.getCurrentFragment() is PageTrackingData
        ) {
            val page: PageTrackingData = bottomNavigationHelper!!.getCurrentFragment() as PageTrackingData
            if (page.getCurrentPage() != null) {
                return page.getCurrentPage() as EventTracker.PageType
            }
        }
        // Falls back to Homepage when the current tab is not a PageTrackingData or reports no page.
        return EventTracker.PageType.Homepage
    }

    fun onMessageCountChanged(count: Int) {
    }

    /**
     * Callbacks added to this dispatcher take precedence in onBackPressed.
     */
    fun getHomeBackPressedDispatcher(): OnBackPressedDispatcher {
        return backPressedDispatcher
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun prepareMenuItems() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected2(currentPosition: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun showLoading(show: Boolean) {
    }

    override fun setTitle(title: CharSequence?) {
        setTitle(title as String)
    }

    override fun showFragment(fragment: Fragment) {
    }

    override fun bindViews() {
        // Binds the @BindView fields; onDestroy releases them through unbinder.
        unbinder = ButterKnife.bind(this)
    }

    companion object {
        /**
         * Null until a notification permission result arrives; onResume compares it with the
         * system setting. Shared by all instances.
         */
        @JvmField
        var notificationPermissionGranted: Boolean? = null

        // Set once the category selector has been shown in this process.
        @JvmField
        var isCategorySelectorLaunched = false

        /**
         * Shows the home nudge above the bottom navigation, now or after a delay.
         */
        @JvmStatic
        fun updateHomeNudgeVisibility(activity: HomeActivity, forceShow: Boolean) {
            // Needs the toolbar and the viewPagerLayoutParams cached by animateBottomNav. Sets the
            // pager's bottom margin to the toolbar height, then with a pending nudge shows it now
            // under forceShow or posts a task after 2300 ms for versions other than 3; version 3
            // without forceShow, or no pending nudge, hides it and clears the flag.
            val toolbar: View? = activity.toolbar
            if (toolbar != null) {
                activity.viewPagerLayoutParams!!.bottomMargin = toolbar.layoutParams.height
                if (activity.isHomeNudgePending &&
                    (RemoteConfigs.getHomeLoginNudgeForSkippers().homeNudgeVersion != LoginNudgeVersions.NUDGE_VERSION_3.toFloat() || forceShow)
                ) {
                    if (forceShow) {
                        activity.homeNudge!!.visibility = View.VISIBLE
                    } else {
                        Handler().postDelayed(androidx.browser.trusted.c(28, activity, null), 2300L)
                    }
                } else {
                    activity.homeNudge!!.visibility = View.GONE
                    activity.isHomeNudgePending = false
                }
            }
        }

        @JvmStatic
        fun showHomeNudgeAfterTabSelect(activity: HomeActivity, action: FragmentListenerDispatcher?) {
            // Shows the home nudge only while the home page is current; with an action, its target
            // activity also counts the display and marks the nudge pending.
            val viewPager = activity.viewPager
            if (viewPager != null && activity.bottomNavigationHelper != null &&
                viewPager.currentItem == activity.bottomNavigationHelper!!.getOrderForItemHash(3208415)
            ) {
                activity.homeNudge!!.visibility = View.VISIBLE
            }
            if (action != null) {
                val target = action.target as HomeActivity
                target.markLoginNudgeShown()
                target.isHomeNudgePending = true
            }
        }
    }
}
