/*
 * Handles a click on a PlpProductAdapter row according to handlerType. With 0, the row's product
 * goes to clickListener.onProductAction with false, but only if it has similar items. Any other
 * value passes the adapter position and the product to itemSelectedAction.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View

class ProductClickHandler(
    private val viewHolder: PlpProductAdapter.PlpViewHolder,
    private val adapter: PlpProductAdapter,
    private val handlerType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (handlerType) {
            0 -> {
                // -1 is RecyclerView.NO_POSITION, meaning the holder is unbound or being removed,
                // so the click is dropped.
                val position = viewHolder.bindingAdapterPosition
                if (position > -1) {
                    val productPosition = adapter.getDataPosition(position)
                    // getDataPosition maps the adapter position to an index into items, and
                    // out-of-range results are ignored instead of indexed.
                    if (productPosition >= 0 && productPosition < adapter.items.size) {
                        val product = adapter.items[productPosition]
                        if (!product.getHasSimilarItems()) return
                        if (adapter.clickListener != null) {
                            adapter.clickListener?.onProductAction(product, false)
                        }
                    }
                }
            }

            else -> {
                val currentPosition = viewHolder.bindingAdapterPosition
                if (currentPosition > -1) {
                    val dataPosition = adapter.getDataPosition(currentPosition)
                    if (dataPosition < 0 || dataPosition >= adapter.items.size) return
                    val product = adapter.items[dataPosition]
                    // The adapter position, not the data position, is passed on.
                    adapter.itemSelectedAction?.invoke(currentPosition, product)
                }
            }
        }
    }
}
