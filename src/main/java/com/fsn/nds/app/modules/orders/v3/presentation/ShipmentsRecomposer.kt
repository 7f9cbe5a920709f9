/*
 * Wraps the section's OrderDetailsBottomSheetContent as a no-argument composable so it can be
 * passed where a composable lambda is expected.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composable

internal class ShipmentsRecomposer(private val section: OrderDetailsBottomSheet) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        section.OrderDetailsBottomSheetContent()
    }
}
