package com.fsn.nds.app.modules.pdp.brandbook

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.fsn.nds.app.modules.orders.v3.presentation.ScrollPastThresholdAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ScrollToTopVisibilityEffect(
    private val listState: LazyListState,
    private val visibleState: MutableState<Boolean>,
    private val threshold: Int
) {
    /**
     * Suspends until the emitted index exceeds 0, sets visibility once, then returns. With
     * threshold 5, index 3 gives true and index 7 gives false.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        snapshotFlow(ScrollPastThresholdAction(listState, 1))
            .first(FirstItemScrolledPredicate()::invoke)
            .let { visibleState.value = it < threshold }
    }
}
