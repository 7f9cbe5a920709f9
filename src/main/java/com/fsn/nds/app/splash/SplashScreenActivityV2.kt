/*
 * Runs the launch screen. It starts the splash view model's init work, waits for a country lookup
 * and a remote-config event, checks the stored user tokens, and then opens home or onboarding.
 * Control meets in proceed(), which is reached from the config observer, the welcome observer and
 * setDefaultSplashImages. proceed() does nothing until the country fetch succeeds, then schedules
 * actionLaunchActivity after 500 ms if config has also arrived, or after 3000 ms if not; when
 * auto-login starts it schedules nothing, and onGuestLogin posts the launch instead. Per-session
 * static flags and analytics identities are reset in a runnable posted from onCreate, and
 * view-model errors replace the screen with a FallbackView whose retry re-runs the init action.
 */
package com.fsn.nds.app.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.CleverTapAPI
import com.fsn.imageloader.lottie.LottieAnimationCallback
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.CoachMarkFlags
import com.fsn.nds.app.GenderFilterPrefs
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.SessionCountStore as AppSessionCountStore
import com.fsn.nds.app.SessionCounter
import com.fsn.nds.app.SessionTracker
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.retina.RetinaCommonFields2
import com.fsn.nds.app.analytics.tracker.retina.RetinaManager
import com.fsn.nds.app.appupdate.view.PromptState
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.createLook.CreateLookDialogFragment
import com.fsn.nds.app.modules.home.HomeNudgeDataStore
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopFragment
import com.fsn.nds.app.modules.imageSearch.ImageSearchSessionDataStore
import com.fsn.nds.app.modules.pdp.SessionCountStore
import com.fsn.nds.app.modules.pdp.WishlistSessionStore
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookEducationDataStore
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.modules.wishlist.v2.fragment.WishlistV2Fragment
import com.fsn.nds.app.objects.Action
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorState
import com.fsn.nds.app.objects.MixpanelConfig
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig
import com.fsn.nds.app.objects.RemoteConfig.ErrorStateConfig
import com.fsn.nds.app.objects.RemoteConfig.IPAddressConfig
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.RouteListener
import com.fsn.nds.app.utils.AdvertisingIdHelper
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.collection.ElementPredicate
import com.fsn.nds.app.utils.dataStore.CtlCoachmarkManager
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.databinding.ActivitySplashScreenBinding
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.AppenderCache
import com.fsn.nds.infrastructure.api.AppenderParamsProvider
import com.fsn.nds.infrastructure.concurrent.DispatcherProvider
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.DailyUsageReporter
import com.fsn.nds.infrastructure.utils.AppFlags
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.evleno.ndn_sdk.NdnSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode

/**
 * Observes remote-config events itself through onChanged and handles the fallback view's actions.
 * It is open so that subclasses can override launchActivity and trackAppLaunch.
 */
