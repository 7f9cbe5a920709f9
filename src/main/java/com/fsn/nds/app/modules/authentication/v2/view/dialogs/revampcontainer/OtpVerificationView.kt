/*
 * Shows a Compose screen where a six-digit OTP is typed and sent to one of four OtpViewModel
 * calls, chosen by type. The view watches the view model's LiveData and, for each non-null link,
 * merge or login result, hides the keyboard and clears the entry before calling the
 * RevampListener. Typing, the StateHolder timer, the resend Timer and the error helpers share the
 * remembered entry, error and hint states. submitOtp saves the timer state into loadingState
 * before each send, so showVerifyError and showResendError can later restore it, or set RETRY
 * instead.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.ui.commonviews.StateHolder
import com.fsn.nds.app.ui.commonviews.SendState
import com.fsn.nds.app.ui.commonviews.Timer
import com.fsn.nds.app.ui.commonviews.NfOtpInputField
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpVerificationView(
    type: Int,
    modifier: Modifier = Modifier,
    otpViewModel: OtpViewModel,
    loginBottomSheetViewModel: AuthStateViewModel,
    callback: RevampListener,
    navigateToPreviousView: () -> Unit,
    receivedOtp: String,
    subTitle: AnnotatedString
) {
    // Can be null, so every hide call is guarded; the keyboard is hidden before each result
    // callback.
    val keyboardController = LocalSoftwareKeyboardController.current

    // State
    val otpValue = remember { mutableStateOf("") }
    val isOtpError = remember { mutableStateOf(false) }
    val otpHint = remember { mutableStateOf("") }
    val isLinkError = remember { mutableStateOf(false) }
    val linkHint = remember { mutableStateOf("") }
    // Holds the timer state saved by submitOtp just before a send, for the error helpers to
    // restore; it starts as RUNNING.
    val loadingState = remember { mutableStateOf(SendState.RUNNING) }

    val context = LocalContext.current
    val otpState by otpViewModel.otpResponse.observeAsState()
    val resendOtpResponse by otpViewModel.resendOtpResponse.observeAsState()
    val verifyOtpResultState by otpViewModel.verifyLoadingState.observeAsState()
    val resendOtpState by otpViewModel.resendLoadingState.observeAsState()
    val loginResponseResultState by otpViewModel.loginResponse.observeAsState()
    val userLinkResultState by otpViewModel.linkResponse.observeAsState()
    val userRegisterResultState by otpViewModel.mergeResponse.observeAsState()

    // Once a resend answer arrives it takes precedence over the first OTP response, so its otpId
    // is the one submitted; otpId stays null until either answer arrives, and submitOtp sends
    // nothing meanwhile.
    val otpResponse: OtpResponse? = resendOtpResponse ?: otpState
    val timerState = remember { StateHolder(SendState.RUNNING) }
    val otpId = otpResponse?.otpId

    LaunchedEffect(receivedOtp) {
        // Replaces the entry only when a full six-digit code was flagged wrong and differs from
        // receivedOtp, e.g. typed 123456 rejected, 654321 arrives, the field shows 654321 with the
        // error cleared; this effect does not submit it.
        if (otpValue.value.length == 6 && isOtpError.value && otpValue.value != receivedOtp) {
            otpValue.value = receivedOtp
            isOtpError.value = false
            otpHint.value = ""
        }
    }

    // Login Response Handling
    LaunchedEffect(loginResponseResultState) {
        // Each result effect runs when its LiveData value changes; clearing the entry first means
        // a later return to this view starts empty.
        if (loginResponseResultState != null) {
            keyboardController?.hide()
            resetOtpInput(otpValue, isOtpError, otpHint)
            callback.onApiError(loginResponseResultState!!)
        }
    }

    LaunchedEffect(userLinkResultState) {
        if (userLinkResultState != null) {
            keyboardController?.hide()
            resetOtpInput(otpValue, isOtpError, otpHint)
            callback.onSignupSuccess(userLinkResultState!!)
        }
    }

    LaunchedEffect(userRegisterResultState) {
        if (userRegisterResultState != null) {
            keyboardController?.hide()
            resetOtpInput(otpValue, isOtpError, otpHint)
            callback.onLoginSuccess(userRegisterResultState!!)
        }
    }

    LaunchedEffect(verifyOtpResultState) {
        // Wraps the latest verify loading state in a new state object on every change and passes
        // it, with the timer, error holders and callback, to LoadingStateHandler.
        LoadingStateHandler(mutableStateOf(verifyOtpResultState), timerState, loadingState, loginBottomSheetViewModel, callback, context, isOtpError, otpHint).handle()
    }

    // Clears the entry, error and hint when the view leaves composition or the context changes.
    DisposableEffect(context) {
        onDispose {
            resetOtpInput(otpValue, isOtpError, otpHint)
        }
    }

    // Starts the SMS retriever: a texted code fills and submits the OTP as typing does.
    DisposableEffect(Unit) {
        // Keyed on Unit, so the handler runs once per entry into composition; its result, built
        // from this scope, is cast to the type DisposableEffect must return.
        OtpEffectHandler(0, otpValue, isOtpError, otpHint, otpId, timerState, context, otpViewModel, type, loadingState)(this) as DisposableEffectResult
    }

    // UI
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is fixed and the subtitle empty; the identifier is shown by
        // ChangeIdentifierText below.
        LoginBrandingText(
            title = "OTP Verification",
            subTitle = ""
        )

        ChangeIdentifierText(identifier = subTitle) {
            navigateToPreviousView.invoke()
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Input over six characters is ignored; any accepted change clears the old error first,
        // and submitOtp is called on each change but sends only at six characters, e.g. 12345
        // sends nothing and 123456 sends.
        NfOtpInputField(
            6,
            initialCode = otpValue.value,
            hintText = otpHint.value,
            onTextChanged = {
                if (it.length <= 6) {
                    resetOtpInput(otpValue, isOtpError, otpHint)
                    otpValue.value = it
                    submitOtp(otpId, timerState, context, otpViewModel, type, otpValue, loadingState)
                }
            }
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Timer receives the chosen OTP response, the shared timer holder and the resend loading
        // state, and OtpCallbacks gets the same entry, error, link-error and timer holders this
        // view renders.
        Timer(response = otpResponse, stateHolder = timerState, loadingState = resendOtpState, callbacks = OtpCallbacks(
            callback, otpId, timerState,
            otpViewModel = otpViewModel,
            loadingState = loadingState,
            otpState = otpValue,
            isErrorState = isOtpError,
            errorTextState = otpHint,
            errorFlagState = isLinkError,
            errorMessageState = linkHint,
            authViewModel = loginBottomSheetViewModel
        )
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Link error text appears only when the flag is set and the hint is non-empty; the minimum
        // height keeps the spacing fixed when the text is empty.
        val linkErrorText = if (isLinkError.value && linkHint.value.isNotEmpty()) linkHint.value else ""
        Text(
            modifier = Modifier.defaultMinSize(minHeight = 12.dp),
            text = linkErrorText,
            style = SwatchTheme.typography.errorStyle.copy(color = AppColors.surfaceVariant)
        )

        Spacer(modifier = Modifier.height(12.dp))

        GetHelpText(text = "Having trouble?", clickableText = "Get Help", onTextClicked = { callback.onRetry() })

        Spacer(modifier = Modifier.height(13.dp))
    }

}

// Marks the OTP as wrong and puts the timer back to its state before verification, or to RETRY.
fun showVerifyError(
    timerState: StateHolder,
    isOtpError: MutableState<Boolean>,
    otpHint: MutableState<String>,
    loadingState: MutableState<SendState>,
    message: String,
    isRetry: Boolean
) {
    isOtpError.value = true
    otpHint.value = message
    timerState.setState(if (isRetry) SendState.RETRY else loadingState.value)
}

/**
 * Same steps as showVerifyError, for a failed resend: isRetry true sets RETRY, otherwise the timer
 * gets back the state submitOtp saved before the send.
 */
