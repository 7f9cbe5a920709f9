package com.fsn.nds.app.modules.orders.fragments

import android.view.View
import android.view.ViewGroup
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper

/**
 * Shows the NDN banner of the order confirmation screen: once the inventory ids arrive, the
 * real estate view of the first id is put into [container] and bound.
 */
class OrderNdnBannerListener(
    private val fragment: OrderConfirmationFragment,
    private val container: ViewGroup?,
) : NdnComponentManagerHelper.InventoryIdsListener {

    override fun onSectionIdsUpdated(sectionIds: HashMap<*, *>?) {
        val inventoryId = sectionIds?.get(0) as String? ?: return
        val helper = fragment.ndnComponentManager ?: return
        val view = helper.fetchRealEstateView(inventoryId) ?: return
        container?.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            it.addView(view)
            it.visibility = View.VISIBLE
            helper.bindView(view, inventoryId)
        }
    }
}
