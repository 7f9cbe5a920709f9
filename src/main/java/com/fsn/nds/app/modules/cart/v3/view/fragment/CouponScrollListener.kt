package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils

/**
 * Scrolling of [CouponFragment]'s coupon list: when the user starts dragging the list, the soft
 * keyboard of the coupon-code input is hidden (as the list adapter does when a code is applied).
 */
class CouponScrollListener(private val fragment: CouponFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AppUtils.hideSoftInputForView(fragment.context, recyclerView)
        }
    }
}
