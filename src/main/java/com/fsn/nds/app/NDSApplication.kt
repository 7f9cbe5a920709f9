/*
 * Tracks activities through the application's own lifecycle callbacks and uses two counters to run
 * one-time startup work and foreground/background work. onCreate stores a weak context reference,
 * registers the callbacks and configures the analytics SDKs. The first activity creation then runs
 * initAfterCreate, from onActivityPreCreated on API 29 and above and from onActivityCreated below
 * it. When the started count goes from 0 to 1, the app attaches the Firestore config listener and
 * logs app_resume; when it drops back to 0, it removes the listener registrations and logs
 * app_pause.
 */
package com.fsn.nds.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.fsn.nds.app.analytics.AttributionListener
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.fsn.nds.app.analytics.mixpanel.MixpanelEventHelper
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelManager
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.objects.local.recentproducts.RecentlyViewedProductsProvider
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.widgets.TaskDispatchCallback
import com.fsn.networking.retrofit.NetworkSdkSingleton
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.ConfigSnapshotListener
import com.fsn.nds.infrastructure.model.FetchRequest
import com.fsn.nds.infrastructure.ActivationResultListener
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.sse.AppSSEClient
import com.fsn.nds.infrastructure.startup.AppActivityLifecycleCallbacks
import com.fsn.nds.infrastructure.startup.AppLifecycle
import com.fsn.nds.infrastructure.viewmodel.AppViewModelStoreOwner
import com.fsn.nykaa.swatch.Swatch
import com.fsn.nykaa.swatch.SwatchRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evleno.ndn_sdk.NdnConfigHolder
import com.evleno.ndn_sdk.NdnSdk
import com.evleno.ndn_sdk.config.NdnConfig
import com.evleno.ndn_sdk.config.NdnEnvironment
import com.evleno.ndn_sdk.config.NdnVertical
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@HiltAndroidApp
open class NDSApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so its 0-to-1 and 1-to-0
     * transitions mark entering and leaving the foreground.
     */
    var startedActivityCount = 0
    /**
     * Raised once per activity by whichever create callback matches the SDK level. Nothing in this
     * class lowers it, so it equals 1 only once per process and initAfterCreate runs once.
     */
    var createdActivityCount = 0

    companion object {

        /**
         * Set in onCreate; because the reference is weak, it can clear, and getAppContext then
         * returns null.
         */
        @JvmField
        var contextRef: WeakReference<Context>? = null


        /** Told when the login sheet closes (AuthResultHandler.onClose); nothing acts on it yet. */
        @JvmStatic
        fun onAuthSheetClosed() {}

        /**
         * Returns the stored context while it is alive. Otherwise it logs the class at stack index
         * 3 as the caller and returns null; a SecurityException or a stack of fewer than four
         * frames logs null as the caller.
         */
        @JvmStatic
        fun getAppContext(): Context? {
            contextRef?.get()?.let {
                return it
            }

            val stackTrace = try {
                Thread.currentThread().stackTrace
            } catch (error: SecurityException) {
                null
            }

            val callerClassName = if (stackTrace != null && stackTrace.size >= 4) {
                stackTrace[3]?.className
            } else {
                null
            }

            Log.d(
                "NFError",
                "Context is not initialized yet or it might be already destroyed :( \n caller className : $callerClassName"
            )

            return null
        }


    }


    fun initAfterCreate() {

        // Moves the app-wide lifecycle to CREATED once
        val lifecycleRegistry = AppLifecycle.lifecycleRegistry
        // Only the first call moves the registry to CREATED and registers
        // AppActivityLifecycleCallbacks, so later calls never register the callbacks a second
        // time.
        if (!lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            (applicationContext as Application)
                .registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
        }

        val remoteConfig = RemoteConfigManager.getRemoteConfig()

        val firstTime = (remoteConfig == null || remoteConfig.info.fetchTimeMillis == 0L)
        // A first run only applies throttleFirst: with updates at 0, 500 and 1500 ms, just the 0
        // ms one passes. Otherwise each update is stamped into a FetchRequest, accumulated by
        // scan, filtered, reduced to its version and debounced, so for the same updates only the
        // 1500 ms one passes, at 3500 ms.
        with(if (firstTime) RemoteConfigManager.configUpdates.throttleFirst(2000, TimeUnit.MILLISECONDS)
        else RemoteConfigManager.configUpdates.observeOn(Schedulers.io())
            .map { FetchRequest(it, System.currentTimeMillis(), false) }
            .scan(TaskDispatchCallback(10) as BiFunction<FetchRequest, FetchRequest, FetchRequest>)
            .filter(TaskDispatchCallback(11))
            .map { it.version }
            .throttleWithTimeout(2000, TimeUnit.MILLISECONDS)
        ) {
            // Upstream work runs on IO and results are handled on the main thread; errors go to a
            // TaskDispatchCallback(8), the same kind of handler that onCreate installs for RxJava.
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskDispatchCallback(7), TaskDispatchCallback(8))
        }
        // Runs only when a config object exists; -1L is emitted to configUpdates after the
        // subscription above is in place.
        remoteConfig?.let {
            it.activate().addOnCompleteListener(ActivationResultListener())
            RemoteConfigManager.emitUpdate(-1L)
        }

        // The store is created under the class lock, so concurrent callers cannot each see null
        // and overwrite one another's store.
        synchronized(AppViewModelStoreOwner::class.java) {
            if (AppViewModelStoreOwner.instance == null) {
                AppViewModelStoreOwner.instance = AppViewModelStoreOwner(ViewModelStore())
            }
        }

        if (ApiConfig.isAnalyticsEnabled()) {
            Single.fromCallable(com.cashfree.pg.cf_analytics.d(this, 6)).subscribeOn(Schedulers.io())
                .subscribe(com.cashfree.pg.cf_analytics.d(this, 7))
            // Gated on analytics like the call above; FirebaseEvents gets its shared
            // FirebaseAnalytics instance here.
            FirebaseAnalytics.getInstance(this).also { firebaseA ->
                FirebaseEvents.analytics = firebaseA
            }
        }

        // Release maps to Prod; every other Environment2 value gets PreProd.
        val recommendationEnv =
            if (ApiConfig.environment == Environment2.Release)
                NdnEnvironment.Prod
            else NdnEnvironment.PreProd

        val recommendationConfig =
            NdnConfig(recommendationEnv, NdnVertical.FASHION).let {
                it.productSource = NdnUrlResolver()
                it.networkProvider = NetworkSdkSingleton
                it
            }

        // The holder receives the config before NdnSdk is built from it; the NdnSdk object itself
        // is not kept here.
        NdnConfigHolder.getInstance().config = recommendationConfig
        NdnSdk(recommendationConfig)


        // The outer check skips the lock once the instance is set; the inner check stops a second
        // instance if another thread created one while this thread waited.
        if (ExploreImpl.instance == null) {
            synchronized(ExploreImpl::class.java) {
                if (ExploreImpl.instance == null) {
                    ExploreImpl.instance = ExploreImpl(this)
                }
            }
        }

        val platform = Swatch.Platform.FASHION
        // Uses the same double-checked pattern for Swatch on the fashion platform; the non-null
        // assertion below throws if the instance is still null.
        if (SwatchRegistry.instance == null) {
            synchronized(SwatchRegistry) {
                if (SwatchRegistry.instance == null) {
                    SwatchRegistry.instance = Swatch(this, platform)
                }
            }
        }
        SwatchRegistry.instance!!

        // The default CleverTap instance may be null. The display unit listener, the in-app button
        // listener and the resuming of in-app notifications apply only when it is not.
        val cleverTapApi = CleverTapAPI.getDefaultInstance(this)
        CleverTapManager.cleverTapApi = cleverTapApi
        if (cleverTapApi != null) {
            cleverTapApi.setDisplayUnitListener(CleverTapManager)
        }
        CleverTapManager.cleverTapApi?.let {
            it.setInAppNotificationButtonListener(CleverTapManager)
        }
        CleverTapManager.cleverTapApi?.resumeInAppNotifications()

        RecentlyViewedProductsProvider.getInstance(this)
    }

    /**
     * From API 29 this callback runs before the activity's own onCreate, so startup work finishes
     * before the first activity builds. The SDK checks here and in onActivityCreated count each
     * activity only once.
     */
    final override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (++createdActivityCount == 1)
                initAfterCreate()
        }
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Every activity except the splash screen gets the application's configuration with
        // fontScale forced to 1.0, so the system font size does not scale its text; any exception
        // is ignored.
        if (activity !is SplashScreenActivityV2) {
            try {
                activity.resources.updateConfiguration(
                    Configuration(resources.configuration).apply {
                        fontScale = 1.0f
                    }, resources.displayMetrics
                )
            } catch (e: Exception) {
            }
        }
        // Below API 29 there is no pre-create callback, so the counting and the startup work
        // happen here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (++createdActivityCount == 1)
                initAfterCreate()
        }
    }

    final override fun onActivityStarted(activity: Activity) {
        startedActivityCount = startedActivityCount + 1
        if (startedActivityCount == 1) {
            // Re-attaches the listener on the config document
            val firestore = ApiPrioritisationManager.firestore
            if (firestore != null) {
                // Removing any old registration first leaves only one active listener.
                ApiPrioritisationManager.configRegistration?.remove()
                val configDocument = firestore.document("config")
                ApiPrioritisationManager.configRegistration = configDocument.addSnapshotListener(ConfigSnapshotListener(this, 0))
            }

            if (ApiConfig.isAnalyticsEnabled()) {
                MixpanelTracker.trackEvent(
                    "app_resume",
                    JSONObject().apply { MixpanelEvents.addCommonProperties(this) })
            }

            // LifecycleRegistry ignores an observer that is already added, so repeated
            // foregrounding keeps a single AppSSEClient registration.
            AppLifecycle.lifecycleRegistry.addObserver(AppSSEClient)
        }

    }

    final override fun onActivityStopped(activity: Activity) {
        startedActivityCount = startedActivityCount - 1
        if (startedActivityCount == 0) {

            // Both registrations are removed and nulled on the last stop, so the next
            // onActivityStarted begins with none.
            ApiPrioritisationManager.configRegistration?.remove()
            ApiPrioritisationManager.prioritisationRegistration?.remove()
            ApiPrioritisationManager.configRegistration = null
            ApiPrioritisationManager.prioritisationRegistration = null

            if (ApiConfig.isAnalyticsEnabled()) {
                MixpanelTracker.trackEvent(
                    "app_pause",
                    JSONObject().apply { MixpanelEvents.addCommonProperties(this) })
            }
        }
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    final override fun onActivityDestroyed(activity: Activity) {}
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityResumed(activity: Activity) {}

    final override fun onCreate() {
        super.onCreate()

        // Registering here, before any activity exists, lets the counters see the very first
        // activity.
        this@NDSApplication.let {
            contextRef = WeakReference(it)
            registerActivityLifecycleCallbacks(it)
        }
        ActivityLifecycleCallback.register(this)
        // Errors that RxJava cannot deliver to a subscriber go to this handler.
        RxJavaPlugins.setErrorHandler(TaskDispatchCallback(8))

        if (ApiConfig.isAnalyticsEnabled()) {
            if (ApiConfig.isAnalyticsEnabled()) {
                val mixpanelAPI = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", false)
                MixpanelManager.mixpanelAPI = mixpanelAPI
                mixpanelAPI?.setEnableLogging(false)
            }
            MixpanelManager.eventHelper = MixpanelEventHelper(this)

            AppsFlyerLib.getInstance()
                .init("YOUR_APPSFLYER_DEV_KEY", AttributionListener, this)

            // An empty string is used when Mixpanel or its distinct id is null; the id is set on
            // AppsFlyer before start.
            val distinctId =
                MixpanelManager.mixpanelAPI?.distinctId ?: ""
            AppsFlyerLib.getInstance().setCustomerUserId(distinctId)

            AppsFlyerLib.getInstance().start(this)
        }

        // Release turns CleverTap logging off; other environments turn on CleverTap debug logging
        // and Facebook SDK app-event debug logging.
        if (ApiConfig.environment == Environment2.Release) {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF)
        } else {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG)
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        CleverTapAPI.setNotificationHandler(PushTemplateNotificationHandler())
    }

}
