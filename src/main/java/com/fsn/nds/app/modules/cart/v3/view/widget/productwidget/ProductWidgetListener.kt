package com.fsn.nds.app.modules.cart.v3.view.widget.productwidget

import com.fsn.nds.app.objects.Product

/**
 * Clicks on a product widget card: simple products and the others go to separate callbacks, each
 * with the widget's name.
 */
interface ProductWidgetListener {
    fun onProductClick(product: Product, widgetName: String)

    fun onSimpleProductClick(product: Product, widgetName: String)
}
