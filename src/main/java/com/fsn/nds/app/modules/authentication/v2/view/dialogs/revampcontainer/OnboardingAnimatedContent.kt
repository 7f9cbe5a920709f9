/*
 * Draws the body of an animated state switch: invoke receives the current target state and a
 * Composer, and it picks a branch first by index and then by that state. Index 0 casts the target
 * to AuthStateViewModel.AuthState and draws one auth screen per state. It pulls view models,
 * callbacks and messages from the fragment held in second, and the field state from first. Any
 * other index casts the target to SendState and draws a countdown caption, a resend or retry
 * button, or a loader. Every branch wraps its output in a start/end replaceable group pair with
 * its own key, so the Composer can tell the branches apart. Trace events bracket each path only
 * while tracing is active.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.presentation.SignupSuccessfulScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.variantb.ProfileDetailsFoundScreen
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.ProfileFoundScreen
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.ui.commonviews.ApiCallbacks
import com.fsn.nds.app.ui.commonviews.DispatchAction
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.NfLottieAnimationView
import com.fsn.nds.app.ui.commonviews.OtpActionButton
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Animated content body. [index] 0 renders the onboarding auth states
 * ([first] is the input field state, [second] the container fragment);
 * any other index renders the OTP timer states ([first] holds the remaining seconds,
 * [second] the timer callbacks).
 */
