package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Recomposes PageIndicatorView with all 7 captured parameters.
 */
class ComposeBoxWrapper(
    private val modifier: Modifier,
    private val isInitial: Boolean,
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val startMargin: Float,
    private val strokeWidth: Float,
    private val innerPadding: Int,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and must keep PageIndicatorView's order. Colors are ARGB Longs
        // and lengths are dp values.
        PageIndicatorView(
            modifier,
            isInitial,
            Color(activeColor),
            Color(inactiveColor),
            startMargin.dp,
            strokeWidth.dp,
            innerPadding,
        )
    }
}
