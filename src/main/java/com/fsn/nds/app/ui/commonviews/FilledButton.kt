/*
 * Wraps the Material 3 Button with the app's button shape as its default and a label that stays on
 * one line.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import com.fsn.nds.app.ui.theme.AppShapes

/** A filled button showing [text] on one line; [onClick] runs on taps while [enabled]. */
@Composable
fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    shape: Shape = AppShapes.buttonShape,
    onClick: () -> Unit
) {
    // When enabled is false, Button ignores taps and draws its disabled colors; colors and shape
    // pass straight through.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors) {
        // A label too long for the button is cut with an ellipsis instead of wrapping.
        Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