open class SplashScreenActivityV2 : NdsBaseActivity(), FallbackView.ActionListener,
    Observer<Event<Boolean>?> {

    companion object {
        /**
         * Intent extra read in onCreate with a default of true, so launch tracking and the app
         * instance id fetch run unless a caller passes false.
         */
        const val BUNDLE_FLAG_TRACK_APP_LAUNCH = "SplashScreenActivity.track_app_launch"
    }

    lateinit var binding: ActivitySplashScreenBinding
    private var handler: Handler? = null
    /**
     * Set only when countryLiveData emits. While it is false, proceed() returns at once, so every
     * timed launch waits for the country fetch.
     */
    private var isCountryFetchSuccess = false
    /**
     * When true, proceed() schedules nothing; launchActivity can then come from the Lottie finish
     * callback registered in setLottieListener.
     */
    var isLottieFlow = false
    /**
     * Set on the first non-null config event. It picks the 500 ms delay over 3000 ms in proceed,
     * and lets the welcome observer skip proceed when the dynamic Lottie splash is enabled.
     */
    private var isRemoteConfigFetched = false
    /**
     * Built lazily by getNativeDeeplinkRouter and reused for every later fallback action.
     */
    private var nativeDeeplinkRouter: NativeDeeplinkRouter? = null
    private lateinit var spViewModel: SplashViewModel
    /**
     * Kept as a single instance so that removeCallbacks in proceed and onDestroy can cancel a
     * pending post. A new lambda each time would not match the posted one.
     */
    private val actionLaunchActivity: Runnable = Runnable { launchActivity() }
    /**
     * Created without synchronization, so it should only be read on the main thread, as the
     * observers and fallback callbacks here do.
     */
    private val fallbackView by lazy(LazyThreadSafetyMode.NONE) {
        binding.fallbackView
    }

    /**
     * One instance per activity, so its hasRun flag lasts across repeated onResume posts and the
     * task body runs only once.
     */
    private val actionPostResume: PostResumeTask = PostResumeTask()

    private fun checkForConfigUpdateEvent() {
        // Registers the activity itself, bound to its lifecycle. onChanged removes it after the
        // first non-null event.
        RemoteConfigManager.configLiveData.observe(this, this)
    }

    /**
     * When ipAddressConfig is enabled with a non-empty url, the fetch runs on IO in the view model
     * scope and the result comes back through ipAddressLiveData. Otherwise the stored address is
     * overwritten with an empty string.
     */
    private fun checkIPAddressConfig() {
        val ipConfig =
            RemoteConfigManager.fetchObject(IPAddressConfig::class.java, "ipAddressConfig")
        if (ipConfig?.enabled == true && !TextUtils.isEmpty(ipConfig.url)) {
            val vmScope = spViewModel.viewModelScope
            // The url is non-null here, because TextUtils.isEmpty treats null as empty.
            vmScope.launch(Dispatchers.IO, block = FetchIpAddressAction(spViewModel, ipConfig.url!!))
        } else {
            setIpAddress("")
        }
    }

    /**
     * Fetches the Firebase app instance id asynchronously. On success it is saved to preferences,
     * added as a Mixpanel super property if non-null, and pushed to CleverTap only when an
     * instance exists and the user already has a CleverTap profile. Failed tasks are ignored.
     */
    private fun getAppInstanceId() {
        FirebaseAnalytics.getInstance(this.applicationContext).appInstanceId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val appInstanceId = task.result
                    val editor = applicationContext
                        .getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE).edit()
                    editor.putString("app_instance_id", appInstanceId)
                    editor.apply()
                    val context = applicationContext
                    if (appInstanceId != null) {
                        val properties = JSONObject()
                        properties.put("app_instance_id", appInstanceId)
                        MixpanelTracker.registerSuperProperties(properties)
                    }
                    val profile = hashMapOf<String, Any?>("app_instance_id" to appInstanceId)
                    val cleverTap = CleverTapAPI.getDefaultInstance(context, null)
                    if (cleverTap != null && User.getInstance(context).isCleverTapProfileCreated) {
                        cleverTap.pushProfile(profile)
                    }
                }
            }
    }

    /**
     * Only LoggedIn and LoggedInAsGuest lead to home. Every other status, such as Merging or
     * LoginPending, goes to onboarding.
     */
    private fun getLaunchIntent(): Intent {
        val userStatus = User.getInstance(this).userStatus
        return if (userStatus == User.UserLoginStatus.LoggedIn || userStatus == User.UserLoginStatus.LoggedInAsGuest) {
            AppScreen.HomeScreen.getIntent(this, true)
        } else {
            ScreenRouter.createOnBoardingIntent(this)
        }
    }

    /**
     * The router is built around an empty Intent. onAction sets the deeplink Uri as that intent's
     * data before calling startRouting.
     */
    private fun getNativeDeeplinkRouter(): NativeDeeplinkRouter? {
        if (nativeDeeplinkRouter == null) {
            nativeDeeplinkRouter = NativeDeeplinkRouter(
                this, Intent(), this.currentPage
            ).apply {
                // The predicate returns false for the "reload" and "goback" route types.
                // onRouteFailed below answers a failed "reload" by calling retry().
                filter = ElementPredicate<RouteData> { data ->
                    data is RouteData && "reload" != data.type && "goback" != data.type
                }
                this.routeListener = object : RouteListener<RouteData> {
                    override fun onRouteSuccess(routeData: RouteData, isRoutable: Boolean) {}

                    override fun onRouteFailed(data: RouteData?) {
                        if (data != null && "reload" == data.type) {
                            retry()
                        }
                    }
                }
                this.enabled = true
            }
        }
        return nativeDeeplinkRouter
    }

    /**
     * Undoes showError's white background by restoring the splash drawable.
     */
    private fun hideError() {
        fallbackView?.visibility = View.GONE
        binding.rootLayout.setBackgroundResource(R.drawable.bg_splash)
    }

    /**
     * Gets the view model and starts InitSplashAction on IO straight away, then wires the
     * observers that carry its results back to the main thread.
     */
    private fun initViewModel() {
        spViewModel = ViewModelProvider(this).get(
            SplashViewModel::class.java
        ).also { splViewModel ->
            // Perform init action here
            val viewModelScope = splViewModel.viewModelScope
            viewModelScope.launch(Dispatchers.IO, block = InitSplashAction(splViewModel))

            //handle liveData
            splViewModel.countryLiveData.observe(this) { country ->
                isCountryFetchSuccess = true
                // A null country falls back to "IN".
                UserMetaDataStore.defaultCountry = country ?: "IN"
                // Validate the stored tokens of the current user
                val user = User.getInstance(this)
                val validLiveData = splViewModel.welcomeLiveData
                // A Merging user needs a merge token of 1 to 64 characters. For example, a
                // 65-character token posts false, which leads to forceUserLogout.
                if (user.userStatus == User.UserLoginStatus.Merging) {
                    val mergeToken = user.mergeToken
                    if (!(mergeToken != null && mergeToken.isNotEmpty() && mergeToken.length <= 64)) {
                        validLiveData.value = false
                        return@observe
                    }
                }
                // Every status except LoginPending also needs an access token of 1 to 64
                // characters, so a Merging user must pass both checks.
                if (user.userStatus != User.UserLoginStatus.LoginPending) {
                    val accessToken = user.acessToken
                    if (accessToken == null || accessToken.isEmpty() || accessToken.length > 64) {
                        validLiveData.value = false
                        return@observe
                    }
                }
                // Reached only when every check that applies has passed.
                validLiveData.value = true
            }
            splViewModel.errorLiveData.observe(this) { error ->
                if (error != null) {
                    showError(error)
                }
            }
            // On true it proceeds, unless config has arrived and the dynamic splash with Lottie is
            // enabled; that case is left to the splash image flow. On false it logs the user out.
            splViewModel.welcomeLiveData.observe(this) { isValid ->
                val dynamicSplashConfig = RemoteConfigs.getDynamicSplashConfig()
                if (isValid) {
                    if (isRemoteConfigFetched && dynamicSplashConfig.isEnabled == true &&
                        dynamicSplashConfig.isLottieEnabled == true
                    ) {
                        return@observe
                    }
                    proceed()
                } else {
                    forceUserLogout()
                }
            }
            splViewModel.ipAddressLiveData.observe(this) { ip ->
                setIpAddress(ip)
            }
            // peekContent reads the event without marking it handled. Loading is ignored, a Result
            // is cast to User for onGuestLogin, and Error or any other state opens onboarding.
            splViewModel.userLiveData.observe(this) { event ->
                when (val state = event.peekContent()) {
                    is State.Loading -> Unit
                    is State.Result<*> -> onGuestLogin(state.result as User)
                    is State.Error -> {
                        EventTracker.trackGuestLoginFailure("postSplashScreen")
                        startActivity(ScreenRouter.createOnBoardingIntent(this))
                    }
                    else -> startActivity(ScreenRouter.createOnBoardingIntent(this))
                }
            }
        }
    }

    /**
     * Sends one "$experiment_started" Mixpanel event with remote-config values, plus a Firebase
     * "experiment_started" event. isEnabled is cleared before sending, so later calls return at
     * the first check until onCreate sets it again.
     */
    private fun mixPanelConfigEvent(allConfig: Map<String, Any>) {
        if (!MixpanelEvents.isEnabled) return

        // The return inside the inline let exits the whole function, so a disabled config sends
        // nothing.
        RemoteConfigManager.fetchObject(MixpanelConfig::class.java, "mixpanelConfig")?.let { config->
            if (!config.enabled) return
            JSONObject().apply {
                MixpanelEvents.addCommonProperties(this)
                // Only keys in configKeySet that are present get sent, each cut to trimSize
                // characters. For example, a trimSize of 10 turns the 12-character "abcdefghijkl"
                // into "abcdefghij". Absent keys are skipped.
                if (!config.sendAll) {
                    for (key in config.configKeySet) {
                        val value = allConfig[key] ?: continue
                        val text = value as String
                        val trimmed = if (text.length > config.trimSize) {
                            text.substring(0, config.trimSize)
                        } else text

                        put(key, trimmed)
                    }
                } else {
                    // With sendAll, every config value is sent untrimmed.
                    for (key in allConfig.keys) {
                        put(key, allConfig[key] as String)
                    }
                }
                MixpanelEvents.isEnabled = false
                MixpanelEvents.sendEvent("\$experiment_started", this)
                val context = NDSApplication.getAppContext()
                if (context!=null) {
                    Bundle().let {
                        FirebaseEvents.addUserParams(context, it)
                        FirebaseEvents.logEvent(it, "experiment_started")
                    }
                }
            }
        }
    }

    /**
     * Records the guest login method, updates the CleverTap profile and push token, tracks the
     * login, and refreshes Explore if an instance exists. It then posts the launch to the next
     * main-loop pass.
     */
    private fun onGuestLogin(user: User) {
        user.setLoggedInMethod(this, User.LoggedInMethod.Guest)
        CleverTapEvents.pushLoginProfile(this)
        CleverTapEvents.fetchPushToken(this)
        EventTracker.trackLoginOrSignup(
            this, User.LoggedInMethod.Guest, 2, ""
        )
        if (ExploreImpl.instance != null) {
            ExploreImpl.postRefreshEvent()
        }
        binding.root.apply {
            post(actionLaunchActivity)
        }
    }

    /**
     * The callback is removed first, so repeated calls leave at most one launch pending. For
     * example, if the country arrives before config, a 3000 ms launch is queued; when config
     * lands, onChanged calls proceed again, which cancels it and queues 500 ms instead.
     */
    fun proceed() {
        binding.root.removeCallbacks(actionLaunchActivity)

        if (isLottieFlow) return
        var delayMillis: Long = 0
        if (isRemoteConfigFetched && isCountryFetchSuccess) {
            delayMillis = 500
        } else {
            if (!isCountryFetchSuccess) {
                return
            } else {
                delayMillis = 3000
            }
        }

        // When auto-login starts, only an analytics event is sent here. In this file the launch
        // then comes from onGuestLogin through userLiveData.
        if (spViewModel.tryAutoLogin()) {
            JSONObject().apply {
                MixpanelEvents.addCommonProperties(this)
                MixpanelEvents.sendEvent("post_splash_loader_screen", this)
            }
        } else {
            binding.root.apply {
                postDelayed(actionLaunchActivity, delayMillis)
            }
        }
    }

    /**
     * On success, the Firebase installation id becomes the Crashlytics log prefix, the Crashlytics
     * user id is set, and the id is copied into the SDK config when one exists. Failures and null
     * ids are ignored.
     */
    private fun setCrashlyticsUserId() {
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val installationId = task.result
                if (installationId != null) {
                    val context = applicationContext
                    CrashlyticsLog.prefix = installationId
                    CrashlyticsLog.setUserId(User.getInstance(context).identifierForLogs)
                    val sdkConfig = NdnSdk.getInstance().config
                    if (sdkConfig != null) {
                        sdkConfig.installationId = installationId
                    }
                }
            }
        }
    }

    /**
     * Restores the bundled background and logo. shouldProceed lets a caller reset the images
     * without starting navigation.
     */
    fun setDefaultSplashImages(shouldProceed: Boolean) {
        binding.rootLayout.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_splash, null)
        binding.imageView.setImageResource(R.drawable.splash_logo)
        if (shouldProceed) {
            this.proceed()
        }
    }

    /**
     * Returns early when there is no app context. It captures the config's time window and
     * uniqueID together with the current time, and runs SplashLoadCoroutine in lifecycleScope,
     * which is cancelled when the activity is destroyed.
     */
    private fun setDynamicImage() {
        if (NDSApplication.getAppContext() == null) {
            return
        }
        val dynamicSplashConfig = RemoteConfigs.getDynamicSplashConfig()

        val startTime = dynamicSplashConfig.startTime
        val endTime = dynamicSplashConfig.endTime
        val uniqueID = dynamicSplashConfig.uniqueID

        lifecycleScope.launch(
            block = SplashLoadCoroutine(
                splashActivity = this,
                dynamicSplashConfig = dynamicSplashConfig,
                currentTime = System.currentTimeMillis(),
                startTime = startTime,
                endTime = endTime,
                uniqueID = uniqueID
            )
        )
    }

    /**
     * Stores the address under a fixed key. An empty string is written when IP lookup is disabled.
     */
    private fun setIpAddress(str: String) {
        applicationContext.getSharedPreferences(
            "COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE
        ).edit().apply {
            this.putString("COM.FSN.NDSIP_ADDRESS", str).apply()
            this.apply()
        }
    }

    /**
     * A finished animation launches the next screen. The failure listener is empty, so a failed
     * animation starts nothing from here.
     */
    fun setLottieListener() {
        binding.lottieView.setILottieAnimationCallback(object : LottieAnimationCallback {
            override fun onAnimationFinished() {
                launchActivity()
            }
        })
        binding.lottieView.setFailureListener { }
    }

    private fun showError(error: ApiError) {
        // A 403 uses the "appBlock" error state from config, or a built-in default with a fixed
        // title, message and image when config has none.
        if (error.code == 403) {
            val errorStateList = ErrorStateConfig.get()
            var errorState = errorStateList?.get("appBlock")
            if (errorState == null) errorState = ErrorState(
                true,
                "We're sorry",
                "Acme Style is unavailable in your country.",
                null,
                "https://images-static.example/uploads/39576d08-4b97-4e53-85d0-25d0700a5535.png"
            )
            error.errorState = errorState
        }

        error.state?.let {
            // As task root there is no screen behind the splash, so the "goback" action is removed
            // from the error state.
            if (this.isTaskRoot) {
                it.removeAction("goback")
            }
        }

        //fallback should not be null
        fallbackView?.apply {
            // Registers this activity so that fallback buttons come back to onAction.
            setActionListener(this@SplashScreenActivityV2)
            showError(error, FallbackView.EmptyStateType.SomethingWentWrongRetry)
            visibility = View.VISIBLE
        }

        // A white background goes behind the fallback; hideError restores the splash drawable.
        ContextCompat.getColor(this, R.color.white).let {
            binding.rootLayout.setBackgroundColor(it)
        }
    }

    /**
     * finish() removes the splash from the back stack after the next screen starts.
     */
    open fun launchActivity() {
        startActivity(getLaunchIntent())
        finish()
    }

    override fun getCurrentPage(): EventTracker.PageType? = null

    override fun onAction(emptyStateType: FallbackView.EmptyStateType?) {
        this.onAction(emptyStateType, null)
    }

    /**
     * With no action, only TimeOut, NoInternet and SomethingWentWrongRetry trigger retry; other
     * types are ignored. With an action, its deeplink is parsed, a null Uri is ignored, and
     * otherwise it becomes the router intent's data before routing.
     */
    override fun onAction(emptyStateType: FallbackView.EmptyStateType?, action: Action?) {
        if (action == null) {
            if (emptyStateType == FallbackView.EmptyStateType.TimeOut || emptyStateType == FallbackView.EmptyStateType.NoInternet || emptyStateType == FallbackView.EmptyStateType.SomethingWentWrongRetry) {
                retry()
            }
        } else {
            val uri = AppUtils.parseUriSafely(action.deeplink, action.title)
            uri?.let {
                getNativeDeeplinkRouter()?.apply {
                    this.intent!!.data = it
                    this.startRouting()
                }
            }
        }
    }

    override fun onAction(errorDeeplink: String?) {
    }

    override fun showErrorLandingPage(item: EmptyScreenConfig.Item?) {
    }

    /**
     * Both true and false content count; only a null event or null content is ignored. After the
     * first usable event, it stops observing so the block runs at most once, marks config as
     * fetched, reports experiments, checks the IP config and calls proceed.
     */
    override fun onChanged(event: Event<Boolean>?) {
        val launch: Boolean?
        if (event != null) {
            event.hasBeenHandled = true
            launch = event.content
        } else {
            launch = null
        }
        if (launch != null && !this.isFinishing) {
            RemoteConfigManager.configLiveData.removeObserver(this)
            isRemoteConfigFetched = true

            val config = RemoteConfigManager.getAllValues() as Map<String, Any>
            mixPanelConfigEvent(config)
            checkIPAddressConfig()
            this.proceed()
        }
    }

    private fun forceUserLogout() {
        // Reached when welcomeLiveData reports that the stored tokens failed validation.
        User.getInstance(this).logOut(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handling Themes and Colors for Status Bar and Navigation Bar
        AppUtils.makeStatusBarTransparent(this.window)
        this.window?.let {
            // This assignment replaces all flags. The two blocks below OR in the light navigation
            // and status bar flags, so they must come after it.
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            it.navigationBarColor = Color.TRANSPARENT
        }
        /* Setting Navigation Bar Icons to Dark Colors  */window?.let { windowInstance ->
            windowInstance.decorView.systemUiVisibility =
                windowInstance.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        /* Setting Status Bar Icons to Dark Colors  */window?.let { windowInstance ->
            windowInstance.decorView.systemUiVisibility =
                windowInstance.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        this.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PromptState.alreadyShown = true
        // spViewModel must exist before onChanged runs, because it calls checkIPAddressConfig and
        // proceed on it. The config observer is registered only after this.
        initViewModel()
        checkForConfigUpdateEvent()
        // The posted block runs after onCreate returns. It resets the static per-session flags and
        // analytics identities for a new launch.
        binding.root.let { b_root ->
            b_root.post {
                RetinaManager.initialise(application)
                RetinaCommonFields2.commonFields.clear()
                SessionTracker()
                // Reset the per-session flags of the app
                ProductDescriptionFragment.isFirstLoad = true
                CtlCoachmarkManager.shopTheLookDismissed = false
                CtlCoachmarkManager.pdpSessionCount = 0
                CtlCoachmarkManager.shopTheLookSessionCount = 0
                CtlCoachmarkManager.pdpDismissed = false
                CreateLookDialogFragment.isFirstToolTip = true
                ShopFragment.isFirstLoad = true
                AppFlags.isFirstOpen = true
                WishlistV2Fragment.isFirstLoad = true
                MixpanelEvents.previousScreen = null
                MixpanelEvents.currentScreen = null
                MixpanelEvents.isEnabled = true
                AppSessionCountStore.sessionCountLoaded = true
                SessionCounter.sessionReady = true
                SessionCounter.quickFilterReady = true
                GenderFilterPrefs.isSessionCountIncremented = false
                CoachMarkFlags.enabled = true
                SessionCountStore.sessionCountLoaded = true
                HomeNudgeDataStore.launchCountUpdated = false
                WishlistSessionStore.sessionCountLoaded = true
                ImageSearchSessionDataStore.sessionCountLoaded = true
                ImageSearchSessionDataStore.coachMarkShown = true
                BrandBookEducationDataStore.sessionCountLoaded = true
                AppFlags.isHomeLoaded = false
                AppFlags.isPlpLoaded = false
                AppFlags.isPdpLoaded = false
                AppFlags.isColdStart = true
                // The extra defaults to true, so a plain launch intent tracks the launch.
                if (intent.getBooleanExtra(BUNDLE_FLAG_TRACK_APP_LAUNCH, true)) {
                    trackAppLaunch()
                    getAppInstanceId()
                }
                setCrashlyticsUserId()
                MixpanelEvents.onAppLaunch()

                // Register the Mixpanel user and super properties
                val context = applicationContext
                // The device id is always a super property; the customer id and people properties
                // are added only for registered users.
                val superProperties = JSONObject()
                    .put("mobile_device_id", AdvertisingIdHelper.getAdvertisingId(context))
                val user = User.getInstance(context)
                if (user.isRegisteredUser) {
                    MixpanelTracker.identify(user.getUserId())
                    superProperties.put("nykaa_customer_id", user.getUserId())
                    val userProperties = JSONObject().put("nykaa_customer_id", user.getUserId())
                        .put("\$email", user.email).put("\$phone", user.mobileNumber)
                        .put("mobile_device_id", AdvertisingIdHelper.getAdvertisingId(context))
                    val isBeautyAppInstalled = AppUtils.isPackageInstalled(context, "com.fsn.nykaa")
                    MixpanelTracker.setPeopleProperties(
                        userProperties.put("beauty_app_present", isBeautyAppInstalled)
                            .put("push_optin_status", AppUtils.areNotificationsEnabled2(context))
                    )
                }
                MixpanelTracker.registerSuperProperties(superProperties)
                val client = MixpanelTracker.mixpanel
                if (client != null) {
                    // Pushes the queued Mixpanel events and properties.
                    client.flush()
                }

                FirebaseEvents.setNykaaUser(
                    User.getInstance(applicationContext).isNykaaUser(), false
                )
                setDynamicImage()
            }
        }
    }

    override fun onDestroy() {
        // Cancels a pending launch so that a destroyed activity does not start the next screen,
        // and drops the Lottie callback.
        binding.root.removeCallbacks(actionLaunchActivity)
        binding.lottieView.setILottieAnimationCallback(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.root.apply {
            // Posted on every resume; PostResumeTask's hasRun flag limits the work to the first
            // time.
            post(actionPostResume)
        }
    }

    /**
     * Hides the fallback and re-runs InitSplashAction. Its results come back through the observers
     * wired in initViewModel.
     */
    fun retry() {
        this.hideError()
        this@SplashScreenActivityV2.spViewModel.viewModelScope.let { vmScope ->
            vmScope.launch(
                Dispatchers.IO, block = InitSplashAction(this@SplashScreenActivityV2.spViewModel)
            )
        }
    }

    open fun trackAppLaunch(routeData: RouteData? = null) {
        (TrackerProvider.getTracker() as CommonAnalyticsTracker?)?.trackAppLaunch(null)
    }

    /**
     * run is reached through View.post on the main thread, so the plain hasRun flag is enough to
     * guard it.
     */
    class PostResumeTask : Runnable {
        var hasRun = false

        override fun run() {
            if (hasRun) return
            hasRun = true

            // The config update is emitted on the dispatcher's executor rather than on the main
            // thread.
            DispatcherProvider.dispatcher.asExecutor().execute {
                RemoteConfigManager.emitUpdate(-1L)
            }

            AppenderCache.loadAppenders(AppenderParamsProvider())

            // Uses a new scope that is not tied to the activity, so the report can keep running
            // after the splash finishes.
            CoroutineScope(Dispatchers.IO).launch { DailyUsageReporter.report() }
        }
    }

    override fun shouldIgnoreAppUpdateForThisActivity(): Boolean {
        return true
    }

}
