/*
 * Holds fixed arguments so that calling the instance composes ProfileImportTexts with them; invoke
 * is @Composable, so it can only be called during composition.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val weight: Float
) {
    @Composable
    operator fun invoke() {
        ProfileImportTexts(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            weight = weight,
        )
    }
}
