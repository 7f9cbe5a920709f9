package com.fsn.nds.app.modules.plp.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

/**
 * Provides the index of the visible item whose offset is closest to the
 * after-content padding plus [snapOffset]; 0 when no item is visible.
 */
class ClosestItemIndexProvider(
    private val listState: LazyListState,
    private val density: Density,
    private val snapOffset: Dp
) : () -> Int {
    override fun invoke(): Int {
        val layoutInfo = listState.layoutInfo
        // The target is in pixels: for example, 16.dp at density 2 gives 32px, plus 8px of
        // after-content padding gives 40.
        val target = with(density) { snapOffset.toPx() } + layoutInfo.afterContentPadding
        // On a tie, the earlier visible item wins. An empty visible list gives null, which becomes
        // index 0.
        return layoutInfo.visibleItemsInfo
            .minByOrNull { abs(it.offset - target) }
            ?.index ?: 0
    }
}
