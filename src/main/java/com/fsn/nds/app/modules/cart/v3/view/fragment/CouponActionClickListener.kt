package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.View

/**
 * Button clicks of [CouponFragment]: kind 0 is the login button shown to guests, kind 1 the
 * "Ok, Got It" button of the no-coupon state, which leaves the screen.
 */
class CouponActionClickListener(private val fragment: CouponFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // showLoginDialog reads neither argument
            0 -> fragment.showLoginDialog(0, "")
            else -> fragment.navigateBack()
        }
    }
}
