/*
 * Final-price tap listener that passes the product given at construction, not the card's current
 * product, to onProductAction with code 12.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view

import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.widgets.PriceViewV2

class PriceActionListener(private val cardView: RevampProductCardView, private val model: CartProduct) : PriceViewV2.FinalPriceClickListener {
    override fun onFinalPriceClicked() {
        cardView.onProductAction(model, 12, null, null)
    }
}
