/*
 * Click handler that passes the quantity minus or plus one to the callback, only while the result
 * stays between 0 and maxQuantity. For example, quantity 5 with max 5 does nothing on increment.
 */
package com.fsn.nds.app.ui.commonviews

class QuantityStepAction(private val quantity: Int, private val maxQuantity: Int, private val onQuantityChange: (Int) -> Unit, private val action: Int) : () -> Unit {
    // Action 0 decrements, any other action increments.
    override operator fun invoke() {
        when (action) {
            0 -> if (quantity > 0) {
                onQuantityChange(quantity - 1)
            }
            else -> if (quantity < maxQuantity) {
                onQuantityChange(quantity + 1)
            }
        }
    }
}