class OnboardingAnimatedContent(
    val index: Int,
    val first: Any?,
    val second: Any?
) : Function4<AnimatedVisibilityScope, Any, Composer, Int, Unit> {
    /**
     * The target is cast according to index, so a state of the wrong type for this instance's
     * index throws ClassCastException before anything is drawn. The p3 value is passed on only to
     * the trace start call.
     */
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        targetState: Any,
        p2: Composer,
        p3: Int
    ) {
        val composer = p2
        when (index) {
            0 -> {
                val state = targetState as AuthStateViewModel.AuthState
                if (isTraceInProgress()) {
                    traceEventStart(
                        -865181152,
                        p3,
                        -1,
                        "com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment.OnboardingContainer.<anonymous>.<anonymous> (OnboardingRevampContainerFragment.kt:526)"
                    )
                }
                // Each named AuthState gets its own group. Any other state falls to the else
                // branch, which draws nothing.
                when (state) {
                    AuthStateViewModel.AuthState.Initial -> {
                        composer.startReplaceableGroup(1456752404)
                        val verificationView = first as NfInputTextFieldState
                        val fragment = second as OnboardingRevampContainerFragment
                        // isLoading is observed as Compose state, so a change in the onboarding
                        // view model's loading LiveData recomposes this branch. Until the LiveData
                        // has a value, observeAsState yields null, and that null is passed on as
                        // false.
                        val authViewModel = fragment.authViewModel.value
                        val actions = OnboardingActions(fragment, verificationView)
                        val isLoading =
                            fragment.onboardingViewModel.isLoading.observeAsState(composer, 8).value
                        InitialLoginView(
                            verificationView,
                            authViewModel,
                            null,
                            actions,
                            isLoading ?: false,
                            composer,
                            64,
                            4
                        )
                        composer.endReplaceableGroup()
                    }

                    AuthStateViewModel.AuthState.OTP -> {
                        composer.startReplaceableGroup(1456754395)
                        val fragment = second as OnboardingRevampContainerFragment
                        val maxOtpAttempts = fragment.maxOtpAttempts
                        val otpViewModel = fragment.otpViewModel.value
                        val onboardingViewModel = fragment.onboardingViewModel
                        val otpEventListener = fragment.otpEventListener
                        val onResend = FragmentCallback(fragment, 0)
                        // A missing email input is passed as an empty string rather than null.
                        val emailInput = fragment.onboardingViewModel.emailInput.value ?: ""
                        val verificationView = first as NfInputTextFieldState

                        // Subtitle naming where the OTP was sent
                        composer.startReplaceableGroup(-1744587011)
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1744587011,
                                64,
                                -1,
                                "com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment.getSubTitleForOtpView (OnboardingRevampContainerFragment.kt:914)"
                            )
                        }
                        // The highlight span takes the theme's highlight text style with its
                        // colour replaced by AppColors.accent. It is turned into a SpanStyle so
                        // that it can style only part of the annotated string.
                        val highlightStyle = SwatchTheme.typography(composer).highlightTextStyle
                            .copy(color = AppColors.accent)
                            .toSpanStyle()
                        val subtitle = buildAnnotatedString {
                            val identifierType = fragment.identifierType
                            // With identifierType 1 and a field text of 12345, the subtitle reads
                            // "Enter OTP Received on +91 12345", and the whole "+91 12345" part is
                            // highlighted. With identifierType 2, otpRecipient is shown instead,
                            // but only when it is non-null. Any other type, or type 2 with a null
                            // recipient, leaves the subtitle empty.
                            if (identifierType == 1) {
                                append("Enter OTP Received on ")
                                withStyle(highlightStyle) {
                                    append("+91 " + verificationView.text())
                                }
                            } else if (identifierType == 2 && fragment.otpRecipient != null) {
                                append("Enter OTP Received on ")
                                withStyle(highlightStyle) {
                                    append(fragment.otpRecipient!!)
                                }
                            }
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        composer.endReplaceableGroup()

                        // The subtitle is rebuilt each time this branch composes, so it follows
                        // the current field text and recipient. It goes to otpVerificationView
                        // together with the attempt limit, both view models, the event listener
                        // and the resend callback.
                        otpVerificationView(
                            maxOtpAttempts,
                            null,
                            otpViewModel,
                            onboardingViewModel,
                            otpEventListener,
                            onResend,
                            emailInput,
                            subtitle,
                            composer,
                            4608,
                            2
                        )
                        composer.endReplaceableGroup()
                    }

                    AuthStateViewModel.AuthState.EmailMerge -> {
                        composer.startReplaceableGroup(1456755036)
                        val fragment = second as OnboardingRevampContainerFragment
                        EmailVerificationView(
                            null,
                            fragment.pendingProfileList,
                            fragment.authViewModel.value,
                            fragment.onboardingViewModel,
                            ProfileMergeHandler(fragment, 0),
                            composer,
                            4672,
                            1
                        )
                        composer.endReplaceableGroup()
                    }

                    AuthStateViewModel.AuthState.LoginSuccess -> {
                        composer.startReplaceableGroup(1456755476)
                        val fragment = second as OnboardingRevampContainerFragment
                        // verificationSuccessMsg is a pair, and its two parts go to
                        // LoginSuccessView as two separate arguments.
                        val verificationSuccessMsg = fragment.verificationSuccessMsg
                        LoginSuccessView(
                            verificationSuccessMsg.first,
                            verificationSuccessMsg.second,
                            FragmentCallback(fragment, 1),
                            composer,
                            0
                        )
                        composer.endReplaceableGroup()
                    }

                    AuthStateViewModel.AuthState.SignupSuccess -> {
                        composer.startReplaceableGroup(1456755730)
                        val fragment = second as OnboardingRevampContainerFragment
                        // signupSuccessMessage() is called twice, once for each part of the pair
                        // it returns.
                        SignupSuccessfulScreen(
                            fragment.nupiViewModel.signupSuccessState,
                            fragment.nupiViewModel.signupSuccessMessage().first,
                            fragment.nupiViewModel.signupSuccessMessage().second,
                            FragmentCallback(fragment, 2),
                            composer,
                            0,
                            0
                        )
                        composer.endReplaceableGroup()
                    }

                    AuthStateViewModel.AuthState.ProfileFoundVariantA -> {
                        composer.startReplaceableGroup(1456756310)
                        val modifier = Modifier.fillMaxWidth()
                        val fragment = second as OnboardingRevampContainerFragment
                        ProfileFoundScreen(
                            70,
                            0,
                            composer,
                            modifier,
                            fragment.nupiViewModel,
                            FragmentCallback(fragment, 3),
                            ProfileActionHandler(fragment, 1)
                        )
                        composer.endReplaceableGroup()
                    }

                    // profileDetails() is read from the NUPI view model each time this branch
                    // composes. The screen also gets two FragmentCallbacks with different indices
                    // and a ProfileActionHandler.
                    AuthStateViewModel.AuthState.ProfileFoundVariantB -> {
                        composer.startReplaceableGroup(1456757068)
                        val fragment = second as OnboardingRevampContainerFragment
                        ProfileDetailsFoundScreen(
                            false,
                            fragment.nupiViewModel.profileDetails(),
                            fragment.nupiViewModel,
                            Modifier.fillMaxWidth(),
                            FragmentCallback(fragment, 4),
                            FragmentCallback(fragment, 5),
                            ProfileActionHandler(fragment, 0),
                            composer,
                            3654,
                            0
                        )
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        // A state with no screen still opens and closes a group, so the group
                        // structure stays the same shape whatever state is shown.
                        composer.startReplaceableGroup(1456758097)
                        composer.endReplaceableGroup()
                    }
                }
                // The end event is issued only while tracing is active, matching the start call
                // above.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // For any index other than 0, first must be a MutableState holding a number and
                // second must be ApiCallbacks, or the casts in the branches below throw.
                val state = targetState as SendState
                if (isTraceInProgress()) {
                    traceEventStart(
                        588702646,
                        p3,
                        -1,
                        "com.fsn.nds.app.ui.commonviews.Timer.<anonymous>.<anonymous> (TimerTextView.kt:121)"
                    )
                }
                when (state) {
                    SendState.RUNNING -> {
                        composer.startReplaceableGroup(923045970)
                        // The remaining time is read from the MutableState during composition, so
                        // a change to it recomposes this branch. Any Number is accepted and
                        // truncated to Long. For example, 125 gives minutes 2 and seconds 5, so
                        // the text is "Resend in 02:05". The minute field is not capped, so 3600
                        // shows "Resend in 60:00".
                        val remainingSeconds = ((first as MutableState<*>).value as Number).toLong()
                        val minutes = remainingSeconds / 60
                        val seconds = remainingSeconds % 60
                        val text = String.format("Resend in %02d:%02d", minutes, seconds)
                        Text(
                            text, null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center,
                            0L, 0, false, 0, null,
                            SwatchTheme.typography(composer).captionTextStyle
                                .copy(color = SwatchTheme.colors(composer).subtleTextColor),
                            composer, 0, 0, 32254
                        )
                        composer.endReplaceableGroup()
                    }

                    SendState.RESEND -> {
                        composer.startReplaceableGroup(923046303)
                        // RESEND and RETRY both dispatch through the same ApiCallbacks held in
                        // second. They differ only in the button label and in the DispatchAction
                        // index, 0 or 1.
                        OtpActionButton("Resend OTP", DispatchAction(second as ApiCallbacks, 0), composer, 6)
                        composer.endReplaceableGroup()
                    }

                    SendState.RETRY -> {
                        composer.startReplaceableGroup(923046440)
                        OtpActionButton("Retry", DispatchAction(second as ApiCallbacks, 1), composer, 6)
                        composer.endReplaceableGroup()
                    }

                    SendState.LOADING -> {
                        composer.startReplaceableGroup(923046573)
                        // While loading, a 16 dp Lottie loader from R.raw.loader_dot_primary is
                        // shown in place of the caption or button.
                        NfLottieAnimationView(
                            Modifier.size(16.dp),
                            R.raw.loader_dot_primary,
                            null,
                            null,
                            Int.MAX_VALUE,
                            false,
                            null,
                            null,
                            0f,
                            composer,
                            24582,
                            492
                        )
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        // Any other SendState draws nothing but still opens and closes its own
                        // group.
                        composer.startReplaceableGroup(923046798)
                        composer.endReplaceableGroup()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
