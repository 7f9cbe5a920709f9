/*
 * Runs the cart screen. onCreate reads a launch option from the intent, styles the collapsing app
 * bar for it, builds a navigation graph whose start destination depends on it, and observes the
 * screen view model through CartLiveDataObserver instances that are told apart by an integer. Each
 * change of destination sets the title, the coupon layout and the proceed button's text and
 * enabled state. With the default option, positions pushed into quantitySubject feed two Rx
 * pipelines that animate the bottom bar. onDestroy disposes those subscriptions and cancels
 * pending message callbacks. Login opens either as a bottom sheet, whose result a headless
 * fragment relays, or as a routed activity, and onActivityResult acts only on request codes 456,
 * 913 and 457.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import com.fsn.nds.R
import com.fsn.nds.app.LoginPopupHelper
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.`object`.CartSummary
import com.fsn.nds.app.modules.cart.v3.view.CartViewCallbacks
import com.fsn.nds.app.modules.cart.v3.view.ViewAnimationConsumer
import com.fsn.nds.app.modules.cart.v3.view.ViewAnimationHolder
import com.fsn.nds.app.modules.cart.v3.view.fragment.AppBarOffsetListener
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartMessageViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartEventsViewModel
import com.fsn.nds.app.modules.dynamicoffers.data.local.DynamicOfferTrackingData
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.TimerConfigData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.ErrorSnackbarUtils
import com.fsn.nds.app.widgets.MultiTargetCoordinatorLayout
import com.fsn.nds.databinding.CartActivityBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.payments.model.OfferRollbackConfigData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Listens for navigation destination changes to restyle the screen, and implements
 * CartViewCallbacks so hosted fragments can push positions, app bar listeners, titles and loading
 * state back into this activity.
 */
