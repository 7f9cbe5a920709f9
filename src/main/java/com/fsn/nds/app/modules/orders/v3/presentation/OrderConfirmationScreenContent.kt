/*
 * Composable wrapper that forwards its constructor arguments to OrderConfirmationDetailContent,
 * passing onDismiss as the punch-out action handler and passing the list state and retry callback
 * positionally.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

class OrderConfirmationScreenContent(
    private val viewModel: OrderConfirmationViewModel,
    private val onAction: (Actions) -> Unit,
    private val onDismiss: (Actions) -> Unit,
    private val listState: LazyListState,
    private val onRetry: (Actions) -> Unit,

    ) {
    @Composable
    operator fun invoke() {
        OrderConfirmationDetailContent(
            viewModel = viewModel,
            onAction = onAction,
            onPunchOutActions = onDismiss,
            listState,
            onRetry
        )
    }
}
