/*
 * Wishlist product adapter with multi-select. toggleSelection adds or removes the tapped product
 * in selectedProducts2 and redraws that row. bindProduct then draws a border and a checked box for
 * selected items. createProductViewHolder makes the toggle icon non-clickable and pins the border
 * to the card's bottom.
 */
package com.fsn.nds.app.modules.wishlist.adapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.objects.Product

class WishlistProductAdapter : WishlistAdapter {
    /**
     * Keyed by product id, so a product is selected at most once, and insertion order is kept.
     */
    val selectedProducts2 = LinkedHashMap<String, Product>()
    fun toggleSelection(position: Int) {
        // A null item at the position leaves the selection unchanged and skips the redraw.
        val product = items[position] as Product?
        if (product == null) {
            return
        }
        // Toggling the same product twice removes it again, so the map holds only currently
        // selected items.
        if (selectedProducts2.containsKey(product.id)) selectedProducts2.remove(product.id) else selectedProducts2[product.id] =
            product
        notifyItemChanged(position)
    }

    constructor(context: Context, adapterType: ProductListAdapter.LayoutType) : super(
        context,
        adapterType,
        false,
        true,
        false,
        2,
        false
    )

    override fun bindProduct(holder: ProductListAdapter.ProductViewHolder, product: Product, position: Int) {
        super.bindProduct(holder, product, position)
        // Both branches set the border and checkbox, so a recycled holder never keeps a stale
        // selection.
        val borderView = holder.borderView
        val toggle = holder.btnWishlistToggle
        if (selectedProducts2.containsKey(product.id)) {
            borderView?.visibility = View.VISIBLE
            toggle?.setImageResource(R.drawable.ic_checkbox_checked_black)
        } else {
            borderView?.visibility = View.GONE
            toggle?.setImageResource(R.drawable.ic_checkbox_unchecked)
        }
    }

    override fun createProductViewHolder(view: View): ProductListAdapter.ProductViewHolder {
        val viewHolder: ProductListAdapter.ProductViewHolder = super.createProductViewHolder(view)
        // The toggle only displays selection state; bindProduct decides which checkbox image it
        // shows.
        viewHolder.btnWishlistToggle?.isClickable = false
        viewHolder.txtDesignerName?.maxLines = 2
        val borderView = viewHolder.borderView
        if (borderView != null) {
            // The border view must sit in a ConstraintLayout, since this cast throws otherwise.
            val params: ConstraintLayout.LayoutParams = borderView.layoutParams as ConstraintLayout.LayoutParams
            val parentContainer = viewHolder.parentContainer
            if (parentContainer != null) {
                // Without a parent container the bottom constraint stays as inflated, but the 6 dp
                // margin is still applied.
                params.bottomToBottom = parentContainer.id
            }
            params.bottomMargin = AppUtils.dpToPx(6)
            borderView.layoutParams = params
        }
        return viewHolder
    }
}
