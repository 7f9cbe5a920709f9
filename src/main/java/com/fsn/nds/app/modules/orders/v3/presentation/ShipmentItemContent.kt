/*
 * Supplies item content for a lazy list of shipments: each index renders the section's ItemCard
 * for that shipment together with the shared order.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.Shipment

internal class ShipmentItemContent(
    private val shipments: List<Shipment>,
    private val section: OrderDetailsBottomSheet,
    private val order: Order,
) :
    @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy list's index must be below shipments.size or the lookup throws, and the scope
        // receiver goes unused.
        val shipment = shipments[index]
        section.ItemCard(shipment, order)
    }

}
