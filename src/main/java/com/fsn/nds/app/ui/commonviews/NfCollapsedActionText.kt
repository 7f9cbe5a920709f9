/*
 * Shows text limited to maxLines and, once the text is marked as clamped, replaces its tail with a
 * styled end label. The clamped flag and the cut index live in remembered holders that are passed
 * to the layout callback, so layout results can change the string built here on the next
 * recomposition. A tap anywhere in the box calls onClicked.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.fsn.imagesearch.util.noRippleClickable
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.FreeSampleContentLambda

@Composable
fun NfCollapsedActionTextView(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    maxLines: Int = 2,
    endClickableText: String,
    endClickableStyle: SpanStyle,
    textAlign: TextAlign,
    onClicked: () -> Unit
) {

    // Not keyed on text, so the expanded flag stays the same when the string changes; while true,
    // the Text gets unlimited lines.
    val isExpanded = remember { mutableStateOf(false) }
    // Keyed on text, so a new string resets to unclamped with an index of 0.
    val isTextClamped = remember(text) { mutableStateOf(false) }
    val clampedIndex = remember(text) { mutableStateOf(0) }
    val clickModifier = Modifier
        .noRippleClickable { onClicked() }
        .then(modifier)

    val onLayoutResult =
        remember(isExpanded, isTextClamped, clampedIndex, maxLines) {
            FreeSampleContentLambda(maxLines, isExpanded, isTextClamped, clampedIndex)
        }

    val actionText = buildAnnotatedString {

        if (!isTextClamped.value) {
            append(text)
        } else if (!isExpanded.value) {
            // Cut the visible text so that the clickable end text fits behind it
            val sub = text.substring(0, clampedIndex.value)
            // Example: clampedIndex 40 with the label "more" keeps 36 characters, trims trailing
            // spaces and dots, then appends the label. clampedIndex must not exceed text.length,
            // or substring throws.
            val writeUp = sub.dropLast(endClickableText.length)
                .trimEnd { Character.isWhitespace(it) || it == '.' }
            append(writeUp)
            withStyle(endClickableStyle) {
                append(endClickableText)
            }

        }
    }


    Box(modifier = clickModifier) {
        Text(
            text = actionText,
            modifier = contentModifier,
            style = style,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else maxLines,
            textAlign = textAlign,
            onTextLayout = onLayoutResult
        )
    }
}
