/*
 * Click listener whose behaviour is fixed by the action given at construction. Action 0 passes the
 * card's product to onProductAction with code 10 when useAltAction is set, otherwise with code 0.
 * Any other action passes the product with code 9.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view

import android.view.View

class ProductCardClickListener2(private val cardView: RevampProductCardView, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val product = cardView.product
                // Nothing happens when the product is null or its minimum quantity is 21 or 4.
                if (product != null
                    && product.getMinQuantity() != 21
                    && product.getMinQuantity() != 4
                ) {
                    if (cardView.useAltAction) {
                        cardView.onProductAction(product, 10, null, null)
                    } else {
                        cardView.onProductAction(product, 0, null, null)
                    }
                }
            }

            else -> {
                val product1 = cardView.product
                if (product1 != null) {
                    cardView.onProductAction(product1, 9, null, null)
                }
            }
        }
    }
}
