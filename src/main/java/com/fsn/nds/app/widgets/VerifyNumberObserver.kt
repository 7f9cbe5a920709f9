/*
 * Reacts to observed values for the number verification view, with the branch fixed by the type
 * given at construction. Each type casts the value to the class its source is expected to emit:
 * LoadingState for 0, 3, 5, 7 and any other type, an Event of OtpResponse for 1, OtpResponse for 2
 * and 4, and UserAuthResponse for 6. A value of another class throws ClassCastException. Loading
 * states mostly map to the listener's onResendRequested and onVerificationDone, while responses go
 * to handleOtpResponse, a countdown timer or the login bookkeeping.
 */
package com.fsn.nds.app.widgets

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.events.SearchEvent
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.MobileModule.CountdownMapper
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.fsn.nds.infrastructure.api.response.UserAuthResponse
import com.google.android.material.textview.MaterialTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class VerifyNumberObserver(private val verifyNumberView: VerifyNumberView, private val type : Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val response = t as LoadingState?
                when (response) {
                    LoadingState.LOADING -> verifyNumberView.listener?.onResendRequested()
                    // Failure ends the progress state first. It then either hides the whole verify
                    // block in the direct OTP flow or updates the retry notice.
                    LoadingState.LOADING_FAILED -> {
                        verifyNumberView.listener?.onVerificationDone()
                        if (verifyNumberView.ordersConfig?.enableDirectOtpFlow() == true) {
                            verifyNumberView.findViewById<LinearLayout>(ResourceIds.ViewIds.ll_verify_number).visibility = View.GONE
                        } else {
                            // focusIndex is bumped by each resend click of ResendOtpClickListener
                            // with a non-zero type. Example: 0 or 1 clicks show the error notice
                            // and hide the verify button; 4 hides only the retry text; 2, 3 and
                            // counts above 4 change nothing.
                            val attempts = verifyNumberView.focusIndex
                            if (attempts < 2) {
                                // show the retry notice for the first attempts
                                val notificationView = verifyNumberView.findViewById<View>(ResourceIds.ViewIds.notification_view)
                                notificationView.visibility = View.VISIBLE
                                verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtRetry).visibility = View.VISIBLE
                                verifyNumberView.findViewById<AppCompatButton>(ResourceIds.ViewIds.btn_verify).visibility = View.GONE
                                verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.msg_text).text =
                                        verifyNumberView.resources.getString(R.string.api_fail_error)
                                notificationView.background = ContextCompat.getDrawable(verifyNumberView.context, R.drawable.background_error_verify)
                                verifyNumberView.findViewById<AppCompatImageView>(ResourceIds.ViewIds.image_view).setImageResource(R.drawable.ic_error_message)
                            } else if (attempts == 4) {
                                verifyNumberView.findViewById<MaterialTextView>(ResourceIds.ViewIds.txtRetry).visibility = View.GONE
                            }
                        }
                    }
                    LoadingState.LOADING_COMPLETE -> verifyNumberView.listener?.onVerificationDone()
                    else -> {}
                }
            }
            1 -> {
                val event = t as Event<OtpResponse>?
                if (event != null) {
                    // The event is marked handled only when there is an otpResponse holder to pass
                    // its content to. Otherwise it stays unhandled, but focus is still requested.
                    val otpResponse = verifyNumberView.otpViewModel?.otpResponse
                    if (otpResponse != null) {
                        event.handled = true
                        otpResponse.value = event.content
                    }
                    verifyNumberView.requestFocus()
                }
            }
            2 -> {
                val data = t as OtpResponse?
                verifyNumberView.handleOtpResponse(data)
                // A null response or otpValidity starts no timer. If timerDisposables is null, the
                // safe call also skips building the stream.
                data?.otpValidity?.toLong()?.let {
                    // interval emits every second and take(it) stops after that many values, so a
                    // validity of 30 gives 30 ticks over about 30 seconds before ResendOtpRunnable
                    // runs on completion; a validity of 0 completes at once. Ticks go through
                    // CountdownMapper and reach TaskDispatchCallback on the main thread, and the
                    // disposable is kept in timerDisposables.
                    verifyNumberView.timerDisposables?.add(io.reactivex.Observable.interval(1, TimeUnit.SECONDS).take(it).map(CountdownMapper(it, 4))
                            .observeOn(AndroidSchedulers.mainThread()).doOnComplete(ResendOtpRunnable(verifyNumberView, 0))
                            .subscribe(TaskDispatchCallback(1)))

                }
            }
            3 -> {
                // Unlike types 5 and 7, failure here only shows the API error and does not call
                // onVerificationDone.
                val response = t as LoadingState?
                if (response == LoadingState.LOADING) {
                    verifyNumberView.listener?.onResendRequested()
                } else if (response == LoadingState.LOADING_COMPLETE) {
                    verifyNumberView.listener?.onVerificationDone()
                } else if (response == LoadingState.LOADING_FAILED) {
                    verifyNumberView.showApiError(response.error)
                }
            }
            4 -> {
                // Same response handling as type 2, but without starting a countdown.
                val data = t as OtpResponse?
                verifyNumberView.handleOtpResponse(data)
            }
            5 -> {
                // On failure the progress state is ended before showApiError runs.
                val response = t as LoadingState?
                if (response == LoadingState.LOADING) {
                    verifyNumberView.listener?.onResendRequested()
                } else if (response == LoadingState.LOADING_COMPLETE) {
                    verifyNumberView.listener?.onVerificationDone()
                } else if (response == LoadingState.LOADING_FAILED) {
                    verifyNumberView.listener?.onVerificationDone()
                    verifyNumberView.showApiError(response.error)
                }
            }

            6 -> {
                // A null response does nothing. A response with a user completes login, while one
                // with only an authToken puts the User singleton into the Merging state; in either
                // case the maskedValues check below runs next.
                val response = t as UserAuthResponse?
                if (response != null) {
                    if (response.user != null) {
                        val isNewUser = response.user.isNewUser()
                        val loggedInMethod = User.LoggedInMethod.NDS
                        // A UUID already stored on the User singleton is copied onto the returned
                        // user; an empty one leaves the response's own value.
                        val uuid = User.getInstance(verifyNumberView.context).getUuid()
                        if (!TextUtils.isEmpty(uuid)) {
                            response.user.setUUID(uuid)
                        }
                        response.user.setLoggedInMethod(verifyNumberView.context, loggedInMethod)
                        // Analytics, crash logging, the explore refresh and the search event run
                        // only for a response that carries a user.
                        CleverTapEvents.pushLoginProfile(verifyNumberView.context)
                        CleverTapEvents.fetchPushToken(verifyNumberView.context)

                        CrashlyticsLog.setUserId(response.user.identifierForLogs)
                        ExploreImpl.postRefreshEvent()
                        EventBus.getDefault().post(SearchEvent())
                        verifyNumberView.hideOtpView()
                    } else if (response.authToken != null) {
                        User.getInstance(verifyNumberView.context).setIsInMerging(verifyNumberView.context, response.authToken, User.UserLoginStatus.Merging)
                        verifyNumberView.hideOtpView()
                    }

                    // This check reads userStatus after the branch above. An authToken response
                    // has therefore already set Merging, and with a non-empty mergeToken the guest
                    // registration runs with the access token.
                    if (response.maskedValues != null && !response.maskedValues.isEmpty()) {
                        val user = User.getInstance(verifyNumberView.context)
                        val userLoginStatus = user.userStatus
                        if (userLoginStatus == User.UserLoginStatus.Merging) {
                            val mergeToken = user.mergeToken
                            val uuid = user.acessToken
                            if (!TextUtils.isEmpty(mergeToken)) {
                                verifyNumberView.authViewModel?.registerGuest(mergeToken, uuid)
                            }
                        }

                    } else {
                        // With no masked values the login counts as finished: a short toast is
                        // shown, then the OTP view is hidden, which may be a second call after the
                        // user branch.
                        val message = verifyNumberView.resources.getString(R.string.login_success_short_message)
                        message.let {
                            DialogToastUtils.showShortToast(verifyNumberView.context, it)
                        }
                        verifyNumberView.hideOtpView()
                    }

                }
            }

            7 -> {
                // LOADING is ignored here; success also hides the OTP view.
                val response = t as LoadingState?
                if (response == LoadingState.LOADING_COMPLETE) {
                    verifyNumberView.listener?.onVerificationDone()
                    verifyNumberView.hideOtpView()
                } else if (response == LoadingState.LOADING_FAILED) {
                    verifyNumberView.listener?.onVerificationDone()
                    verifyNumberView.showApiError(response.error)
                }
            }
            else -> {
                // Any type not listed above, such as 8, behaves like type 5.
                val response = t as LoadingState?
                when (response) {
                    LoadingState.LOADING -> verifyNumberView.listener?.onResendRequested()
                    LoadingState.LOADING_FAILED -> {
                        val message = response.error?.message
                        verifyNumberView.listener?.onVerificationDone()
                        verifyNumberView.showApiError(response.error)
                    }
                    LoadingState.LOADING_COMPLETE -> verifyNumberView.listener?.onVerificationDone()
                    else -> {}
                }
            }
        }
    }
}
