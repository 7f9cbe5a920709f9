/*
 * Renders a phone-number TextField whose text, focus flag and colors live in state objects owned
 * by the caller. An edit passes the digit filter, is written to textState and fieldState.text, and
 * only then triggers onValueChanged. Focus events go through a remembered FocusChangeHandler,
 * which reports to onFocusChanged. isFocussed then picks the label and the visual transformation
 * on the next recomposition, so the caller must keep that flag current.
 */
package com.fsn.nds.app.ui.commonviews

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.PhonePrefixTransformation
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Body of [NfInputTextField]: a phone-number text field. While focused the text shows the "+91 "
 * prefix; any supporting text switches the field to its error colors.
 */
@Composable
internal fun NfInputTextFieldContent(
    requester: FocusRequester,
    textState: MutableState<TextFieldValue>,
    enabled: Boolean,
    isFocussed: MutableState<Boolean>,
    onFocusChanged: (isFocused: Boolean) -> Unit,
    labelColor: State<Color>,
    onImeAction: () -> Unit,
    containerColor: State<Color>,
    supportingText: String?,
    fieldState: NfInputTextFieldState,
    onValueChanged: () -> Unit,
    focusedLabel: String,
    label: String,
) {
    // Rebuilt only when one of its inputs changes. On focus it strips a typed "+91 " prefix
    // (when enabled) and records the focus flag before reporting it.
    val focusHandler = remember(textState, enabled, isFocussed, onFocusChanged) {
        // The lambda turns FocusState into a plain Boolean for onFocusChanged. onFocusChanged is a
        // remember key, so a new callback rebuilds the handler instead of calling a stale one.
        FocusChangeHandler(enabled, { state: FocusState -> onFocusChanged(state.isFocused) }, textState, isFocussed)
    }
    // focusRequester lets the caller move focus into this field through requester, and that focus
    // change then reaches the handler through onFocusChanged.
    val modifier = Modifier
        .fillMaxWidth(1f)
        .clip(RoundedCornerShape(2.dp))
        .focusRequester(requester)
        .onFocusChanged { focusHandler.invoke(it) }
    // Only a complete 10-digit number triggers the action.
    val doneKeyboard = KeyboardActions(onDone = {
        if (textState.value.text.length == 10) {
            // For example, "98765" has length 5 and Done does nothing, while "9876543210" has
            // length 10 and fires the action.
            onImeAction()
        }
    })
    // Any non-null supportingText, even an empty string, sets isError and switches to the error
    // container and indicator colors. NumberPassword brings up a numeric keypad.
    TextField(
        value = textState.value,
        onValueChange = { value ->
            // Accepts at most 10 characters, all digits; any other edit is dropped.
            if (value.text.length <= 10 && TextUtils.isDigitsOnly(value.text)) {
                // An empty string counts as digits only, so clearing the field is accepted. Input
                // such as "98a" or the 11 characters "98765432101" is dropped, and the field keeps
                // its previous value. textState is set before the callback so the listener reads
                // the new text.
                textState.value = value
                fieldState.text = value.text
                onValueChanged()
            }
        },
        modifier = modifier,
        textStyle = SwatchTheme.typography.inputText,
        label = {
            Text(
                text = if (isFocussed.value) focusedLabel else label,
                color = labelColor.value
            )
        },
        isError = supportingText != null,
        visualTransformation = if (isFocussed.value) PhonePrefixTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = doneKeyboard,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = containerColor.value,
            unfocusedContainerColor = containerColor.value,
            errorContainerColor = containerColor.value,
            cursorColor = Color.Black,
            focusedIndicatorColor = AppColors.error,
            unfocusedIndicatorColor = AppColors.outline,
            errorIndicatorColor = AppColors.secondary,
        ),
    )
}
