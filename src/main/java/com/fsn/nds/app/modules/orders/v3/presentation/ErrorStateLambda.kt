/*
 * Wraps the order confirmation toolbar as a stored composable. The constructor captures the view
 * model, the title and two callbacks, and invoke renders orderConfirmationToolBarView with them,
 * passing onClick as the retry handler. Every mode value leads to the same call with the same
 * arguments.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composable

class ErrorStateLambda(
    viewModel: OrderConfirmationViewModel,
    title: String,
    onClick: (Any?) -> Unit,
    onBack: () -> Unit,
    private val mode: Int
) : @Composable () -> Unit {
    private val viewModel: OrderConfirmationViewModel = viewModel
    private val title: String = title
    private val onClick: (Any?) -> Unit = onClick
    private val onBack: () -> Unit = onBack
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> orderConfirmationToolBarView(
                model = viewModel,
                title = title,
                onRetry = onClick,
                onBack = onBack
            )
            else -> orderConfirmationToolBarView(
                model = viewModel,
                title = title,
                onRetry = onClick,
                onBack = onBack
            )
        }
    }
}
