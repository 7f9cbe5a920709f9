/*
 * Shows a collapsible group of out-of-stock cart products. Taps on the dropdown icon or on the
 * action text flip expanded and show or hide itemGroup to match. showRemoveButton resets the row
 * to collapsed with both controls visible. bindItems fills the inner list with a fresh
 * OutOfStockAdapter on each call.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData
import com.fsn.nds.app.modules.cart.v3.view.CartProductCallbacks
import com.fsn.nds.app.modules.cart.v3.view.adapter.OutOfStockAdapter
import com.fsn.nds.databinding.OutOfStockLayoutBinding
import com.fsn.rateandreview.utils.extension.setVisible

internal class CartItemGroupViewHolder(
        val binding: OutOfStockLayoutBinding,
        val actionListener: CartProductCallbacks?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Mirrors itemGroup visibility. Starting from false, one tap makes it true and shows the
     * group, and a second tap hides it again.
     */
    var expanded = false

    var cartItem: OutOfStockData? = null

    private val lazyActions : Lazy<List<String>> = lazy {
        OOSAction.getPossibleOOSActions(cartItem?.errorType)
    }

    var pendingAction = CartItemAction.REMOVE

    init {
        binding.dropdownIcon.setOnClickListener {
            expanded = !expanded
            binding.itemGroup.setVisible(expanded)
        }

        // Toggles the group like the icon does, and also resets pendingAction to REMOVE on every
        // tap.
        binding.actionText.setOnClickListener {
            pendingAction = CartItemAction.REMOVE
            expanded = !expanded
            binding.itemGroup.setVisible(expanded)
        }

        binding.oosProductList.apply {
            // Adds the decoration only while the list has none, so it is never stacked twice.
            if (itemDecorationCount == 0) {
                addItemDecoration(BlankItemDecoration())
            }
        }
    }

    fun showRemoveButton() {
        binding.actionText.text = "Remove"
        expanded = false
        binding.itemGroup.setVisible(false)
        binding.dropdownIcon.setVisible(true)
        binding.actionText.setVisible(true)
    }

    fun bindItems(items: List<CartProduct>?) {
        // Null or empty input hides the group and keeps whatever adapter the list already had.
        if (items.isNullOrEmpty()) {
            binding.itemGroup.setVisible(false)
            return
        }

        binding.oosProductList.adapter = OutOfStockAdapter().apply {
            this.items = items
            notifyDataSetChanged()
            onItemClick = {
            }
        }
    }
}
