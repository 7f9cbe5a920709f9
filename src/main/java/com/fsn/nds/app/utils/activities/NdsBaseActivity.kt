/*
 * Base activity that gives every subclass the same behavior: slide transitions, in-app update
 * handling, observers for app-down and 401 API events, flushing of image-load metrics and screen
 * tracking. onCreate reads the previous-page chain written by addPreviousPageMeta and subscribes
 * to shared LiveData streams tied to this activity's lifecycle. For updates, onResume passes
 * update info and this activity, as its UpdateListener, to InAppUpdateHelper. updateAvailable then
 * starts the Play flow with request code 205 or 250, and onActivityResult handles the outcome.
 * failedToDetermineUpdate opens the prompt screen instead. Subclasses can opt out of update
 * handling by overriding shouldIgnoreAppUpdateForThisActivity.
 */
package com.fsn.nds.app.utils.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.InAppUpdateHelper
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.appupdate.view.AppUpdatePromptActivity
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.view.fragments.UnauthorizedFragment
import com.fsn.nds.app.modules.home.CouponPreferences
import com.fsn.nds.app.modules.pdp.adapter.ActionClickListener
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.ErrorSnackbarUtils
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.response.ApiResponse
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.local.MetricsReporter
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.Metrics
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

// base activity
abstract class NdsBaseActivity : AppCompatActivity(), PageTrackingData, InAppUpdateHelper.UpdateListener {
    /**
     * Set in onCreate from the intent extras and returned by getPreviousPageMetas. Slot 0 is the
     * page that launched this one, and slot 0 may be null.
     */
    @JvmField
    protected var previousPageMetas: Array<PageTrackingData.PageState>? = null

    override fun appUpdateDownloadComplete() {
        val rootView = findViewById<View?>(android.R.id.content)
        // Shows nothing if the content view is not available yet.
        if (rootView != null) {
            val snackbar: Snackbar = Snackbar.make(rootView, "An update has just been downloaded.", Snackbar.LENGTH_LONG)
            snackbar.setAction("RESTART", ActionClickListener(2))
            val white: Int = resources.getColor(R.color.white)
            // Recolors the action text by reaching into the snackbar's first child, so this cast
            // depends on the Material snackbar's internal layout.
            val snackContentLayout = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
            snackContentLayout.actionView.setTextColor(white)
            snackbar.show()
        }
    }


    override fun failedToDetermineUpdate(@AppUpdateType appUpdateType: Int) {
        if (shouldIgnoreAppUpdateForThisActivity()) return
        // Marks the current update event handled and reads its content as AppUpdateConfig. With no
        // value or no config, nothing is launched.
        val config: AppUpdateConfig? = ApiPrioritisationManager.appUpdateLiveData.value?.let {
            it.handled = true
            return@let it.content as AppUpdateConfig?
        }
        if (config != null) {
            // AppUpdateType.IMMEDIATE is 1, so only an immediate update is shown as a forced
            // update.
            val input = AppUpdatePromptActivity.Input(
                config.title,
                config.subTitle,
                config.imageUrl, appUpdateType == 1
            )
            val intent = AppScreen.AppUpdateScreen.getIntent(this, input.isForceUpdate)
                .putExtras(Bundle().apply {
                    putParcelable("AppUpdatePromptActivity.input", input)
                })
            startActivity(intent)
        }
    }


