/*
 * Hosts the shared onboarding flow, which subclasses fill in with views, observers and carousel
 * binding. onCreate gets the welcome-screen view model and clears the auth view model store. When
 * the stored user is merging and has a merge token, it starts guest registration through
 * RegisterViewModel and observes it, and it observes identifier updates afterwards. A finished
 * login goes through completeLogin, which updates the user, sends analytics, may store a coupon
 * and then calls navigateToNext, which subclasses can override. Skipping, back presses in email
 * mode and some activity results also lead out of the screen.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierViewModelContract
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.WelcomeScreenViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.Coupon
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.HashMap

/**
 * For Authentication module
 */
abstract class BaseOnBoardingActivity : NdsBaseActivity() {
    /**
     * Set in onCreate to the WelcomeScreenViewModel. onBackPressed dereferences it with !!, so
     * back handling assumes onCreate has already run.
     */
    var onBoardingViewModel: IdentifierViewModelContract? = null

    /**
     * Holds the guest-login subscriptions started by onSkipClicked, and all of them are disposed
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()

    // 1. Keep a lazy reference to the ViewModel
    private val viewModelLazy = viewModels<RegisterViewModel>()

    /**
     * Copies a non-empty stored UUID onto the incoming user before recording the login method, so
     * the new user keeps the existing identifier. A type of 2 also sends a welcome_home_clicked
     * event with the device id. Navigation comes last, after the analytics and the coupon storage.
     */
    fun completeLogin(user: User, method: User.LoggedInMethod, coupon: Coupon?, type: Int) {

        val uuid = User.getInstance(this@BaseOnBoardingActivity).getUuid()
        if (!TextUtils.isEmpty(uuid)) {
            user.setUUID(uuid)
        }
        user.setLoggedInMethod(this@BaseOnBoardingActivity, method)
        CleverTapEvents.pushLoginProfile(this@BaseOnBoardingActivity)
        CleverTapEvents.fetchPushToken(this@BaseOnBoardingActivity)
        EventTracker.trackLoginOrSignup(
            this@BaseOnBoardingActivity,
            method,
            type,
            ""
        )
        ExploreImpl.postRefreshEvent()
        if (type == 2) {
            val androidIdString = AppUtils.getAndroidId(this@BaseOnBoardingActivity)
            val context = NDSApplication.getAppContext()
            val properties = HashMap<String, Any?>()
            CleverTapEvents.addCommonProperties(context, "", properties)
            properties["device_id"] = androidIdString
            CleverTapEvents.pushEvent(context, "welcome_home_clicked", properties)
        }
        // A non-null coupon is stored as JSON in private preferences so it can be read after
        // navigation. A null coupon leaves any earlier stored value in place.
        if (coupon != null) {
            val sharedPreferences =
                getSharedPreferences("COM.FSN.NDSCOUPON", MODE_PRIVATE)
            sharedPreferences.edit {
                val gson = GsonHelper.getInstance()
                putString("COM.FSN.NDSCOUPON_KEY", gson.toJson(coupon))
            }
        }
        navigateToNext()
    }

    abstract fun initViews()

    open fun isBackHandled(): Boolean = true
    /**
     * Maps type to the CTA design label sent to Mixpanel. The values 2, 3 and 4 have their own
     * labels, and any other value is reported as textCTA. After the event it starts a guest login
     * whose callback is tied to this activity, and the request is kept in disposables.
     */
    open fun onSkipClicked(type: Int) {
        val skipCtaDesign = when (type) {
            2 -> "textWithBgColorCTA"
            3 -> "secondaryCTA"
            4 -> "deviceBack"
            else -> "textCTA"
        }
        val properties = JSONObject()
            .put("interaction_location", "welcomeScreen")
            .put("skip_cta_design", skipCtaDesign)
        MixpanelEvents.addCommonProperties(properties)
        MixpanelEvents.sendEvent("login_skip_click", properties)
        disposables.add(RetrofitApiProvider(this@BaseOnBoardingActivity)
            .guestLogin(GuestLoginCallback(this@BaseOnBoardingActivity)))
    }

    abstract fun bindCarouselItem(item: CarouselItem?)
    open fun onApiError(apiError: ApiError) {
    }

    abstract fun initObservers()


    /**
     * Moves on only when the result is OK, the request code is neither 250 nor 205, and the
     * returned credential has no id or is missing. For example, an OK result with request code 100
     * and no data navigates on.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
        val isNumberEmpty = TextUtils.isEmpty(credential?.id)
        if (isNumberEmpty && requestCode != 250 && requestCode != 205 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            navigateToNext()
        }
    }

    /**
     * When back handling is on and the view model is in email mode, back counts as a skip with
     * type 4 and this method does not close the activity. In every other case the default back
     * behaviour runs.
     */
    final override fun onBackPressed() {
        if (isBackHandled()) {
            val viewModel = onBoardingViewModel!!
            if (viewModel.isEmailMode()) {
                onSkipClicked(4)
                return
            }
        }
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.makeStatusBarTransparent(window)
        super.onCreate(savedInstanceState)
        onBoardingViewModel =
            ViewModelProvider(this)[WelcomeScreenViewModel::class.java]

        // initViews runs after the view model is assigned, so subclass views can already use
        // onBoardingViewModel.
        initViews()
        val ownerBase = AuthViewModelProvider().getViewModelStoreOwner(this)
        // Clears every view model held by the auth store owner, so the auth flow starts without
        // earlier state.
        ownerBase.viewModelStore.clear()
        MixpanelEvents.trackEntryPage(currentPage)
        initObservers()
        val user = User.getInstance(this)
        val userStatus = user.userStatus

        // Only a merging user with a non-empty merge token starts guest registration. The observer
        // is attached before the call so that the result is caught.
        if (userStatus == User.UserLoginStatus.Merging &&
            !TextUtils.isEmpty(user.mergeToken)
        ) {

            // 2. Observe result from the ViewModel
            viewModelLazy.value.result.observe(this, OnBoardingObserver(this, 1))

            // 3. Trigger registration
            viewModelLazy.value
                .registerGuest(
                    user.mergeToken, user.acessToken
                )
        }
        // Identifier updates go to the same observer class with mode 0, while the registration
        // result above uses mode 1.
        onBoardingViewModel?.getIdentifierLiveData()
            ?.observe(this, OnBoardingObserver(this, 0))
    }

    final override fun onDestroy() {
        disposables.dispose()
        // Resets the shared last login location when this screen is destroyed.
        LoginLocationStore.lastLocation = null
        super.onDestroy()
    }

    /**
     * The default route opens the deferred app-link home intent for the current page, and
     * subclasses may replace it.
     */
    open fun navigateToNext() {
        startActivity(ScreenRouter.createDeferredAppLinkHomeIntent(this, currentPage))
    }

    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.WelcomeScreenPage
}
