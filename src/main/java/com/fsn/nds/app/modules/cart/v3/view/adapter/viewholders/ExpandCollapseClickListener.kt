/*
 * Handles the clicks on a cart item group row, using one listener class for two actions chosen by
 * an integer. Action 0 expands or collapses the group and flips the owner's expanded flag. Any
 * other action reports to the owner's action listener, choosing the report by the owner's pending
 * action.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.rateandreview.utils.extension.setVisible

internal class ExpandCollapseClickListener(
    private val owner: CartItemGroupViewHolder,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The arrow rotates to 180 when the group opens and back to 0 when it closes, so
                // its angle always follows the expanded flag that is flipped after both branches.
                if (owner.expanded) {
                    view.animate().rotation(0f).setDuration(300).start()
                    owner.binding.itemGroup.setVisible(false)
                } else {
                    owner.binding.itemGroup.setVisible(true)
                    view.animate().rotation(180f).setDuration(300).start()
                }
                owner.expanded = !owner.expanded
            }

            else -> {
                // For a pending removal, the bound item's products are sent, or an empty list when
                // no item is bound.
                if (owner.pendingAction == CartItemAction.REMOVE) {
                    @Suppress("UNCHECKED_CAST")
                    owner.actionListener?.onProductsLoaded(
                        (owner.cartItem?.items ?: emptyList()) as List<CartProduct>
                    )
                } else {
                    // Without a bound cartItem there is no event type to report.
                    owner.cartItem?.errorType?.let { owner.actionListener?.onCartEvent(it) }
                }
            }
        }
    }
}
