/*
 * Acts as a (Composer, Int) lambda that calls OrderDetailComponent with the stored data and
 * listener; the incoming changed value is ignored.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composer
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailData

class ContentLambda(
    private val viewModel: OrderDetailData,
    private val listener: () -> Unit,
    private val updatedProperties: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Both variants restart the same composable with the forced-recompose bit set
        when (variant) {
            // With updatedProperties 6 the call receives 7, and with 7 it stays 7.
            0 -> OrderDetailComponent(viewModel, listener, composer, updatedProperties or 1)
            else -> OrderDetailComponent(viewModel, listener, composer, updatedProperties or 1)
        }
    }
}
