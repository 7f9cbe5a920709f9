package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import com.fsn.nds.app.modules.cart.v3.model.CartProduct

interface CartItemListener{
    /**
     * action is an int code, such as a GiftActions constant.
     */
    fun onItemAction(item : CartProduct,action: Int)
}
