/*
 * Inflates the product widget row without attaching it to the parent. It exposes the row's
 * ProductWidgetView and an optional action listener, which ProductWidgetAdapterListener reads on
 * each click.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetView

internal class ProductWidgetViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    public val listener: ProductActionListener?
) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.cart_v3_list_item_product_widget,
            parent,
            false
        )
    ) {
    /**
     * Looked up once when the holder is built, so every bind reuses this view instead of searching
     * the tree again.
     */
    public val productWidgetView = itemView.findViewById<ProductWidgetView>(R.id.product_widget_view)

}
