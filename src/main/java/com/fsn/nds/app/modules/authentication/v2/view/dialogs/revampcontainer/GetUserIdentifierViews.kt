/*
 * Builds the login-or-signup screen where the user enters a mobile number. It has a branding
 * header, a number field, a Get OTP button and a terms and privacy line. The screen reads
 * errorMessage and loadingState from AuthenticationViewModel as Compose state. It does not act on
 * user input itself: every action is reported upward through EmailVerificationCallbacks. The
 * button's enabled flag is derived from the field text, and its spinner follows the LOADING state.
 * Each change in loading state is handed to ApiErrorObserver, and a focus change clears the view
 * model's error so the supporting text disappears.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.NfInputTextField
import com.fsn.nds.app.ui.commonviews.NfRoundedCornerButton
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.AnnotatedHighlighter
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun InitialLoginView(
    inputTextFieldState: NfInputTextFieldState,
    generateOtpViewModel: AuthenticationViewModel,
    modifier: Modifier = Modifier,
    callback: EmailVerificationCallbacks,
    enabled: Boolean
) {
    // The observed error is passed to the field as supporting text, so setting the view model's
    // errorMessage shows or hides it on the next recomposition.
    val errorMessage by generateOtpViewModel.errorMessage.observeAsState()
    val loadingState by generateOtpViewModel.loadingState.observeAsState()
    // The value is recomputed only when the field text changes. Any non-empty text enables the
    // button, with no length or digit check.
    val isGetOtpButtonEnabled by remember {
        derivedStateOf {
            inputTextFieldState.text.isNotEmpty()
        }
    }

    // Keyed on loadingState, so the effect is cancelled and relaunched once per distinct loading
    // value. It wraps that value in a fresh state holder for ApiErrorObserver together with the
    // callback.
    LaunchedEffect(key1 = loadingState) {
        ApiErrorObserver(mutableStateOf(loadingState), callback)
    }

    // animateContentSize smooths height changes, such as supporting text appearing under the
    // field. verticalScroll keeps every child reachable when the available height is smaller than
    // the column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        LoginBrandingText(title = "Login or Signup", subTitle = "Stay stylish with the latest fashion")
        Spacer(modifier = Modifier.height(24.dp))
        // onImeAction sends ResetOtpVerificationView with the current text first and then
        // KeypadState(false), so the parent gets the number before it is told the keypad is done.
        NfInputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            fieldState = inputTextFieldState,
            focusedLabel = "Enter mobile no.",
            label = "Enter mobile no.",
            supportingText = errorMessage,
            onValueChanged = {
                callback.invoke(EmailVerificationCallbacks.KeypadState(isGetOtpButtonEnabled))
            },
            enabled = enabled,
            onFocusChanged = { generateOtpViewModel.errorMessage.value = null },
            onImeAction = {
                callback.invoke(EmailVerificationCallbacks.ResetOtpVerificationView(inputTextFieldState.text))
                callback.invoke(EmailVerificationCallbacks.KeypadState(false))
            },
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The spinner shows only while loadingState equals LOADING. The enabled flag depends on
        // the text alone, and the click passes the raw field text as entered.
        NfRoundedCornerButton(
            text = "Get OTP",
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
            enabled = isGetOtpButtonEnabled,
            isLoading = loadingState == LoadingState.LOADING,
            colors = ButtonDefaults.buttonColors(
                containerColor = SwatchTheme.colors.textPrimary,
                disabledContentColor = SwatchTheme.colors.contentInverse
            ),
            onClick = {
                callback.invoke(EmailVerificationCallbacks.GetOtpButtonClick(inputTextFieldState.text))
            }
        )
        Spacer(modifier = Modifier.height(18.dp))
        // The links open nothing themselves; each tap becomes a callback event that the parent
        // must handle.
        TncPrivacyClickableText(
            tncClicked = {
                callback.invoke(EmailVerificationCallbacks.OnTncClicked)
            },
            privacyPolicyClicked = {
                callback.invoke(EmailVerificationCallbacks.OnPrivacyPolicyClicked)
            }
        )
        Spacer(modifier = Modifier.height(28.dp))
    }
}

/**
 * Shows a title with an optional centred subtitle in the theme's heading styles. No subtitle Text
 * is emitted when subTitle has no characters, so callers can pass an empty value to show the title
 * alone.
 */
@Composable
fun LoginBrandingText(modifier: Modifier= Modifier, title: String, subTitle: String){
    Column(
        modifier = modifier
            .wrapContentHeight(align = Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = SwatchTheme.typography().heading,
            modifier = Modifier.padding(top = 8.dp)
        )
        if(subTitle.isNotEmpty()){
            Text(
                text = subTitle,
                style = SwatchTheme.typography().subheading,
                textAlign = TextAlign.Center
            )
        }
    }
}



/**
 * Renders the consent sentence with the two phrases styled as links and tagged. A tap offset is
 * then mapped back to whichever tagged phrase contains it.
 */
@Composable
fun TncPrivacyClickableText(tncClicked: () -> Unit, privacyPolicyClicked: () -> Unit) {
    // The tag and the two phrases must match the tag and strings checked in onClick, and each
    // phrase must appear word for word in text to be highlighted.
    val annotatedString = AnnotatedHighlighter.highlightAnnotations(
        text = "By continuing, I confirm that I am at least 18 years old, and agree to Terms & Conditions and Privacy Policy",
        tag = "tnc text",
        annotations = arrayListOf("Terms & Conditions", "Privacy Policy"),
        spanStyle = SwatchTheme.typography().body.copy(
            color = SwatchTheme.colors().linkText,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.1.sp,
        ).toSpanStyle(),
    )
    ClickableText(
        modifier = Modifier.padding(horizontal = 25.dp),
        text = annotatedString,
        style = SwatchTheme.typography().body.copy(
            color = SwatchTheme.colors().bodyText,
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            // Dispatch according to the highlighted phrase under the tap
            annotatedString.getStringAnnotations(
                tag = "tnc text",
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                // An annotation whose item matches neither phrase falls through both branches and
                // is ignored.
                if (it.item == "Terms & Conditions") {
                    tncClicked.invoke()
                } else if (it.item == "Privacy Policy") {
                    privacyPolicyClicked.invoke()
                }
            }
        }
    )
}
