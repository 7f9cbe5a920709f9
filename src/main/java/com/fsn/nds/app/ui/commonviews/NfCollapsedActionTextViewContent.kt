/*
 * Passes every argument unchanged to NfCollapsedActionTextView, with textStyle passed as style.
 * Unlike that function, this one has no default values, so callers must give both modifiers and
 * maxLines explicitly.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun NfCollapsedActionTextViewContent(
    modifier: Modifier,
    contentModifier: Modifier,
    textStyle: TextStyle,
    text: String,
    maxLines: Int,
    endClickableText: String,
    endClickableStyle: SpanStyle,
    textAlign: TextAlign,
    onClicked: () -> Unit
) {
    NfCollapsedActionTextView(
        modifier = modifier,
        contentModifier = contentModifier,
        style = textStyle,
        text = text,
        maxLines = maxLines,
        endClickableText = endClickableText,
        endClickableStyle = endClickableStyle,
        textAlign = textAlign,
        onClicked = onClicked
    )
}
