/*
 * Reads a LazyListState on demand, and the mode picks what it returns as Any, so callers must
 * cast.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.lazy.LazyListState
import com.fsn.rateandreview.utils.dpToPx

class ScrollPastThresholdAction (lazyScrollState: LazyListState, private val mode: Int) : () -> Any {
    private val lazyScrollState: LazyListState = lazyScrollState
    override fun invoke(): Any {
        return when (mode) {
            // Mode 0 yields true once the list has moved past its first item or more than 16 dp
            // into it; for example, index 0 with a 20 dp offset gives true. Other modes yield the
            // visible item count.
            0 -> lazyScrollState.firstVisibleItemIndex > 0 || lazyScrollState.firstVisibleItemScrollOffset > dpToPx(16)
            else -> lazyScrollState.layoutInfo.visibleItemsInfo.size
        }
    }
}
