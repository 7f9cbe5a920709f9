/*
 * Renders GetPointerArrowImage with the given density and a Compose Color built from the bits of
 * the recyclerView value, read as an unsigned packed color.
 */
package com.fsn.nds.app.widgets.gamification

import androidx.compose.runtime.Composable

/**
 * Wraps the GetPointerArrowImage composable invocation.
 */
internal class GamificationPanelContent(private val density: Int, private val recyclerView: Long) {

    @Composable
    operator fun invoke() {
        GetPointerArrowImage(density, androidx.compose.ui.graphics.Color(recyclerView.toULong()))
    }
}
