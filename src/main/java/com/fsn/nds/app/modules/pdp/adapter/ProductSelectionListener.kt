/*
 * Adds product click and product select callbacks to SelectionListener.
 */
package com.fsn.nds.app.modules.pdp.adapter

import com.fsn.nds.app.objects.Product

interface ProductSelectionListener<T> : SelectionListener<T> {
    fun onProductClick(product: Product)

    fun onProductSelect(product: Product)
}
