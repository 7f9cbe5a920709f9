package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable

/**
 * Calls [QuantityStepper] with the given values.
 *
 * @param quantity The current quantity value.
 * @param minimumQuantity The minimum allowed quantity.
 * @param maxQuantity The maximum allowed quantity.
 * @param onQuantityChange Callback function that is invoked when the quantity value is changed.
 */
@Composable
fun QuantityStepperContent(
    quantity: Int,
    minimumQuantity: Int,
    maxQuantity: Int,
    onQuantityChange: (Int) -> Unit
) {
    // Arguments are positional, so reordering QuantityStepper's Int parameters would silently swap
    // the bounds.
    QuantityStepper(
        quantity,
        minimumQuantity,
        maxQuantity,
        onQuantityChange
    )
}
