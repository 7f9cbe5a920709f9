/*
 * Draws a rounded button's row content: a fixed-size loader animation while loading, otherwise one
 * line of the given text tinted for the primary or other style. It is a RowScope extension, so it
 * can only be called from inside a Row's content.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Compose composable content for a rounded button.
 * Shows either a loading animation or the button text.
 */
class RoundedButtonContent(
    private val isPrimary: Boolean,
    private val isLoading: Boolean,
    private val btnText: String,
    private val textStyle: TextStyle,
) {
    @Composable
    fun RowScope.invoke() {
        // Primary buttons get white text; others use the theme's button text color.
        val colorButtonText = if (isPrimary) Color.White else SwatchTheme.colors.buttonText
        if (isLoading) {
            // Loader is 38dp square with 6dp vertical padding.
            NfLottieAnimationView(
                modifier = Modifier
                    .width(38.dp)
                    .height(38.dp)
                    .padding(vertical = 6.dp),
                rawRes = R.raw.loader_dot_white,
                finishRequestOnComplete = Int.MAX_VALUE,
            )
        } else {
            // copy keeps the caller's style and overrides only the text color.
            Text(
                text = btnText,
                maxLines = 1,
                style = textStyle.copy(color = colorButtonText),
                )
        }
    }
}