    /**
     * Uses the web page when the response has a non-empty webUrl. Otherwise it uses the
     * image-and-title screen, and TextUtils.isEmpty counts null as empty.
     */
    open fun getAppDownIntent(baseResponse: ApiResponse<*>): Intent {
        if (!TextUtils.isEmpty(baseResponse.webUrl)) {
            return ScreenRouter.createAppDownIntent(this, baseResponse.webUrl)
        } else {
            return ScreenRouter.createAppDownWithTitleIntent(
                this,
                baseResponse.imageUrl,
                baseResponse.title
            )
        }
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val inAppUpdateHelper = InAppUpdateHelper.getInstance()
        // 205: flexible update flow, 250: immediate update flow
        if (requestCode == 250 || requestCode == 205) {
            val updateManager = inAppUpdateHelper.appUpdateManager
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // On success the helper is registered for install state updates so it can
                    // follow the download.
                    updateManager?.registerListener(inAppUpdateHelper)
                }

                Activity.RESULT_CANCELED -> {
                    // Cancelling stops those updates. Only a cancelled immediate flow (250)
                    // reports forceUpdateCancelled, which by default finishes the task.
                    updateManager?.unregisterListener(inAppUpdateHelper)
                    if (requestCode == 250) {
                        inAppUpdateHelper.listener?.forceUpdateCancelled()
                    }
                }

                // in-app update failed
                1 -> updateManager?.unregisterListener(inAppUpdateHelper)
            }
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // Called after super, which may finish the activity, so the reverse slide applies to that
        // exit.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        if (intent.extras != null) {
            // The bundle holds a PageState array that may contain null slots. A missing key gives
            // null.
            previousPageMetas = intent.extras!!.getSerializable(BUNDLE_PREVIOUS_PAGES) as Array<PageTrackingData.PageState>?
        }
        RemoteConfigManager.emitUpdate(-1L)
        // LiveData delivers only while this activity is at least STARTED. The app-down screen
        // opens only when getContentIfNotHandled returns content.
        ApiObserver.blockEvents.observe(this, Observer<Any?> { event ->
            (event as Event<ApiResponse<*>>?)?.getContentIfNotHandled()?.let { startActivity(getAppDownIntent(it)) }
        })

        ApiPrioritisationManager.appUpdateLiveData.observe(this, AppUpdateObserver(this, 1))

        ApiObserver.errorEvents.observe(this, object : Observer<Event<ApiError>> {
            override fun onChanged(event: Event<ApiError>) {
                // Only the resumed activity consumes the error. A merely started one leaves the
                // event unread, so another observer can still handle it.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val apiError = event.getContentIfNotHandled()
                    // Only 401 is handled here, by showing UnauthorizedFragment. Other error codes
                    // are ignored.
                    if (apiError != null && apiError.code == 401) {
                        UnauthorizedFragment().show(
                            supportFragmentManager,
                            null
                        )
                    }
                }
            }
        })

        // Coupon loading is skipped for activities that ignore app updates, which by default means
        // only the update prompt screen.
        if (!this.shouldIgnoreAppUpdateForThisActivity()) {
            CouponPreferences.CouponCache.startLoading(applicationContext)
        }
    }

    /**
     * When at least one image was counted, this reports the collected totals and then zeroes the
     * shared counters, so each pause reports only what loaded since the last report.
     */
    public override fun onPause() {
        val sharedPrefMetricsCollector = MetricsReporter.metricsCollector
        val count = sharedPrefMetricsCollector.imageCount
        if (count >= 1) {
            val metrics = Metrics(
                count,
                sharedPrefMetricsCollector.totalTimeMillis,
                sharedPrefMetricsCollector.maxBytes,
                sharedPrefMetricsCollector.totalBytes
            )
            sharedPrefMetricsCollector.dataStore.onMetrics(metrics)
            sharedPrefMetricsCollector.imageCount = 0
            sharedPrefMetricsCollector.maxBytes = 0L
            sharedPrefMetricsCollector.totalBytes = 0L
            sharedPrefMetricsCollector.totalTimeMillis = 0L
        }
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        // Asks for update info only when the helper has a config and a manager. Only the success
        // result is handled.
        if (!shouldIgnoreAppUpdateForThisActivity()) {
            val inAppUpdateHelper = InAppUpdateHelper.getInstance()
            if (inAppUpdateHelper.updateConfig != null) {
                if (inAppUpdateHelper.appUpdateManager != null) {
                    inAppUpdateHelper.appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        inAppUpdateHelper.onAppUpdateInfo(appUpdateInfo, this)
                    }
                }
            }
        }
    }

    /**
     * apiError must not be null. The snackbar attaches to the root view of the content view.
     */
    open fun showPageLoadedError(apiError: ApiError?) {
        val decorView = findViewById<View>(android.R.id.content)
        ErrorSnackbarUtils.ErrorSnackbarHelper.showError(decorView.rootView, apiError!!)
    }

    /**
     * Does nothing without a current page. It creates the tracker lazily and sends a screen view
     * only when analytics is enabled, with "&cd" carrying the screen name.
     */
    open fun trackScreen() {
        if (currentPage != null) {
            val screenName = (currentPage as EventTracker.PageType).pageName
            if (GoogleAnalyticsEvents.tracker == null) {
                GoogleAnalyticsEvents.initTracker(NDSApplication.getAppContext())
            }
            val mTracker = GoogleAnalyticsEvents.tracker
            if (mTracker != null) {
                if (ApiConfig.isAnalyticsEnabled()) {
                    mTracker.set("&cd", screenName)
                    mTracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
                }
            }
        }
    }

    /**
     * AppUpdateType.FLEXIBLE (0) uses 205 and any other type uses 250, matching the codes
     * onActivityResult checks. Any exception, including a null manager, falls back to the prompt
     * screen.
     */
    public override fun updateAvailable(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        val inAppUpdateHelper = InAppUpdateHelper.getInstance()

        val code: Int
        if (appUpdateType == 0) {
            code = 205
        } else {
            code = 250
        }

        try {
            inAppUpdateHelper.appUpdateManager!!
                .startUpdateFlowForResult(appUpdateInfo, appUpdateType, this, code)
        } catch (e: Exception) {
            failedToDetermineUpdate(appUpdateType)
        }
    }

    override fun getPreviousPageMetas(): Array<PageTrackingData.PageState>? {
        return previousPageMetas
    }

    override fun forceUpdateCancelled() {
        // Also removes the task from recents, so a declined forced update closes the app's task.
        finishAndRemoveTask()
    }

    /**
     * By default only the update prompt screen ignores updates, so it never triggers a prompt for
     * itself.
     */
    open fun shouldIgnoreAppUpdateForThisActivity(): Boolean {
        return this is AppUpdatePromptActivity
    }

    override fun getCurrentPageMeta(): PageTrackingData.PageState? {
        return null
    }

    companion object {
        const val BUNDLE_PREVIOUS_PAGES: String = "prev_pages"

        @Volatile
        @JvmStatic
        var appUpdateEvent: MutableLiveData<Event<Boolean?>?> = MutableLiveData<Event<Boolean?>?>()

        /**
         * Same as the two-argument form with no earlier pages, giving a one-slot array.
         */
        @JvmStatic
        fun addPreviousPageMeta(previousPage: PageTrackingData.PageState?): Bundle {
            return addPreviousPageMeta(previousPage, null)
        }

        // Slot 0 holds the current page, the previous pages follow from slot 1.
        @JvmStatic
        fun addPreviousPageMeta(
            currentPage: PageTrackingData.PageState?,
            previousPages: Array<PageTrackingData.PageState>?
        ): Bundle {
            // The array has one slot more than previousPages. With two earlier pages the result is
            // [currentPage, p0, p1], and slot 0 stays null when currentPage is null.
            val allPreviousPages = arrayOfNulls<PageTrackingData.PageState?>(if (previousPages != null) (1 + previousPages.size) else 1)
            var previousPageIndex = 0
            if (currentPage != null) {
                allPreviousPages[0] = currentPage
            }
            if (previousPages != null) {
                for (previousPage in previousPages) {
                    // The pre-increment makes the first earlier page land at index 1.
                    allPreviousPages[++previousPageIndex] = previousPage
                }
            }


            val bundle: Bundle = Bundle()
            bundle.putSerializable(BUNDLE_PREVIOUS_PAGES, allPreviousPages)
            return bundle
        }

        @JvmStatic
        fun addPreviousPage(previousPage: EventTracker.PageType?): Bundle {
            // Wraps the page type in a PageState and stores it as the only entry.
            return addPreviousPageMeta(PageTrackingData.PageState(previousPage))
        }
    }
}
