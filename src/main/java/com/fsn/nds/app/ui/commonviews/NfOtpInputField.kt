/*
 * Renders a fixed-length numeric code entry in which one BasicTextField holds the text and its
 * decorationBox draws a row of slots, one per allowed character, with a hint line below.
 * NfOtpInputField owns the TextFieldValue state, rejects edits longer than maxLength, and passes
 * accepted text to onTextChanged through a debounce wrapper. CodeInputDecoration maps the typed
 * string onto the slots and marks the slot at index typedChars.length as focused. CodeEntry picks
 * animated underline, text and background colors from each slot's flags. Focus is requested each
 * time the window gains focus.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppTypography
import com.fsn.nds.infrastructure.utils.coroutines.debounce

@Composable
fun NfOtpInputField(
    maxLength: Int,
    initialCode: String,
    showAsPassword: Boolean = false,
    hintText: String = "",
    onTextChanged: (String) -> Unit
) {
    // Keyed on initialCode, so a new initialCode resets the text. The cursor starts at the end so
    // typing appends: for initialCode "12" the selection is at 2.
    val textState = remember(initialCode) {
        mutableStateOf(
            TextFieldValue(
                text = initialCode,
                selection = TextRange(initialCode.length)
            )
        )
    }

    val focusRequester = remember { FocusRequester() }

    val windowInfo = LocalWindowInfo.current

    // Requests focus for the field once the window is focused
    LaunchedEffect(windowInfo) {
        // snapshotFlow emits whenever isWindowFocused changes. Every change to true requests focus
        // again, so returning to the window refocuses the field.
        snapshotFlow { windowInfo.isWindowFocused }.collect { isWindowFocused ->
            if (isWindowFocused) {
                focusRequester.requestFocus()
            }
        }
    }

    val jobRelauncherScope = rememberCoroutineScope()
    // Rebuilt when the scope or the onTextChanged lambda changes. A caller that passes a new
    // lambda on each recomposition gets a new wrapper each time.
    val jobRelauncher = remember(jobRelauncherScope, onTextChanged) {
        debounce(
            coroutineScope = jobRelauncherScope,
            destinationFunction = onTextChanged
        )
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The decorationBox never calls its inner text field lambda, so only the slots are drawn
        // while BasicTextField still receives keyboard input. NumberPassword only chooses the
        // keyboard type and does not filter characters.
        BasicTextField(
            value = textState.value,
            onValueChange = remember(maxLength, jobRelauncher, textState) {
                { value: TextFieldValue ->
                    if (value.text.length <= maxLength) {
                        // Over-long edits are dropped whole rather than truncated. With maxLength
                        // 4, pasting "12345" leaves the previous text unchanged.
                        textState.value = value
                        // Only accepted text reaches the callback, so it never sees more than
                        // maxLength characters.
                        jobRelauncher(value.text)
                    }
                }
            },
            modifier = Modifier.focusRequester(focusRequester = focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
            ),
            decorationBox = {
                CodeInputDecoration(
                    typedChars = textState.value.text,
                    maxLength = maxLength,
                    showAsPassword = showAsPassword,
                    hintText = hintText
                )
            }

        )


    }
}

@Composable
fun CodeInputDecoration(
    typedChars: String,
    maxLength: Int,
    showAsPassword: Boolean = false,
    hintText: String
) {
    Column(
        modifier = Modifier.wrapContentWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                space = 6.dp,
                alignment = Alignment.CenterHorizontally
            ),
            modifier = Modifier
        ) {
            // For typedChars "12" and maxLength 4, the slots show "1", "2", "", "" and index 2 is
            // focused. Once the code is full (length 4), no index equals 4, so no slot is focused.
            repeat(maxLength) { index ->

                val isFocused = index == typedChars.length
                CodeEntry(
                    char = if (index < typedChars.length) typedChars[index].toString() else "",
                    showAsPassword = showAsPassword,
                    isFocused = isFocused
                )

            }

        }

        // The minimum height keeps the layout from shifting when hintText is empty.
        Text(
            text = hintText,
            modifier = Modifier
                .defaultMinSize(minHeight = 16.dp)
                .padding(
                    start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp
                )
                .align(alignment = Alignment.Start),
            style = AppTypography.bodySmall.copy(
                textAlign = TextAlign.Start,
                color = AppColors.hint
            ),
            maxLines = 2
        )
    }
}

@Composable
fun CodeEntry(
    char: String,
    showAsPassword: Boolean = false,
    isFocused: Boolean = false
) {

    // The order of these checks matters. showAsPassword is tested first, so in password mode every
    // visible underline uses the hint color regardless of focus.
    val color by animateColorAsState(
        when {
            showAsPassword -> AppColors.hint
            isFocused -> AppColors.error
            char.isNotEmpty() -> AppColors.error
            else -> AppColors.tertiary
        },
        label = ""
    )
    // A focused slot always gets primary text color, but CodeInputDecoration only focuses the
    // first empty slot, so that color applies to empty text.
    val textColor by animateColorAsState(
        when {
            isFocused -> AppColors.primary
            showAsPassword -> AppColors.hint
            else -> AppColors.primary
        },
        label = ""
    )

    // The background depends only on showAsPassword, not on focus or content.
    val background by animateColorAsState(
        when (showAsPassword) {
            true -> AppColors.highlight
            else -> AppColors.success
        },
        label = ""
    )
    Box(
        modifier = Modifier
            .width(48.dp)
            .height(52.dp)
            .clip(RoundedCornerShape(2.dp)), contentAlignment = Alignment.Center
    ) {

        // The underline appears only under filled slots and the next slot to type into; later
        // empty slots have none.
        if (isFocused || char.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .height(3.dp)
                    .fillMaxWidth()
                    .background(
                        color = color
                    )
            )
        }

        // The 2dp bottom padding together with zIndex 1 draws this box over the 3dp underline, so
        // only a 2dp strip of the underline shows below it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 2.dp)
                .background(
                    color = background,
                    shape = RoundedCornerShape(
                        bottomEnd = 2.dp,
                        bottomStart = 2.dp
                    )
                )
                .clip(
                    RoundedCornerShape(
                        bottomEnd = 3.dp,
                        bottomStart = 3.dp
                    )
                )
                .zIndex(1f),
            contentAlignment = Alignment.Center,

            ) {
            // Characters are drawn exactly as typed; showAsPassword changes only the colors chosen
            // above.
            Text(
                text = char,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                style = AppTypography.subtitle.copy(color = textColor),
            )
        }
    }
}
