/*
 * Turns the outcomes of the onboarding sheet's authentication steps into actions on the hosting
 * OnboardingRevampContainerFragment. Depending on the outcome it records the login, moves the
 * shared onboardingViewModel to a result state, opens profile, NUPI or home screens, or closes the
 * sheet. Every callback reads and writes fields on that one fragment instance, such as
 * showCrossIconOnOtp, identifierType, savedEmail, maxOtpAttempts, resultPair and
 * pendingProfileList. Those fields must hold their values before the matching callback fires.
 * resultPair is assigned immediately before each setState(AuthState.LoginSuccess), so the title
 * and subtitle are already in place when that state is set.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.app.Activity
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.model.KeyValueItem
import com.fsn.nds.app.modules.authentication.v2.view.LoginView
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel.AuthState
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.HomeViewModel
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.response.UserAuthResponse
import com.fsn.nds.infrastructure.api.sse.AppSSEClient

class AuthResultHandler(private val dialog: OnboardingRevampContainerFragment) : RevampListener {

    /**
     * Records the user as an NDS login first. With showCrossIconOnOtp set, it then hands off to
     * the profile flow using the "associatedIdsProfileConfig2" key; otherwise it shows the login
     * success result.
     */
    override fun onLoginSuccess(user: User) {
        dialog.onLoginSuccess(user, User.LoggedInMethod.NDS)
        if (dialog.showCrossIconOnOtp) {
            dialog.routeProfileFlow(user, "associatedIdsProfileConfig2")
        } else {
            dialog.resultPair = Pair("Login Successful", "Dive into your Glowmart profile, coupons, & more")
            dialog.onboardingViewModel.setState(AuthState.LoginSuccess)
        }
    }

    /**
     * Only identifierType 2 copies savedEmail into the stored User. In every case the email
     * profile is then pushed to CleverTap and the sheet closes.
     */
    override fun onSignupSuccess(user: User) {
        if (dialog.identifierType == 2) {
            User.getInstance(dialog.context).updateEmail(dialog.context, dialog.savedEmail)
        }
        CleverTapEvents.pushEmailProfile(dialog.context)
        dialog.closeSheet()
    }

    /**
     * Prefers the remote help URL unless it is null or empty, and otherwise falls back to the
     * get_help_url string resource. If there is no remote URL and the context is not an Activity,
     * it returns without opening anything.
     */
    override fun onRetry() {
        val url = (AppConfig.get()?.helpUrl?.takeIf { it.isNotEmpty() }
            ?: (dialog.context as? Activity)?.getString(R.string.get_help_url))
            ?: return
        dialog.requireContext().startActivity(
            ScreenRouter.createUrlRouteIntent(dialog.context as Activity, EventTracker.PageType.EnterMobile, url)
        )
    }

    /**
     * Handles a response that may carry a user, a merge token or masked identifiers. A present
     * user is logged in first; with no user, an authToken marks the account as merging. The later
     * branches choose between email merge, new-user onboarding, a dismissable-sheet login, or
     * leaving the sheet.
     */
    override fun onApiError(response: UserAuthResponse) {
        if (response.user != null) {
            val user = response.user
            dialog.onLoginSuccess(user, User.LoggedInMethod.NDS)
            if (!dialog.showCrossIconOnOtp) {
                dialog.homeViewModel.checkEligibilityForAddressImport()
            }
        } else if (response.authToken != null) {
            User.getInstance(dialog.context).setIsInMerging(dialog.context, response.authToken, User.UserLoginStatus.Merging)
        }
        // Any non-empty maskedValues list ends the method here. The list is copied into
        // pendingProfileList, maxOtpAttempts becomes 1 (which onClose reports as a resend-OTP
        // event), and the state switches to EmailMerge.
        if (response.maskedValues != null && response.maskedValues.isNotEmpty()) {
            val associatedIds = response.maskedValues
            dialog.maxOtpAttempts = 1
            dialog.pendingProfileList = ArrayList<KeyValueItem>(associatedIds)
            dialog.onboardingViewModel.setState(AuthState.EmailMerge)
            AppSSEClient.sseApiClient.connect()
            return
        }
        // A new user with showCrossIconOnOtp set goes to the NUPI screen when nupiConfig is
        // enabled, with submitEvent Pair(true, true), and to the profile flow otherwise. Without
        // the cross icon, the state becomes SignupSuccess when NUPI is enabled, or LoginSuccess
        // with signup text.
        if (response.user?.isNewUser() == true) {
            if (dialog.showCrossIconOnOtp) {
                if (AppConfig.get()?.nupiConfig?.enabled == true) {
                    dialog.verifyViewModel.submitEvent.value = Event(Pair(true, true))
                    dialog.startActivity(AppScreen.NupiScreen.getIntent(dialog.activity))
                } else {
                    val user = response.user
                    dialog.routeProfileFlow(user, "onBoardingProfileConfig2")
                }
                AppSSEClient.sseApiClient.connect()
                return
            }
            val boolValue =
                AppConfig.get()?.nupiConfig?.enabled == true
            if (boolValue) {
                dialog.onboardingViewModel.setState(AuthState.SignupSuccess)
            } else {
                dialog.resultPair = Pair(
                    "Signup Successful",
                    "Access profile, coupons & much more"
                )
                dialog.onboardingViewModel.setState(AuthState.LoginSuccess)
            }
        } else if (dialog.isDismissable) {
            // Existing users in a dismissable sheet get their coupons refreshed before the success
            // handling below.
            AuthViewModelProvider().getCouponViewModel(dialog.requireActivity()).refreshCoupon()
            if (dialog.showCrossIconOnOtp) {
                if (response.user?.isNewUser() == true && AppConfig.get()?.nupiConfig?.enabled == true
                ) {
                    dialog.verifyViewModel.submitEvent.value =
                        Event(Pair(true, false))
                    dialog.startActivity(AppScreen.NupiScreen.getIntent(dialog.activity))
                    AppSSEClient.sseApiClient.connect()
                    return
                }
                dialog.verifyViewModel.submitEvent.value =
                    Event(Pair(true, false))
            } else if (response.user?.isNewUser() == true && AppConfig.get()?.nupiConfig?.enabled == true
            ) {
                dialog.startActivity(AppScreen.NupiScreen.getIntent(dialog.activity))
                AppSSEClient.sseApiClient.connect()
                return
            } else {
                dialog.resultPair = Pair(
                    "Login Successful",
                    "Dive into your Glowmart profile, coupons, & more"
                )
                dialog.onboardingViewModel.setState(AuthState.LoginSuccess)
            }
        } else if (dialog.showCrossIconOnOtp) {
            dialog.verifyViewModel.submitEvent.value = Event(Pair(true, false))
        } else {
            dialog.startActivity(
                ScreenRouter.createDeferredAppLinkHomeIntent(
                    dialog.activity, EventTracker.PageType.VerifyOTP
                )
            )
        }
        // Reached by every path that did not return early, so each onApiError call opens the SSE
        // connection exactly once.
        AppSSEClient.sseApiClient.connect()
    }

    override fun onEmailSubmitted(message: String) {
        dialog.onMessageReceived(message)
    }

    /**
     * The identifier is savedEmail for identifierType 2 when it is present, else savedPhone, else
     * an empty string. maxOtpAttempts then picks the action: 1, 3 and 4 track a resend-OTP event,
     * 2 notifies a LoginView activity and the application that the sheet closed, and any other
     * value does nothing.
     */
    override fun onClose() {
        val identifier: String = if (dialog.identifierType == 2 &&
            dialog.savedEmail != null
        ) dialog.savedEmail!!
        else if (dialog.savedPhone != null) dialog.savedPhone!!
        else ""

        when (dialog.maxOtpAttempts) {
            1 -> EventTracker.trackResendOtp(false, identifier, true)
            2 -> {
                (dialog.activity as? LoginView)?.onAuthSheetDismissed()
                NDSApplication.onAuthSheetClosed()
            }
            3 -> EventTracker.trackResendOtp(false, identifier, true)
            4 -> EventTracker.trackResendOtp(false, identifier, true)
            else -> {}
        }
    }
}
