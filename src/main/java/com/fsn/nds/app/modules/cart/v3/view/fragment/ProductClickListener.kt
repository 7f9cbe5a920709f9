/*
 * Passes a regular product tap in the similar-products sheet to the sheet's onItemClick and then
 * dismisses the sheet, while simple-product taps are ignored.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import com.fsn.nds.app.modules.cart.v3.view.widget.productwidget.ProductWidgetListener
import com.fsn.nds.app.objects.Product

class ProductClickListener(val similarProductsFragment: ViewSimilarBottomSheet) : ProductWidgetListener {
	
	override fun onProductClick(product: Product, widgetName: String) {
		val productClickListener = similarProductsFragment.onItemClick
		// onItemClick must be set before any tap, or the !! throws.
		productClickListener!!.invoke(product)
		similarProductsFragment.dismissAllowingStateLoss()
	}
	
	override fun onSimpleProductClick(product: Product, widgetName: String) {}
	
}
