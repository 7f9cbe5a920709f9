/*
 * Holds sizing arguments and, when invoked inside a composition, hands them unchanged to
 * customWidthSizer.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes customWidthSizer with all captured parameters.
 */
class ComposeLayoutWrapper(
    private val widthPercent: Int,
    private val modifier: Modifier,
    private val heightPercent: Int,
    private val minHeight: Float,
    private val visibility: Int,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match customWidthSizer's parameters.
        customWidthSizer(
            widthPercent,
            modifier,
            heightPercent,
            minHeight,
            visibility
        )
    }
}
