/*
 * Turns the Long color into a Compose Color and passes everything to
 * CenteredTextWithPaddingAndBackground.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SimpleTextContent(text: String, color: Long, textId: Int, modifierFlags: Int) {
    CenteredTextWithPaddingAndBackground(text, Color(color), textId, modifierFlags)
}
