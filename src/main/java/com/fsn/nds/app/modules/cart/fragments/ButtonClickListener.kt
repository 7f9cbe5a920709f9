/*
 * Routes clicks from the wishlist bottom sheet's views by a fixed index: every branch dismisses
 * the sheet, and indexes other than 0 may also report an action code.
 */
package com.fsn.nds.app.modules.cart.fragments

import android.view.View

class ButtonClickListener(
    private val owner: CartRemoveAddWishlistBottomSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                owner.dismissAllowingStateLoss()
                owner.requireContext()
            }

            // Index 1 reports action code 2, while any index other than 0 or 1 reports code 1.
            1 -> {
                owner.dismissAllowingStateLoss()
                if (owner.cartItem != null) {
                    owner.dismissWithResult(2)
                }
            }

            else -> {
                owner.dismissAllowingStateLoss()
                owner.dismissWithResult(1)
            }
        }
    }
}
