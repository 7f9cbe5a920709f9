/*
 * Implements EmailVerificationCallbacks by acting on the container fragment. It switches to a
 * mobile OTP send, forwards API errors to the onboarding view model, opens the terms or policy
 * URL, and turns off loading.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.app.Activity
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.authentication.v2.view.LoginView
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.infrastructure.api.ApiConfig

internal class OnboardingActions(
    private val fragment: OnboardingRevampContainerFragment,
    private val sessionIdProvider: NfInputTextFieldState,
) : EmailVerificationCallbacks {

    override fun onMessage(identifier: String) {
        fragment.onboardingViewModel.isLoading.value = false
        fragment.savedPhone = sessionIdProvider.text
        // Two attempts here, against three set by OtpVerificationDialog.
        fragment.maxOtpAttempts = 2
        // 1: mobile identifier
        fragment.identifierType = 1
        // Reads identifierType just set to 1, so the assignment must come first.
        fragment.authViewModel.sendOtp(fragment.identifierType, identifier, null)

        // An activity that is not a LoginView counts as not direct.
        val isDirectMobile = (fragment.activity as? LoginView)?.isDirectToMobile == true
        EventTracker.trackLoginProceed(false, fragment.savedPhone, isDirectMobile)
    }

    override fun onApiError(error: ApiError) {
        fragment.onboardingViewModel.setError(error)
    }

    override fun onDismiss() {
        val environment = ApiConfig.environment
        val context = fragment.requireContext()
        // Throws ClassCastException if the fragment's context is not an Activity.
        val activity = context as Activity
        // The terms URL is formatted with the current environment's scheme and host.
        val url = context.getString(
            R.string.terms_url,
            environment.scheme,
            environment.host
        )
        context.startActivity(
            ScreenRouter.createUrlRouteIntent(
                activity,
                EventTracker.PageType.EnterMobile,
                url
            )
        )
    }

    override fun onProceed() {
        fragment.requireContext().apply {
            startActivity(
                ScreenRouter.createUrlRouteIntent(
                    this as Activity, (EventTracker.PageType.EnterMobile),
                    getString(R.string.india_policy_url)
                )
            )
        }
    }

    override fun onLoadingChanged(status: Boolean) {
        // Only true clears loading. False leaves the flag as it is.
        if (status) {
            fragment.onboardingViewModel.isLoading.value = false
        }
    }
}
