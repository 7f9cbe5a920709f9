package com.fsn.nds.app.modules.pdp

import com.fsn.nds.app.objects.Product

/**
 * Callbacks for product selection on the product detail page.
 *
 */
interface PdpSelectionCallback {

    /**
     * Called when a product variant is selected.
     *
     * @param product   The selected product variant.
     * @param productId The identifier of the selected variant.
     */
    fun onProductVariantSelected(product: Product, productId: String)

    /**
     * Returns whether the given selection is valid.
     *
     * @param size The selected size.
     * @param pid      The product ID.
     * @return `true` if the selection is valid, `false` otherwise.
     */
    fun isValidSelection(size: String?, pid: String?): Boolean

    /**
     * Called when a product is selected.
     *
     * @param product The product that was selected.
     */
    fun onProductSelected(product: Product)


}
