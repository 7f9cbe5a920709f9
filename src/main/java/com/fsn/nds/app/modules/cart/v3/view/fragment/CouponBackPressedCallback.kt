package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.activity.OnBackPressedCallback

/**
 * Routes the activity's back press to [CouponFragment.navigateBack], which removes this callback
 * before navigating up.
 */
class CouponBackPressedCallback(val fragment: CouponFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.navigateBack()
    }
}