@AndroidEntryPoint
class CartActivity() : CartBaseActivity(), NavController.OnDestinationChangedListener,
    CartViewCallbacks {

    lateinit var binding: CartActivityBinding
    var navController: NavController? = null
    /**
     * Created in onCreate, it holds both quantity subscriptions so that onDestroy can dispose them
     * together.
     */
    var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Built once, lazily, in showDelayedMessage and reused on later calls; onDestroy removes it
     * from cartMessageLayout.
     */
    var timeoutRunnable: CartViewUpdater? = null
    /**
     * Keeps the most recently posted message runnable so that the next showDelayedMessage call or
     * onDestroy can cancel it.
     */
    var delayedRunnable: androidx.browser.trusted.c? = null
    /**
     * Fed by onPageSelected2 and subscribed only when launchOption is 1; with no subscribers a
     * PublishSubject drops what it receives.
     */
    val quantitySubject = io.reactivex.subjects.PublishSubject.create<Int>()
    var cartViewModel: CartScreenViewModel? = null
    lateinit var checkoutViewModel: CartMessageViewModel
    /**
     * Passed to checkoutViewModel.selectItem after a login for request code 456 succeeds. This
     * class only reads it, so it stays 0 unless it is set elsewhere.
     */
    var navigationIndex = 0
    /**
     * Taken from the extra "CartActivity.defaultLaunchOption". 1 is the full cart with an
     * expanding app bar and a bottom bar; 2 starts on coupons and 3 on the address step. Any value
     * other than 1 collapses the app bar and hides the bottom bar.
     */
    var launchOption: Int = 1
        set(value) {
            field = value
        }
    var pendingFlag = false
    /**
     * The string resource that updateActionButtonText shows unless guest login is forced;
     * destination changes and updateButtonText set it.
     */
    var proceedButtonTextRes = R.string.proceed_to_buy

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun hasCartItems(summary: CartSummary?): Boolean {
            // True only for a non-null summary whose totalSaved is strictly positive, so a summary
            // with zero savings gives false.
            return summary != null && summary.priceType.totalSaved > 0.0
        }

        @JvmStatic
        fun isTimerWithinThreshold(
            config: TimerConfigData?,
            endTime: Long?
        ): Boolean {
            // A null config, or one not explicitly enabled, gives false. Example: with a 600 s
            // threshold, an end time 300000 ms ahead gives 300 ≤ 600, so true; 600999 ms ahead
            // truncates to 600, also true; a past end time gives false.
            return config != null && config.enabled == true && endTime!! > System.currentTimeMillis() && (endTime - System.currentTimeMillis()) / 1000 <= config.timerThresholdSeconds
        }
    }

    public override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        // Every view access below depends on binding, which is why onDestroy checks that it was
        // initialized.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_cart_v3
        )
        disposables = io.reactivex.disposables.CompositeDisposable()
        val bundle = intent.extras
        if (bundle != null) {
            // Without the extra the option keeps its default of 1.
            launchOption =
                bundle.getInt("CartActivity.defaultLaunchOption", 1)
        }
        val toolbar: Toolbar = binding.toolbar
        // For non-default launches: start collapsed and swap in a fresh AppBarLayout.Behavior
        // whose drag callback is CartAppBarBehavior.
        if (launchOption != 1) {
            binding.appBarLayout.setExpanded(false)
            binding.toolbar.setBackgroundResource(R.drawable.auth_popup_toolbar_background)
            if (binding.appBarLayout.getLayoutParams() is CoordinatorLayout.LayoutParams) {
                (binding.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams).behavior =
                    AppBarLayout.Behavior().apply {
                        setDragCallback(CartAppBarBehavior())
                    }
            }
        } else {
            if (binding.appBarLayout.getLayoutParams() is CoordinatorLayout.LayoutParams) {
                (binding.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams).behavior =
                    MultiTargetCoordinatorLayout.DefaultAppBarLayoutBehavior()
            }
            // Only the default launch gets the offset listener that reacts to the app bar
            // scrolling.
            binding.appBarLayout.addOnOffsetChangedListener(CartAppBarOffsetListener(this))
        }
        setSupportActionBar(toolbar)
        // Hides the title and shows the back arrow only if setSupportActionBar produced an action
        // bar.
        if (!(toolbar == null || supportActionBar == null)) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_thick)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }
        // Must come before the observers below, because every later !! on cartViewModel depends on
        // this assignment.
        cartViewModel = CartViewModels().getCartViewModel(this)
        // After recreation the graph is built in onRestoreInstanceState instead, so each creation
        // path builds it once.
        if (saved == null) {
            setupNavGraph()
        }
        // With a dynamic coupon the offers layout replaces the checkout bar; onViewReady later
        // hides both.
        if (cartViewModel!!.isDynamicCouponApplied) {
            binding.offersLayout.setVisibility(View.VISIBLE)
            binding.checkoutBar.setVisibility(View.GONE)
        } else {
            binding.offersLayout.setVisibility(View.GONE)
            binding.checkoutBar.setVisibility(View.VISIBLE)
        }
        // The integer given to each CartLiveDataObserver selects its handler. All of these
        // observers are bound to this activity's lifecycle.
        cartViewModel!!.couponState.observe(
            this,
            CartLiveDataObserver(
                this,
                0
            )
        )
        cartViewModel!!.quantity.observe(
            this,
            CartLiveDataObserver(
                this,
                3
            )
        )
        cartViewModel!!.cartCount.observe(
            this,
            CartLiveDataObserver(
                this,
                4
            )
        )
        cartViewModel!!.cartState.observe(
            this,
            CartLiveDataObserver(
                this,
                5
            )
        )
        cartViewModel!!.progressState.observe(
            this,
            CartLiveDataObserver(
                this,
                6
            )
        )
        // Example: a bottom bar with a 56 px minimum height gives contentLayout a bottomMargin of
        // -56 and scrollContent a topMargin of 56, so the content runs under the bar while its
        // scrolling part is offset by the bar's height.
        if (launchOption == 1) {
            if (binding.contentLayout.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                (binding.contentLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin =
                    -binding.bottomBar.getMinimumHeight()
            }
            if (binding.scrollContent.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                (binding.scrollContent.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin =
                    binding.bottomBar.getMinimumHeight()
            }
            cartViewModel!!.offerMessageState
                .observe(
                    this,
                    CartLiveDataObserver(
                        this,
                        7
                    )
                )
            // Animates the summary container when a dynamic coupon is applied and the bottom bar
            // otherwise. Updater code 0 is the end runnable and code 1 the start runnable.
            val animationHolder = ViewAnimationHolder(
                if (cartViewModel!!.isDynamicCouponApplied) binding.summaryContainer else binding.bottomBar
            )
            animationHolder.endRunnable = (CartViewUpdater(
                this,
                0
            ))
            animationHolder.startRunnable = (CartViewUpdater(this, 1))
            // Keeps only the latest value and passes it on after 300 ms without a new one.
            // Example: positions 1, 2 and 3 arriving 100 ms apart yield only 3, delivered 300 ms
            // after it arrives, then checked by predicate 2.
            val quantityObservable =
                quantitySubject.toFlowable(BackpressureStrategy.LATEST).onBackpressureLatest()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(CartVisibilityPredicate(this, 2))
                    .subscribe(ViewAnimationConsumer(animationHolder, true))
            // No debounce here: each value goes through predicates 0 and 1 at once and reaches the
            // consumer flagged false. A burst therefore reaches this consumer event by event
            // before the debounced one fires once.
            val updateObservable =
                quantitySubject.toFlowable(BackpressureStrategy.LATEST).onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(CartVisibilityPredicate(this, 0))
                    .filter(CartVisibilityPredicate(this, 1))
                    .subscribe(ViewAnimationConsumer(animationHolder, false))
            // Registering both subscriptions lets onDestroy end them with the activity.
            disposables!!.add(quantityObservable)
            disposables!!.add(updateObservable)
            // Only the default launch requests the cart here.
            cartViewModel!!.fetchInitialCart()
        } else {
            // Coupon and address launches show neither the bottom bar nor the summary.
            binding.bottomBar.setVisibility(View.GONE)
            binding.summaryContainer.setVisibility(View.GONE)
        }
        // Scoped to this activity. It must be assigned here because onActivityResult uses the
        // lateinit property.
        checkoutViewModel = ViewModelProvider(this).get(CartEventsViewModel::class.java)
        // The integer code on each CartClickListener tells apart the three click targets.
        binding.proceedButton.setOnClickListener(CartClickListener(this, 0))
        binding.checkoutBar.setOnClickListener(CartClickListener(this, 1))
        binding.offersLayout.setOnClickListener(CartClickListener(this, 2))
        // These two are observed for every launch option, unlike the ones registered under
        // launchOption 1.
        cartViewModel!!.reloadEvent.observe(
            this,
            CartLiveDataObserver(
                this,
                1
            )
        )
        cartViewModel!!.selectedOfferData.observe(
            this,
            CartLiveDataObserver(
                this,
                2
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the default launch inflates the wishlist menu; other launches return true with an
        // empty menu.
        if (launchOption == 1) {
            getMenuInflater().inflate(R.menu.cart_activity_v3, menu)
            menu.findItem(R.id.action_wishlist)
                .setOnMenuItemClickListener(CartMenuItemListener(this, 0))
        }
        return true
    }

    override fun onDestinationChanged(
        navGroup: NavController,
        navDest: NavDestination,
        b: Bundle?
    ) {
        // Destinations other than these three leave the title and layouts as they are.
        when (navDest.id) {
            // Centers the collapsed title, adds 120 px of right padding and sets the colour value
            // 0, which is fully transparent.
            R.id.couponFragment -> {
                setTitle("Coupons")
                binding.couponLayout.setVisibility(View.GONE)
                binding.collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER)
                binding.collapsingToolbar.setPadding(0, 0, 120, 0)
                binding.toolbar.setBackgroundColor(0)
            }
            R.id.cartFragment -> {
                setTitle(navDest.label)
                binding.couponLayout.setVisibility(View.VISIBLE)
                // Returning to the cart resets the text before refreshing the button's label and
                // enabled state.
                proceedButtonTextRes = (R.string.proceed_to_buy)
                updateActionButtonText()
                updateContinueButtonState()
            }
            R.id.addressFragment -> {
                setTitle("Review Order")
                binding.couponLayout.setVisibility(View.VISIBLE)
                // updateButtonText picks among place_order, proceed_to_buy and proceed_to_pay from
                // the discount and the current destination.
                updateButtonText()
                updateContinueButtonState()
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Each branch requires RESULT_OK, and any other result is ignored after super. For 456 the
        // order is show the message, select the item, then clear the message.
        if (resultCode == Activity.RESULT_OK && requestCode == 456) {
            (AuthViewModelProvider().getCouponViewModel(this) as AuthViewModel).onLoginSuccess()
            checkoutViewModel.showMessage(getString(R.string.address_signup_success_message))
            checkoutViewModel.selectItem(navigationIndex)
            checkoutViewModel.clearMessage()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 913) {
            (AuthViewModelProvider().getCouponViewModel(this) as AuthViewModel).onLoginSuccess()
            checkoutViewModel.clearMessage()
            startActivity(
                ScreenRouter.createWishListIntent(
                    this,
                    PageType.Cart,
                    false
                )
            )
        } else if (resultCode == Activity.RESULT_OK && requestCode == 457) {
            (AuthViewModelProvider().getCouponViewModel(this) as AuthViewModel).onLoginSuccess()
            checkoutViewModel.clearMessage()
        }
    }

    public override fun onDestroy() {
        // Disposing before super stops both quantity pipelines from touching views after the
        // activity is torn down.
        if (disposables != null) {
            disposables!!.dispose()
        }
        // Skips the callback removal when binding was never assigned.
        if (this::binding.isInitialized) {
            binding.cartMessageLayout.removeCallbacks(delayedRunnable)
            binding.cartMessageLayout.removeCallbacks(timeoutRunnable)
        }
        super.onDestroy()
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds the graph after restoration, because onCreate skipped it when it received a
        // saved state.
        setupNavGraph()
    }

    public override fun onResume() {
        super.onResume()
        // shouldForceGuestLogin reads guest status and remote config on each call, so refreshing
        // here applies whatever they are on resume.
        updateActionButtonText()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the navigation back stack first, then the default up handling, then falls back to
        // onBackPressed; it always reports the event as handled.
        if (!navController!!.navigateUp() && !super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true
    }

    fun getCurrentDestinationId(): Int {
        // Returns -1 when there is no controller or current destination yet, so comparisons with
        // destination IDs fail.
        return if (navController?.currentDestination != null) navController!!.currentDestination!!.id else -1
    }

    /**
     * Throws IllegalStateException when no fragment is registered under nav_host.
     */
    fun setupNavGraph() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHost?
        if (navHostFragment == null) {
            throw IllegalStateException(
                "Activity " + javaClass.name + " requires a NavHost"
            )
        }
        navController = navHostFragment.navController
        val navInflater = navController!!.navInflater
        val graph = navInflater.inflate(
            R.navigation.cart_nav_graph_v3
        )
        // Example: launchOption 3 starts on the address step; any value other than 2 or 3 starts
        // on the cart.
        var startingDestination: Int = R.id.cartFragment
        if (launchOption == 2) {
            startingDestination = R.id.couponFragment
        } else if (launchOption == 3) {
            startingDestination = R.id.addressFragment
        }
        graph.setStartDestination(startingDestination)
        // The intent extras become the start destination's arguments.
        navController!!.setGraph(graph, getIntent().getExtras())
        // Registered after setGraph; onDestinationChanged then handles the start destination and
        // each later move.
        navController!!.addOnDestinationChangedListener(this)
    }

    override fun onPageSelected2(position: Int) {
        // Has an effect only when the quantity pipelines were subscribed, that is, with
        // launchOption 1.
        quantitySubject.onNext(position)
    }

    override fun onSheetShown(layoutTransition: AppBarOffsetListener?) {
        // The given listener is added each time a sheet reports itself as shown.
        binding.appBarLayout.addOnOffsetChangedListener(layoutTransition)
    }

    fun updateContinueButtonState() {
        // The button is disabled only on the address destination while checkout is locked.
        // In every other case, including a null view model, it is enabled.
        if (cartViewModel != null && cartViewModel!!.isCheckoutLocked() && getCurrentDestinationId() == R.id.addressFragment) {
            binding.proceedButton.setEnabled(false)
        } else {
            binding.proceedButton.setEnabled(true)
        }
    }

    // Hides the message view, shows it after 1s and runs the timeout after 3s
    fun showDelayedMessage(message: CartMessage?) {
        // Hiding the view and removing both callbacks first leaves only the latest message's
        // runnables pending. Example: two calls 500 ms apart cancel the first call's timers, so
        // the message shows 1500 ms after the first call.
        binding.cartMessageLayout.setVisibility(View.GONE)
        binding.cartMessageLayout.removeCallbacks(delayedRunnable)
        binding.cartMessageLayout.removeCallbacks(timeoutRunnable)
        val runnable = androidx.browser.trusted.c(23, this, message)
        delayedRunnable = runnable
        if (timeoutRunnable == null) {
            timeoutRunnable = CartViewUpdater(this, 2)
        }
        binding.cartMessageLayout.postDelayed(runnable, 1000)
        binding.cartMessageLayout.postDelayed(timeoutRunnable, 3000)
    }

    fun updateActionButtonText() {
        // A forced guest login makes the view model build the label from the guest login title;
        // otherwise the stored resource is shown.
        if (shouldForceGuestLogin()) {
            binding.proceedButton.setText(
                cartViewModel!!.getCheckoutButtonTitle(
                    getString(
                        R.string.cart_guest_login_action_title
                    )
                )
            )
        } else {
            binding.proceedButton.setText(proceedButtonTextRes)
        }
    }

    /**
     * Non-guest users are never forced.
     */
    fun shouldForceGuestLogin(): Boolean {
        val user = User.getInstance(this)
        if (!user.isGuestUser()) {
            return false
        }
        val origin = UserMetaDataStore.originKey
        val indiaLogin = UserMetaDataStore.isIndia()
        val config =
            RemoteConfigManager.fetchObject(
                AppConfig::class.java,
                "appConfig"
            ) as AppConfig?
        return if (indiaLogin) {
            config != null && config.mandatoryGuestSignupOnCheckout()
        } else {
            config == null || config.mandatoryLoginOnCheckoutForInternationalUser()
        }
    }

    /**
     * Shows the popup only if the config loaded, popup login is enabled for "cart" and the user is
     * a guest; otherwise it starts the login activity with the same request code.
     */
    fun launchLoginForResult(requestCode: Int, origin: String?) {
        val config =
            RemoteConfigManager.fetchObject(
                AppConfig::class.java,
                "appConfig"
            ) as AppConfig?
        if (config != null && LoginPopupHelper.isPopupLoginEnabled(
                "cart"
            ) && User.getInstance(this).isGuestUser()
        ) {
            showGuestLoginDialog(requestCode, origin)
        } else {
            startActivityForResult(
                ScreenRouter.createDisposableLoginIntent(this, PageType.Cart, origin),
                requestCode
            )
        }
    }

    fun showGuestLoginDialog(requestCode: Int, message: String?) {
        val bottomSheetFragment: BottomSheetDialogFragment = LoginBottomSheetFactory.createLoginSheet(
            message
        )
        // A single headless fragment tagged "target" is reused, and it is added only when it is
        // not found.
        var targetFragment = supportFragmentManager.findFragmentByTag("target")
        if (targetFragment == null) {
            targetFragment =
                ActivityResultForwarder()
            supportFragmentManager.beginTransaction().add(
                targetFragment,
                "target"
            ).commit()
        }
        // Makes the sheet deliver its result, with requestCode, to the forwarder's
        // onActivityResult.
        bottomSheetFragment.setTargetFragment(targetFragment, requestCode)
        bottomSheetFragment.show(supportFragmentManager, "")
    }

    /**
     * Relays results to the host, so a login from the sheet runs through the same request-code
     * branches as a login activity.
     */
    class ActivityResultForwarder() : Fragment() {
        override fun onActivityResult(
            requestCode: Int, resultCode: Int,
            data: Intent?
        ) {
            super.onActivityResult(requestCode, resultCode, data)
            (getActivity() as CartActivity).onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    fun trackCheckoutClick() {
        // Only the second element of the state Triple is used, cast to CartResponse2; a null value
        // or a null second element tracks nothing.
        val value = cartViewModel!!.cartState.getValue() as Triple<*, *, *>?
        if (value != null) {
            val second = value.second
            if (second != null) {
                val cartResponse = second as CartResponse2
                val expressCheckoutRevamp = RemoteConfigManager.fetchBoolean("express_checkout_revamp")
                // Express checkout needs a logged-in user, a delivery address, checkout allowed by
                // the cart flags, a positive payable total and no error on the cart
                val isExpressCheckoutEligible =
                    expressCheckoutRevamp != null && expressCheckoutRevamp
                            && User.getInstance(this).userStatus == User.UserLoginStatus.LoggedIn
                            && cartResponse.getDeliveryAddress() != null && cartResponse.getCartFlags()?.isCheckoutAllowed() == true
                            && (cartResponse.getTotalAmount()?.grandTotal?.amount ?: 0.0) > 0.0
                            && cartResponse.getError() == null
                // Describes the cart page for the proceed-to-pay tracker call below.
                val pageLoadPojo = PageLoadPojo()
                pageLoadPojo.pageName = "cart"
                pageLoadPojo.pageType = "cart"
                // With no tracker the proceed-to-pay call is skipped, but the event below is still
                // built.
                val tracker: Tracker2? = TrackerProvider.getTracker()
                if (tracker != null) {
                    (tracker as CommonAnalyticsTracker).trackProceedToPayClick(pageLoadPojo, cartResponse)
                }
                val rollbackConfig = RemoteConfigManager.fetchObject(
                    OfferRollbackConfigData::class.java,
                    "payment_offer_rollback"
                ) as OfferRollbackConfigData?
                val previousPageMeta = getPreviousPageMeta() as PageTrackingData.PageState?
                val dynamicOfferData: DynamicOfferTrackingData? = cartViewModel!!.offerTrackingData
                val expGroup: String
                // The group is empty when the config is missing or its value is blank, and then
                // offer_reversal_var is left out.
                if (rollbackConfig != null && !TextUtils.isEmpty(rollbackConfig.expGroup)) {
                    expGroup = rollbackConfig.expGroup!!
                } else {
                    expGroup = ""
                }
                // An empty cart sends no checkout_clicked event, even though proceed-to-pay was
                // tracked above.
                if (cartResponse.getItemCount() != 0) {
                    val pageData = CartPageData.create(cartResponse, 0)
                    // The four category lists are always built from null, and the currency is
                    // always "INR".
                    val checkoutProperties = JSONObject().put("cart_product_count", pageData.productCount)
                        .put("product_id_list", MixpanelEvents.toJsonArrayOrNull(pageData.parentIds))
                        .put("variant_product_id_list", MixpanelEvents.toJsonArrayOrNull(pageData.ids))
                        .put("product_type_list", MixpanelEvents.toJsonArrayOrNull(pageData.types))
                        .put("product_name_list", MixpanelEvents.toJsonArrayOrNull(pageData.subTitles))
                        .put("brand_name_list", MixpanelEvents.toJsonArrayOrNull(pageData.brandNames))
                        .put("category_l1_name_list", MixpanelEvents.toJsonArrayOrNull(null))
                        .put("category_l2_name_list", MixpanelEvents.toJsonArrayOrNull(null))
                        .put("category_l3_name_list", MixpanelEvents.toJsonArrayOrNull(null))
                        .put("category_l4_name_list", MixpanelEvents.toJsonArrayOrNull(null))
                        .put("cart_total_qty", pageData.totalQuantity).put("currency", "INR").put("cart_total", pageData.cartTotal)
                        .put("cart_subtotal", pageData.cartSubTotal).put("cart_value_bucket", pageData.valueBucket)
                    val availableOffers = pageData.itemLabels
                    // put on a JSONObject returns that same object, so properties and
                    // checkoutProperties refer to one object.
                    val properties = checkoutProperties.put("product_with_offer_count", availableOffers.size)
                        .put("cart_available_offers", MixpanelEvents.toJsonArrayOrNull(availableOffers))
                        .put("cart_applied_offers", MixpanelEvents.toJsonArrayOrNull(pageData.bundleLabels))
                        .put("cart_discount_applied", pageData.cartDiscount).put("reward_points_applied", pageData.appliedRewards)
                        .put("shipping_charges_applied", pageData.shippingCharges).put("additional_discount_applied", pageData.cartAdditionalDiscount)
                        .put("pincode_value", pageData.pincode).put("count_of_eligible_free_samples", pageData.countOfEligibleFreeSample)
                        .put("count_of_claimed_free_samples", pageData.countOfClaimedFreeSample).put("is_express_checkout_eligible", isExpressCheckoutEligible)
                    if (expGroup.length > 0) {
                        properties.put("offer_reversal_var", expGroup)
                    }
                    // Ineligible carts always get this fixed reason.
                    if (!isExpressCheckoutEligible) {
                        properties.put("is_express_checkout_non_eligible_reason", "Pre-requisites conditions not met")
                    }
                    val couponCode = pageData.appliedCoupon
                    // The coupon key is added only for a non-empty code.
                    if (!couponCode.isNullOrEmpty()) {
                        properties.put("coupon_code_applied", couponCode)
                    }
                    // Products, dynamic offer data and common properties are added before the
                    // event is sent.
                    properties.put("products", MixpanelEvents.buildCartItemsJson(pageData))
                    MixpanelEvents.addDynamicOfferProperties(properties, dynamicOfferData)
                    MixpanelEvents.addCommonProperties(properties)
                    MixpanelEvents.sendEvent("checkout_clicked", properties)
                }
            }
        }
    }

    override fun onViewReady() {
        // Hides both the checkout bar and the offers layout, whichever was shown in onCreate.
        binding.checkoutBar.setVisibility(View.GONE)
        binding.offersLayout.setVisibility(View.GONE)
    }

    override fun getCurrentPage(): Any? {
        return PageType.Cart
    }

    override fun showPageLoadedError(error: ApiError?) {
        ErrorSnackbarUtils.ErrorSnackbarHelper.showError(
            binding.errorView,
            error!!
        )
    }

    fun updateButtonText() {
        // Zero or negative discount always gives place_order. Otherwise the cart destination gives
        // proceed_to_buy and any other destination gives proceed_to_pay. A null view model skips
        // the discount check.
        if (cartViewModel != null && cartViewModel!!.discount.toDouble() <= 0.0) {
            proceedButtonTextRes = (R.string.place_order)
        } else if (getCurrentDestinationId() == R.id.cartFragment) {
            proceedButtonTextRes = (R.string.proceed_to_buy)
        } else {
            proceedButtonTextRes = (R.string.proceed_to_pay)
        }
        updateActionButtonText()
    }

    override fun getBottomInset(): Int {
        // The bottom inset reported to callers equals the toolbar's current height.
        return binding.toolbar.getHeight()
    }

    override fun showLoading(loading: Boolean) {
        // The coupon layout doubles as the loading indicator, shown only while loading is true.
        binding.couponLayout.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    override fun setTitle(title: CharSequence?) {
        // Titles go to the collapsing toolbar, so the setTitle calls in onDestinationChanged end
        // up here.
        binding.collapsingToolbar.setTitle(title)
    }
}
