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
     * Keyed by product id, so a selection stays with its product when positions shift; insertion
     * order is kept.
     */
    val selectedProducts2 = LinkedHashMap<String, Product>()
    fun toggleSelection(position: Int) {
        // A null item is ignored; a non-Product item fails the cast.
        val product = items[position] as Product?
        if (product == null) {
            return
        }
        // Tapping again removes the product, so each tap flips its selection.
        if (selectedProducts2.containsKey(product.id)) selectedProducts2.remove(product.id) else selectedProducts2[product.id] =
            product
        // Only this row is rebound to redraw its border and checkbox.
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

    override fun bindProduct(holder: ProductListAdapter.ProductViewHolder, data: Product?, position: Int) {
        super.bindProduct(holder, data, position)
        // data must not be null. Both branches set the border and checkbox, so a recycled holder
        // never keeps a stale selection.
        if (selectedProducts2.containsKey(data!!.id)) {
            if (holder.borderView != null) holder.borderView.visibility = View.VISIBLE
            if (holder.btnWishlistToggle != null) holder.btnWishlistToggle.setImageResource(
                R.drawable.ic_checkbox_checked_black
            )
        } else {
            if (holder.borderView != null) holder.borderView.visibility = View.GONE
            if (holder.btnWishlistToggle != null) holder.btnWishlistToggle.setImageResource(
                R.drawable.ic_checkbox_unchecked
            )
        }
    }

    override fun createViewHolder(v: View): ProductListAdapter.ProductViewHolder {
        val viewHolder: ProductListAdapter.ProductViewHolder = super.createViewHolder(v)
        // Not clickable, so the toggle does not consume taps and selection stays with the row.
        if (viewHolder.btnWishlistToggle != null) viewHolder.btnWishlistToggle.isClickable = false
        viewHolder.txtDesignerName.maxLines = 2
        if (viewHolder.borderView != null) {
            // Assumes the border view sits inside a ConstraintLayout; otherwise the cast throws.
            val params: ConstraintLayout.LayoutParams = viewHolder.borderView.getLayoutParams() as ConstraintLayout.LayoutParams
            if (viewHolder.parentContainer != null) {
                params.bottomToBottom = viewHolder.parentContainer.id
            }
            // 6 dp converted to pixels for the current screen density.
            params.bottomMargin = AppUtils.dpToPx(6)
            viewHolder.borderView.setLayoutParams(params)
        }
        return viewHolder
    }
}
