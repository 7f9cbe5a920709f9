/*
 * Turns clicks from a product widget into calls on the owning holder's listener. Each call wraps
 * the Product in a ProductCartItem and passes an int action code and the widget title. When the
 * listener is null, nothing is sent.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper
import com.fsn.nds.app.modules.cart.v3.model.mapper.ProductCartItem
import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetListener
import com.fsn.nds.app.objects.Product

internal class ProductWidgetAdapterListener(private val holder: ProductWidgetViewHolder) :
    ProductWidgetListener {

    override fun onSimpleProductClick(product: Product, widgetTitle: String) {
        holder.listener?.let {
            CartItemToProductMapper()
            it.onProductActionWithoutData(ProductCartItem(product), 4, widgetTitle)
        }
    }

    override fun onProductClick(product: Product, widgetTitle: String) {
        holder.listener?.let {
            CartItemToProductMapper()
            // A Simple product sends 5 and any other type sends 0, while onSimpleProductClick
            // always sends 4.
            it.onProductActionWithoutData(ProductCartItem(product),
                if(product.type== Product.ProductType.Simple) 5 else 0, widgetTitle)
        }
    }
}
