/*
 * Sets a scroll-to-top button's visibility once, after the list first reports a positive value.
 * The value is compared with the threshold: with threshold 5, a value of 3 makes the button
 * visible and a value of 7 hides it.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.fsn.nds.app.modules.orders.v3.presentation.ScrollPastThresholdAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ScrollToTopVisibilityEffect(
    private val listState: LazyListState,
    private val visibleState: MutableState<Boolean>,
    private val threshold: Int
) {
    /**
     * Suspends until a positive value arrives. The `as Int` cast throws ClassCastException on any
     * other type.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Mode 1 of the action yields the visible item count, an Int.
        snapshotFlow(ScrollPastThresholdAction(listState, 1))
            .map { it as Int }
            .first { FirstItemScrolledPredicate()(it) }
            .let { visibleState.value = it < threshold }
    }
}
