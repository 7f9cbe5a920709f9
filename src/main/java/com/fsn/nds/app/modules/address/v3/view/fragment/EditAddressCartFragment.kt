/*
 * Edit-address variant used with the cart: updateCart refetches the cart for the hosting activity
 * and observes it with LoadingObserver. Type 0 watches the cart data, which finishes the activity
 * once an address is present, and type 1 watches loading events.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels

class EditAddressCartFragment : EditAddressFragment() {
    private var cartViewModel: CartScreenViewModel? = null
    override fun updateCart() {
        cartViewModel = CartViewModels().getCartViewModel(requireActivity())
        cartViewModel?.fetchCart()
        cartViewModel?.cartState?.observe(viewLifecycleOwner, LoadingObserver(this, DEFAULT_INDEX))
        cartViewModel?.loadingState?.observe(viewLifecycleOwner, LoadingObserver(this, 1))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
