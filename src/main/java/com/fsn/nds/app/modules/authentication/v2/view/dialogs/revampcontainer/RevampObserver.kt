/*
 * Handles LiveData updates for the onboarding fragment with one Observer class, whose type decides
 * how each value is read. Type 0 forwards OTP events, 1 finishes a login for a new User, 2 drives
 * the loader dialog, 3 reacts to a profile-import Result, and any other type reads an ApiError out
 * of an Event. Each branch casts the value, so an observer built with the wrong type for its
 * LiveData fails with ClassCastException on the first change. All effects go back to the owner
 * fragment and its onboardingViewModel.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.DialogToastUtils

class RevampObserver(
    private val owner: OnboardingRevampContainerFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val event = value as Event<*>
                owner.onOtpEvent(event)
            }
            1 -> {
                // A null user is ignored, so no login steps run.
                val user = value as User?
                if (user != null) {
                    val loggedInMethod = User.LoggedInMethod.NDS
                    // The stored user's uuid, when not empty, is copied onto the new user before
                    // the login method is set.
                    val uuid = User.getInstance(owner.context).getUuid()
                    if (!TextUtils.isEmpty(uuid)) {
                        user.setUUID(uuid)
                    }
                    user.setLoggedInMethod(owner.context, loggedInMethod)
                    // Analytics and the explore refresh run before the sheet is closed.
                    CleverTapEvents.pushLoginProfile(owner.context)
                    CleverTapEvents.fetchPushToken(owner.context)
                    EventTracker.trackLoginOrSignup(owner.context, loggedInMethod, 0, owner.loginPath)
                    ExploreImpl.postRefreshEvent()
                    owner.closeSheet()
                }
            }
            2 -> {
                val loadingState = value as LoadingState?
                if (loadingState != null) {
                    // loaderDialog is lateinit; nothing is shown until it has been set
                    val loaderDialog = try {
                        owner.loaderDialog
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    if (loaderDialog != null) {
                        // LOADING starts the loader and the other two states dismiss it; only a
                        // failure passes its error on to the view model.
                        when (loadingState) {
                            LoadingState.LOADING -> {
                                loaderDialog.onStart()
                            }
                            LoadingState.LOADING_COMPLETE -> {
                                loaderDialog.dismissLoading()
                            }
                            LoadingState.LOADING_FAILED -> {
                                loaderDialog.dismissLoading()
                                val error = loadingState.error
                                owner.onboardingViewModel.setError(error)
                            }
                            else -> {}
                        }
                    }
                }
            }
            3 -> {
                val result = value as Result<*>?
                if (result != null) {
                    when (result) {
                        is Result.Failure<*> -> {
                            val error = result.exception
                            val message = error.message
                            // A failure shows its message as a toast unless the message is empty
                            // or equals the profile_imported_msg string, ignoring case. The sheet
                            // is dismissed either way.
                            if (!message.isNullOrEmpty() && !message.equals(
                                    owner.requireContext().getString(R.string.profile_imported_msg), true
                                )
                            ) {
                                DialogToastUtils.showLongToast(owner.requireContext(), error.message)
                            }
                            owner.dismissSheet()
                        }
                        is Result.Loading<*> -> {}
                        is Result.Success<*> -> {
                            val profileState = NupiSignupViewModel.getNupiVariant()
                            // Only the variant "a" leads to ProfileFoundVariantA; any other value,
                            // null included, leads to variant B.
                            if (profileState == "a")
                                owner.onboardingViewModel.setState(AuthStateViewModel.AuthState.ProfileFoundVariantA)
                            else owner.onboardingViewModel.setState(AuthStateViewModel.AuthState.ProfileFoundVariantB)
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                val event = value as Event<*>
                // When getContentIfNotHandled gives null, no error is set on the view model.
                val error = event.getContentIfNotHandled() as ApiError?
                if (error != null) {
                    owner.onboardingViewModel.setError(error)
                }
            }
        }
    }
}
