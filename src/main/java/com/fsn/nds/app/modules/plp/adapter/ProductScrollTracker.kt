/*
 * Logs an image-swipe event each time the tracked list comes to rest, using the first fully
 * visible position as the image index. Each product id seen for the first time goes into the
 * adapter's shared selectedProducts, and tracking data is refreshed at that moment. Because it
 * reads state from both the adapter and the holder, one listener serves one holder.
 */
package com.fsn.nds.app.modules.plp.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.Product

class ProductScrollTracker(
    private val recyclerView: RecyclerView,
    private val adapter: PlpProductAdapter,
    private val holder: PlpProductAdapter.PlpViewHolder
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast throws if the layout manager is not a LinearLayoutManager. It reads the
            // list passed to the constructor, not the callback's argument.
            val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
            val completelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()


            val product =
                adapter.items.getOrNull(adapter.getDataPosition(holder.bindingAdapterPosition)) as Product?
            if (!adapter.selectedProducts.contains(holder.imageAdapter?.product?.id ?: "")) {
                adapter.selectedProducts.add(
                    holder.imageAdapter?.product?.id ?: ""
                )
                adapter.trackingData = adapter.trackingProvider?.getTrackingData()
            }

            // pageNumber is the number of distinct ids recorded so far, so it grows only on a
            // first swipe of a product.
            MixpanelEvents.trackImageSwiped(
                holder.imageAdapter?.product?.id ?: "", completelyVisibleItemPosition,
                product, adapter.trackingProvider?.getSource(),null,
                isMagnifier = false, plpMXData = adapter.trackingData, isHybrid = adapter.trackingProvider?.isEnabled(),
                pageNumber = adapter.selectedProducts.size, searchQuery = adapter.trackingProvider?.getTitle()
            )

        }
    }
}
