/*
 * Wraps a ProductActionListener and passes each callback, with its arguments unchanged, to the
 * target. Only onProductClicked adds a step: after the target has handled the click, it closes the
 * sheet. The wrapper keeps no state of its own beyond the two references it is given.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.BooleanCallback
import com.fsn.nds.app.utils.ProductActionListener

/**
 * Product list events of [ViewSimilarBottomSheet] passed on to the fragment that opened it. A product
 * click leaves the similar-products sheet (the target fragment opens the product).
 */
class ForwardingProductListener(
    private val target: ProductActionListener,
    private val sheet: ViewSimilarBottomSheet
) : ProductActionListener {
    override fun onProductClicked(position: Int, product: Product?, sourceField: String?) {
        // The target acts first and the sheet closes after. dismissAllowingStateLoss still closes
        // the sheet when the click arrives after the fragment state has been saved, where a plain
        // dismiss would throw.
        target.onProductClicked(position, product, sourceField)
        sheet.dismissAllowingStateLoss()
    }

    override fun onProductSelected(product: Product?) = target.onProductSelected(product)

    override fun onProductViewed(product: Product?, sourceField: String?) = target.onProductViewed(product, sourceField)

    /**
     * The callback is passed through untouched, so the target alone decides when to report the
     * result.
     */
    override fun onAddToCart(sourceField: String?, product: Product?, position: Int, actionCallback: BooleanCallback<*>?) =
        target.onAddToCart(sourceField, product, position, actionCallback)

    override fun onSearchSubmitted(query: String?, marker: String?) = target.onSearchSubmitted(query, marker)

    override fun onQueryChanged(query: String?, marker: String?) = target.onQueryChanged(query, marker)

    override fun onWishlistToggled(searchTerm: String?, product: Product?, wishListSearchConstant: String?, state: Boolean) =
        target.onWishlistToggled(searchTerm, product, wishListSearchConstant, state)
}
