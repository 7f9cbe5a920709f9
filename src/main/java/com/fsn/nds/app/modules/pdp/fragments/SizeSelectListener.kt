package com.fsn.nds.app.modules.pdp.fragments

import com.fsn.nds.app.modules.pdp.adapter.ProductSelectionListener
import com.fsn.nds.app.objects.Product

/**
 * Size row of the PDP: a picked (or kept) size is bound as the shown product and recorded as the
 * selected size, as the size sheet's result does (ProductDescriptionObserver2).
 */
class SizeSelectListener(
    private val fragment: ProductDescriptionFragment,
    private val sizeOptions: List<Product>
) : ProductSelectionListener<Product> {

    override fun onItemSelected(position: Int, item: Product) {
        onProductClick(item)
        onProductSelect(item)
    }

    override fun onSelectionCleared() {
        fragment.selectedSize = null
    }

    override fun onProductClick(product: Product) {
        fragment.bindProduct(product, "sizeSelector", true)
    }

    override fun onProductSelect(product: Product) {
        if (sizeOptions.contains(product)) fragment.updateSelectedSize(product)
    }
}