fun showResendError(
    timerState: StateHolder,
    isOtpError: MutableState<Boolean>,
    otpHint: MutableState<String>,
    loadingState: MutableState<SendState>,
    message: String,
    isRetry: Boolean
) {
    isOtpError.value = true
    otpHint.value = message
    timerState.setState(if (isRetry) SendState.RETRY else loadingState.value)
}

/**
 * Clears the entry, error flag and hint together; used before each typed change, after each result
 * and on dispose.
 */
fun resetOtpInput(
    otpValue: MutableState<String>,
    isOtpError: MutableState<Boolean>,
    otpHint: MutableState<String>
) {
    otpValue.value = ""
    isOtpError.value = false
    otpHint.value = ""
}

// Sends a complete OTP for the flow given by type: 1 link, 2 login, 3 merge, 4 verify.
fun submitOtp(
    otpId: String?,
    timerState: StateHolder,
    context: Context,
    otpViewModel: OtpViewModel,
    type: Int,
    otpValue: MutableState<String>,
    loadingState: MutableState<SendState>
) {
    // Sends only with an otpId, a timer not in LOADING, which blocks a second send while one runs,
    // and exactly six characters.
    if (otpId != null && timerState.state != SendState.LOADING && otpValue.value.length == 6) {
        // Saves the current timer state so an error can restore it.
        loadingState.value = timerState.state
        // The code is passed as a number, so leading zeros drop, e.g. 012345 becomes 12345.
        val otp = otpValue.value.toInt()
        when (type) {
            1 -> {
                // Only type 1 reads the merge token from the User instance; the !! throws if it is
                // null, and a type outside 1 to 4 sends nothing.
                val mergeToken = User.getInstance(context).mergeToken
                otpViewModel.link(otpId, otp, mergeToken!!)
            }
            2 -> otpViewModel.login(otpId, otp)
            3 -> otpViewModel.merge(otpId, otp)
            4 -> otpViewModel.verifyOtp(otpId, otp)
        }
    }
}


/**
 * Centres a plain helper text followed by a link text 4dp to its right; only the link text reacts
 * to clicks.
 */
@Composable
fun GetHelpText(
    text: String,
    clickableText: String,
    modifier: Modifier = Modifier,
    onTextClicked: () -> Unit
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text, style = SwatchTheme.typography.helperStyle.copy(color = AppColors.divider)
        )
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .clickable { onTextClicked.invoke() }, text = clickableText, style = SwatchTheme
                .typography.linkStyle.copy(color = AppColors.secondary)
        )
    }
}

/**
 * Shows the identifier on one line with a trailing edit icon; only the icon is clickable, and it
 * has no content description.
 */
@Composable
fun ChangeIdentifierText(
    modifier: Modifier = Modifier,
    identifier: AnnotatedString,
    onEditClicked: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight without fill lets the identifier shrink and ellipsize, so a long identifier
        // cannot push the edit icon out of the row.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = identifier,
            style = SwatchTheme.typography.identifierStyle.copy(color = AppColors.divider),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.ic_edit_pink),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.clickable { onEditClicked.invoke() }
        )
    }
}
