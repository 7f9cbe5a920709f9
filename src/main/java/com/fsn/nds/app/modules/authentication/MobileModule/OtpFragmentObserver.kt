/*
 * Routes LiveData updates from the OTP screen back into OtpVerificationFragment, with kind
 * choosing how the value is read. The values include OTP events and responses, loading states,
 * profile-update results, login results and User objects. Each branch casts the value to the one
 * type it expects, so attaching an instance to a LiveData of another type throws
 * ClassCastException. Most branches go through requireView or requireActivity, so changes must
 * arrive while the fragment is attached and has a view.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import com.fsn.nds.AppUtils
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.MobileModule.widget.DigitView
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.fsn.nds.infrastructure.api.response.UserAuthResponse
import com.fsn.nds.infrastructure.api.sse.AppSSEClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class OtpFragmentObserver(private val fragment: OtpVerificationFragment, private val kind: Int):
    Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The event is marked handled first, and its content is then forwarded to the view
                // model's otpResponse LiveData. A null event is ignored.
                val event = value as Event<OtpResponse>?
                if (event != null) {
                    val otpResponse = fragment.otpViewModel.otpResponse
                    event.hasBeenHandled = true
                    otpResponse.setValue(event.content)
                    // Focuses the first digit box, then posts the keyboard toggle to the view's
                    // queue so it runs after the focus request has been processed.
                    fragment.requireView().findViewById<DigitView>(R.id.digit1).requestFocus()
                    fragment.requireView().findViewById<DigitView>(R.id.digit1)
                        .post({ AppUtils.toggleSoftInput2(fragment.activity) })
                }
            }
            1 -> {
                val response = value as OtpResponse?
                fragment.handleOtpResponse(response)

                if (response != null) {
                    val otpValidity = response.otpValidity
                    if (otpValidity != null) {
                        // otpValidity is treated as a count of one-second ticks. For 30, interval
                        // emits 0 to 29, which map to 30 down to 1. The stream completes after
                        // about 30 seconds and then calls showInvalidState on the main thread.
                        val longValue = otpValidity.toLong()
                        // Counts down the OTP validity once per second
                        fragment.requireViewDisposables().add(
                            Observable.interval(1, TimeUnit.SECONDS)
                                .take(longValue)
                                .map(({ aLong: Long ->
                                    java.lang.Long.valueOf(
                                        longValue - aLong
                                    )
                                }))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(({ fragment.showInvalidState() }))
                                .subscribe { }
                        )
                    }
                }
            }
            2 -> {
                val loadingState2 = value as LoadingState?
                when (loadingState2) {
                    // This branch drives progress through the fragment itself, whereas kinds 4 and
                    // 6 go through activityHelper.
                    LoadingState.LOADING -> fragment.showLoading()
                    LoadingState.LOADING_COMPLETE -> fragment.onComplete()
                    LoadingState.LOADING_FAILED -> {
                        // This line is only reached when the state is LOADING_FAILED, so the value is
                        // non-null here. Null or other states fall through and do nothing.
                        fragment.handleApiError(loadingState2!!.error)
                    }
                    else -> {}
                }
            }
            3 -> {
                val response = value as OtpResponse?
                fragment.handleOtpResponse(response)
            }
            4 -> {
                // A failure dismisses the loading before handleApiError runs, so any error UI
                // appears without the progress indicator still showing.
                val loadingState = value as LoadingState?
                val mActivityHelper = fragment.activityHelper
                when (loadingState) {
                    LoadingState.LOADING -> mActivityHelper.onStart()
                    LoadingState.LOADING_COMPLETE -> mActivityHelper.dismissLoading()
                    LoadingState.LOADING_FAILED -> {
                        mActivityHelper.dismissLoading()
                        fragment.handleApiError(loadingState!!.error)

                    }
                    else -> {}
                }
            }
            5 -> {
                // The non-null cast throws on a null value. The stored mobile number changes only
                // when the response carries a user, but the toast and finishing with an empty
                // Intent happen in every case.
                val response = value as OtpResponse
                val user = response.user
                if (user != null) {
                    User.getInstance(fragment.context).updateMobileNumber(
                        fragment.context,
                        (user.mobileNumber)
                    )
                }
                Toast.makeText(fragment.context, response.message, Toast.LENGTH_LONG).show()
                fragment.finishWithResult(Intent())
            }
            6 -> {
                val loadingState = value as LoadingState?
                when (loadingState) {
                    // The success and loading paths match kind 4. Each path reads activityHelper
                    // from the fragment at the moment it is needed.
                    LoadingState.LOADING -> {
                        val mActivityHelper = fragment.activityHelper
                        mActivityHelper.onStart()
                    }
                    LoadingState.LOADING_COMPLETE -> {
                        val mActivityHelper = fragment.activityHelper
                        mActivityHelper.dismissLoading()
                    }
                    LoadingState.LOADING_FAILED -> {
                        val actionType = fragment.actionType
                        if (actionType == 2) {
                            loadingState?.error?.message
                        } else if (actionType == 1 || actionType == 3 || actionType == 4) {
                            loadingState?.error?.message
                        }

                        // Every failure, whatever actionType is, ends by dismissing the loading
                        // and then passing the error to handleApiError.
                        val mActivityHelper = fragment.activityHelper
                        mActivityHelper.dismissLoading()
                        fragment.handleApiError(loadingState!!.error)
                    }
                    else -> {}
                }
            }
            7 -> {
                // A null response skips everything in this branch, including the SSE connect at
                // the end.
                val userAuthResponse = value as UserAuthResponse?
                if (userAuthResponse != null) {
                    var showMsg = true
                    // With a user present, login completes at once. Without one, a non-null auth
                    // token puts the stored user into the Merging status. If the token is also
                    // null, no login state changes here.
                    if (userAuthResponse.getUser() != null) {
                        fragment.onLoginSuccess(
                            userAuthResponse.getUser(),
                            User.LoggedInMethod.NDS
                        )
                    } else {
                        val authToken = userAuthResponse.getAuthToken()
                        if (authToken != null) {
                            User.getInstance(fragment.context).setIsInMerging(
                                fragment.context,
                                authToken, User.UserLoginStatus.Merging
                            )
                        }
                    }
                    // A non-empty masked-values list sends the flow to the login-success screen
                    // and bypasses all of the messaging below. A null or empty list leaves showMsg
                    // true.
                    if (!(userAuthResponse.getMaskedValues() == null || userAuthResponse.getMaskedValues()
                            .isEmpty())
                    ) showMsg = false
                    if (!showMsg) {
                        fragment.navigateToLoginSuccess(userAuthResponse.getMaskedValues())
                    } else {
                        // When disposableFlag is set, coupons are refreshed and the fragment
                        // finishes with a null result. Before that, a new user with Nupi enabled
                        // gets the Nupi screen, and everyone else gets the short success toast.
                        if (fragment.disposableFlag) {
                            val provider = AuthViewModelProvider()
                            val couponViewModel = provider.getCouponViewModel(
                                fragment.requireActivity()
                            )
                            couponViewModel.refreshCoupon()
                            if (userAuthResponse.getUser()?.isNewUser() == true) {

                                val isNupiEnable: Boolean =
                                    AppConfig.get()?.getNupiConfig()?.enabled == true
                                if (isNupiEnable) {
                                    fragment.startActivity(
                                        AppScreen.NupiScreen.getIntent(
                                            fragment.activity
                                        )
                                    )
                                } else {
                                    fragment.showToast(fragment.getString(R.string.login_success_short_message))
                                }
                            } else {
                                fragment.showToast(fragment.getString(R.string.login_success_short_message))
                            }
                            fragment.finishWithResult(null)
                        } else if (userAuthResponse.getUser()?.isNewUser() == true) {
                            val isNupiEnable: Boolean =
                                AppConfig.get()?.getNupiConfig()?.enabled == true
                            if (isNupiEnable) {
                                fragment.finishWithResult(null)
                                fragment.startActivity(
                                    AppScreen.NupiScreen.getIntent(
                                        fragment.activity
                                    )
                                )
                            } else {
                                fragment.loadProfileAndNavigate(
                                    userAuthResponse.getUser(),
                                    "onBoardingProfileConfig2"
                                )
                            }
                        } else {
                            // A returning user sees the toast and is sent home through a deferred
                            // app-link intent tagged VerifyOTP. This path does not call
                            // finishWithResult.
                            fragment.showToast(fragment.getString(R.string.login_success_short_message))
                            fragment.startActivity(
                                ScreenRouter.createDeferredAppLinkHomeIntent(
                                    fragment.activity,
                                    EventTracker.PageType.VerifyOTP
                                )
                            )

                        }
                    }
                    // Runs for every non-null response, after whichever navigation branch was
                    // taken above.
                    AppSSEClient.getSSEApiClient().connect()
                }
            }
            8 -> {
                // The non-null cast throws on null. Login is recorded before the profile is loaded
                // with the associated-ids config key.
                val user = value as User
                fragment.onLoginSuccess(user, User.LoggedInMethod.NDS)
                fragment.loadProfileAndNavigate(
                    user,
                    "associatedIdsProfileConfig2"
                )
            }
            else -> {
                // Any kind outside 0 to 8 treats the value as a merged User. The order is: replace
                // the stored user, push the email profile to CleverTap, show the merge toast, then
                // finish with a null result.
                val user = value as User
                User.getInstance(fragment.context).update(fragment.context, user)
                CleverTapEvents.pushEmailProfile(fragment.context)
                fragment.showToast(fragment.getString(R.string.merge_success_short_message))
                fragment.finishWithResult(null)
            }
        }
    }
}
