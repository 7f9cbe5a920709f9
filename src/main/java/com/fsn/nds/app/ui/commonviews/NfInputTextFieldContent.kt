package com.fsn.nds.app.ui.commonviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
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
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.EditDetailsComposeLambda
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.FieldCallbacksLambda
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.utils.PhonePrefixTransformation
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Composable body of the input field, called by the composer with its changed flags. Every input
 * is captured at construction, so new values need a new instance.
 */
internal class NfInputTextFieldContent(
    private val focusRequester: FocusRequester,
    private val textState: MutableState<TextFieldValue>,
    private val enabled: Boolean,
    private val passwordVisible: MutableState<Boolean>,
    private val onFocusChange: (FocusState) -> Unit,
    private val textColor: State<Color>,
    private val onImeDone: () -> Unit,
    private val maxLength: Int,
    private val containerColor: State<Color>,
    private val label: String?,
    private val inputState: NfInputTextFieldState,
    private val onClear: () -> Unit,
    private val placeholder: String?,
    private val hint: String?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composer2 = composer
        // Skip when no input changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer2.skipping) {
            // Skipping leaves the previously emitted field and its remembered handlers in place.
            composer2.skipToGroupEnd()
        } else {
            // focusRequester is attached here, so focus requests made through it reach this field.
            val modifierFillMaxWidth =
                Modifier
                    .fillMaxWidth(1f)
                    .clip(RoundedCornerShape(2.dp))
                    .focusRequester(focusRequester)
            // The focus handler is rebuilt when textState, enabled, passwordVisible or
            // onFocusChange changes, or when nothing is remembered yet. Otherwise the stored
            // instance is reused.
            composer2.startReplaceableGroup(-568225417)
            val changedFocus =
                composer2.changed(textState) or
                        composer2.changed(enabled as Any?) or
                        composer2.changed(passwordVisible) or
                        composer2.changed(onFocusChange)
            val focusHandler = composer2.rememberedValue()
            val newFocusHandler =
                if (changedFocus || focusHandler == Composer.Companion.Empty) {
                    FocusChangeHandler(
                        enabled = enabled,
                        onFocusChange = onFocusChange,
                        textState = textState,
                        passwordVisible = passwordVisible,
                    ).also { composer2.updateRememberedValue(it) }
                } else {
                    focusHandler
                }
            // Each startReplaceableGroup needs this matching end before the next group opens, or
            // the slot table falls out of step.
            composer2.endReplaceableGroup()
            // rememberedValue returns Any?, so the handler is cast back to its function type.
            val focusModifier = modifierFillMaxWidth.onFocusChanged(newFocusHandler as (FocusState) -> Unit)
            val style = SwatchTheme.typography.inputText.copy(color = textColor.value)
            val value = textState.value
            val currentPasswordVisible = passwordVisible.value
            // The prefix transformation applies only while passwordVisible is true. Otherwise the
            // text is shown as typed.
            val phoneTransform =
                if (currentPasswordVisible) {
                    PhonePrefixTransformation()
                } else {
                    VisualTransformation.Companion.None
                }
            // NumberPassword requests a numeric keyboard, and its Done action goes to the handler
            // built below.
            val phoneKeyboard =
                KeyboardOptions(
                    keyboardType = KeyboardType.Companion.NumberPassword,
                    imeAction = ImeAction.Companion.Done,
                )
            // The Done handler follows the same remember pattern. It is rebuilt only when
            // textState or onImeDone changes.
            composer2.startReplaceableGroup(511388516)
            val changedDone =
                composer2.changed(textState) or composer2.changed(onImeDone)
            val doneHandler = composer2.rememberedValue()
            val newDoneHandler =
                if (changedDone || doneHandler == Composer.Companion.Empty) {
                    KeyboardDoneHandler(onImeDone = onImeDone, textState = textState, 0)
                        .also { composer2.updateRememberedValue(it) }
                } else {
                    doneHandler
                }
            composer2.endReplaceableGroup()
            val doneKeyboard = KeyboardActions(onDone = newDoneHandler as KeyboardActionScope.() -> Unit)
            val colors =
                TextFieldDefaults.textFieldColors(
                    containerColor = containerColor.value,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = AppColors.error,
                    unfocusedIndicatorColor = AppColors.outline,
                    errorIndicatorColor = AppColors.secondary,
                    focusedLabelColor = AppColors.divider,
                    errorLabelColor = AppColors.divider,
                    placeholderColor = AppColors.divider,
                )
            // The value-change callback is rebuilt when textState, inputState, label or onClear
            // changes, so the field picks up changed arguments.
            composer2.startReplaceableGroup(-568225417)
            val changedOnValue =
                composer2.changed(textState) or
                        composer2.changed(inputState) or
                        composer2.changed(label) or
                        composer2.changed(onClear)
            val onNewValue = composer2.rememberedValue()
            val newOnValue =
                if (changedOnValue || onNewValue == Composer.Companion.Empty) {
                    FieldCallbacksLambda(
                        inputState = inputState,
                        label = label,
                        onClear = onClear,
                        textState = textState,
                    ).also { composer2.updateRememberedValue(it) }
                } else {
                    onNewValue
                }
            composer2.endReplaceableGroup()
            // The fixed keys identify each composable lambda across recompositions. Changing a key
            // makes the composer treat that lambda as new content.
            val labelContent =
                composableLambda(
                    composer2,
                    1620792624,
                    true,
                    EditDetailsComposeLambda(
                        placeholder = placeholder,
                        maxLength = maxLength,
                        hint = hint,
                        passwordVisible = passwordVisible,
                    ),
                )
            val trailingIconContent =
                composableLambda(
                    composer2,
                    -493788339,
                    true,
                    EditDetailsComposeLambda(inputState, textState, onClear, maxLength),
                )
            // isError is true whenever label is non-null, so any label switches the field to its
            // error colors.
            TextField(
                value = value,
                onValueChange = newOnValue as (TextFieldValue) -> Unit,
                modifier = focusModifier,
                textStyle = style,
                label = labelContent as @Composable () -> Unit,
                trailingIcon = trailingIconContent as @Composable () -> Unit,
                isError = label != null,
                visualTransformation = phoneTransform,
                keyboardOptions = phoneKeyboard,
                keyboardActions = doneKeyboard,
                colors = colors,
            )
        }
    }
}
