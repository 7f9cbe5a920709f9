package com.fsn.imagesearch.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.imagesearch.SearchErrorStyleProvider
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.jvm.internal.Lambda

/**
 * Content of the permission settings buttons and of the OTP action button; [kind] selects which one.
 */
internal class ButtonContentLambda(
    val receiver: Any?,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    /**
     * Kinds 0 and 1 need a SearchErrorStyleProvider receiver. Every other kind needs a String
     * receiver, shown as the OTP button text.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            // "Not Now" uses the provider's text style unchanged.
            0 -> Text(
                text = PermissionSettingsLiterals.notNowLabel,
                modifier = Modifier.padding(
                    vertical = PermissionSettingsLiterals.buttonVerticalPadding.dp,
                    horizontal = PermissionSettingsLiterals.buttonHorizontalPadding.dp,
                ),
                style = (receiver as SearchErrorStyleProvider).textStyle(),
            )
            // "Open Settings" keeps the provider's style but replaces its color with
            // contentColor().
            1 -> {
                val styleProvider = receiver as SearchErrorStyleProvider
                Text(
                    text = PermissionSettingsLiterals.openSettingsLabel,
                    maxLines = PermissionSettingsLiterals.openSettingsMaxLines,
                    style = styleProvider.textStyle().copy(color = styleProvider.contentColor()),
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
