package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.OnPositionChangedListener

/**
 * A tapped product highlight card of the quick view carousel is scrolled fully into view.
 */
class ProductDescriptionQuickViewListener(private val sheet: ProductDescriptionBottomSheet) : OnPositionChangedListener {
    override fun onPositionChanged(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            sheet.binding.bannerView.recyclerView.smoothScrollToPosition(position)
        }
    }
}
