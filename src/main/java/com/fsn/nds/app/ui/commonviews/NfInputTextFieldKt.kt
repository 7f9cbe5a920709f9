/*
 * Shows a phone-number style input field and, when it first appears, can open the Play Services
 * phone-number hint picker to fill it in. NfInputTextField keeps a local TextFieldValue next to
 * the caller's NfInputTextFieldState and passes both to NfInputTextFieldContent. It also lays a
 * placeholder and a supporting-text line over and under the field. A picked number travels from
 * the activity result back into both states. buildHintPickerRequest builds the launch request, and
 * rememberNfInputTextFieldState creates the state keyed by its initial text.
 */
package com.fsn.nds.app.ui.commonviews

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest

@Composable
fun NfInputTextField(
    modifier: Modifier = Modifier,
    fieldState: NfInputTextFieldState = rememberNfInputTextFieldState(""),
    label: String,
    focusedLabel: String,
    supportingText: String? = null,
    enabled: Boolean,
    onFocusChanged: (isFocused: Boolean) -> Unit,
    onValueChanged: () -> Unit,
    onImeAction: () -> Unit,
) {
    // Requires the composition's context to be an Activity; any other Context makes this cast
    // throw ClassCastException.
    val activity = LocalContext.current as Activity
    // Shared with NfInputTextFieldContent; the placeholder below shows only while this is true and
    // the text is empty.
    val isFocussed = remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    // Seeded once from fieldState.text because remember has no key, so later outside changes to
    // fieldState.text are not copied in here.
    val textState = remember {
        mutableStateOf(
            TextFieldValue(
                fieldState.text,
                TextRange(if (fieldState.text.isEmpty()) 4 else fieldState.text.length)
            )
        )
    }

    //We need this to show users hint for phone number
    val hintRequestLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = {
            val content = it.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.id
            if (content != null) {
                // The cursor goes to the end of the picked value, e.g. a 10-character number gives
                // TextRange(10).
                textState.value = textState.value.copy(
                    text = content,
                    selection = TextRange(content.length)
                )
                // Passes through the state's filter, so fieldState keeps its old text if the
                // filter rejects the picked number.
                fieldState.text = content
            }
        },
    )

    // Label and container colours animate between two theme colours based only on whether
    // supportingText is present, not on its content.
    val labelColor = animateColorAsState(
        targetValue = if (supportingText != null) AppColors.hint else AppColors.primary,
        label = ""
    )
    val containerColor = animateColorAsState(if (supportingText != null) AppColors.highlight else AppColors.success,
        label = "")

    // A transparent handle colour hides the selection handles while selected text still gets a
    // light tint.
    val customSelectionColors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.LightGray.copy(alpha = 0.4f)
    )

    // Keyed on Unit, so this runs once when the field enters composition; enabled is read only
    // then, and enabling the field later does not open the picker.
    LaunchedEffect(Unit) {
        if (enabled) {
            hintRequestLauncher.launch(buildHintPickerRequest(activity))
        }
    }

    // Also runs once: a field that starts empty takes focus, and one that starts filled does not.
    LaunchedEffect(Unit) {
        if (fieldState.text.isEmpty()) {
            requester.requestFocus()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // BottomStart alignment places the placeholder Text over the bottom-left part of the
        // input.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomStart
        ) {
            CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors) {
                NfInputTextFieldContent(
                    requester = requester,
                    textState = textState,
                    enabled = enabled,
                    isFocussed = isFocussed,
                    onFocusChanged = onFocusChanged,
                    labelColor = labelColor,
                    onImeAction = onImeAction,
                    containerColor = containerColor,
                    supportingText = supportingText,
                    fieldState = fieldState,
                    onValueChanged = onValueChanged,
                    focusedLabel = focusedLabel,
                    label = label
                )
            }

            // Show hint text when field is focused and empty
            if (isFocussed.value && fieldState.text.isEmpty()) {
                // The padding moves the placeholder inside the field, and zIndex(1f) draws it
                // above the content composable.
                Text(
                    text = "000 000 000",
                    modifier = Modifier
                        .padding(start = 50.dp, bottom = 10.dp)
                        .zIndex(1f),
                    style = SwatchTheme.typography().placeholderStyle.copy(AppColors.warning)
                )
            }
        }
        // Always composed with a 16dp minimum height, so the space stays reserved whether or not
        // supportingText is null.
        Text(
            text = supportingText.orEmpty(),
            modifier = Modifier
                .defaultMinSize(minHeight = 16.dp)
                .padding(top = 4.dp),
            style = SwatchTheme.typography().supportingTextStyle.copy(color = AppColors.hint)
        )
    }

}

/**
 * Asks only for phone-number identifiers, gets a Credentials client bound to the activity, and
 * wraps the PendingIntent's IntentSender for StartIntentSenderForResult.
 */
fun buildHintPickerRequest(activity: Activity): IntentSenderRequest {
    val hintRequest = HintRequest.Builder()
        .setPhoneNumberIdentifierSupported(true)
        .build()

    val credentialsClient = Credentials.getClient(activity)

    val intent : PendingIntent = credentialsClient.getHintPickerIntent(hintRequest)

    return IntentSenderRequest.Builder(intent.intentSender)
        .build()
}

/**
 * remember is keyed only on text: a new initial text creates a fresh state, but a different filter
 * on its own keeps the old state and its filter. The default filter accepts every value.
 */
@Composable
fun rememberNfInputTextFieldState(text: String, filter: (value: String) -> Boolean = { true }) = remember(text) { NfInputTextFieldState(text, filter) }
