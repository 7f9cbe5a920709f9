/*
 * Packages OrderConfirmationDetailView and its arguments as a composable value. The constructor
 * stores the modifier, view model, title, and back and retry callbacks, and invoke passes them
 * through unchanged. Both mode branches make the same call, so callers get the same detail view
 * whatever mode they pass.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OrderConfirmationContentLambda(
    modifier: Modifier,
    model: OrderConfirmationViewModel,
    title: String,
    onBack: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    private val mode: Int
) : @Composable () -> Unit {
    private val modifier: Modifier = modifier
    private val viewModel: OrderConfirmationViewModel = model
    private val title: String = title
    private val onBack: (Any?) -> Unit = onBack
    private val onRetry: (Any?) -> Unit = onRetry
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> OrderConfirmationDetailView(
                modifier = modifier,
                model = viewModel,
                title = title,
                onBack = onBack,
                onRetry = onRetry
            )
            else -> OrderConfirmationDetailView(
                modifier = modifier,
                model = viewModel,
                title = title,
                onBack = onBack,
                onRetry = onRetry
            )
        }
    }
}
