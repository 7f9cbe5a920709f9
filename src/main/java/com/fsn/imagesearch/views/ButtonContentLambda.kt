/*
 * Supplies the composable content for a button row, picking by kind one of three labels: kind 0 is
 * the padded "Not Now" text and kind 1 the single-line "Open Settings" text, both styled by a
 * SearchErrorStyleProvider held in receiver, while any other kind shows receiver as a String in
 * the Swatch theme's button text style.
 */
package com.fsn.imagesearch.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * Content of the permission settings buttons and of the OTP action button; [kind] selects which one.
 */
internal class ButtonContentLambda(
    val receiver: Any?,
    val changedFlags: Int,
    val kind: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The receiver's type must match kind, a SearchErrorStyleProvider for 0 and 1 and a String
        // otherwise, or the cast throws ClassCastException.
        when (kind) {
            // Padding comes from the literals: 12 dp vertical and 16 dp horizontal.
            0 -> Text(
                text = PermissionSettingsLiterals.notNowLabel,
                modifier = Modifier.padding(
                    vertical = PermissionSettingsLiterals.buttonVerticalPadding.dp,
                    horizontal = PermissionSettingsLiterals.buttonHorizontalPadding.dp,
                ),
                style = (receiver as SearchErrorStyleProvider).buttonTextStyle(),
            )
            // "Open Settings" keeps the provider's style but replaces its color with
            // buttonTextColor().
            1 -> {
                // One cast serves both the style call and the color call.
                val styleProvider = receiver as SearchErrorStyleProvider
                Text(
                    text = PermissionSettingsLiterals.openSettingsLabel,
                    maxLines = PermissionSettingsLiterals.openSettingsMaxLines,
                    style = styleProvider.buttonTextStyle().copy(color = styleProvider.buttonTextColor()),
                )
            }
            else -> Material3Text(
                text = receiver as String,
                modifier = Modifier.padding(8.dp),
                style = SwatchTheme.typography.buttonText,
            )
        }
    }
}
