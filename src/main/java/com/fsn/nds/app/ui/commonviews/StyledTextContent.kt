/*
 * Passes all seven arguments unchanged, in the same order, to TextViewBoxLeftAndRightText, so any
 * change to that function's parameters must be mirrored here.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun StyledTextContent(
    text: String,
    hint: String,
    modifier: Modifier,
    textModifier: Modifier,
    textStyle: TextStyle,
    hintStyle: TextStyle,
    keyboardType: Int,
) {
    TextViewBoxLeftAndRightText(text, hint, modifier, textModifier, textStyle, hintStyle, keyboardType)
}
