package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import com.fsn.nds.app.modules.cart.v3.model.CartProduct

interface CartItemListener{
    /**
     * action is an int code, such as a GiftActions constant. The free sample row sends no item.
     */
    fun onItemAction(item : CartProduct?,action: Int)

    /**
     * A tap on a gift row: restricted products and those whose minimum quantity is 13 send
     * action 1, all others 13 (the rule of the ClickHandler kinds 23/24 of these holders).
     */
    fun onItemClick(item: CartProduct) {
        onItemAction(item, if (item.isRestricted() || item.getMinQuantity() == 13) 1 else 13)
    }
}
