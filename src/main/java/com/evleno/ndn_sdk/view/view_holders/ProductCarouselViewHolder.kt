/*
 * Sets up one horizontal product carousel row. The constructor finds the row's RecyclerView, lays
 * it out horizontally with spacing, and attaches a HorizontalListWidgetAdapter fed with the
 * callbacks, section map and title it receives. The adapter is registered on the lifecycle owner's
 * lifecycle, so it gets that lifecycle's events while registered.
 */
package com.evleno.ndn_sdk.view.view_holders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.NdnSdk.WishlistProvider
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetAdapter

class ProductCarouselViewHolder(
        itemView: View,
        lifecycleOwner: LifecycleOwner?,
        recycledViewPool: RecyclerView.RecycledViewPool?,
        widgetCallback: WidgetCallback?,
        impressionCallback: ImpressionCallback?,
        sectionMap: LinkedHashMap<String, Any>?,
        sectionTitle: String?,
        errorCallbacks: ErrorCallbacks?,
        wishlistProvider: WishlistProvider?
) : BaseViewHolder(itemView) {

    val recyclerView: RecyclerView = itemView.findViewById(R.id.product_widget_recycler_view)
    val adapter: HorizontalListWidgetAdapter

    init {
        recyclerView.addItemDecoration(SpacingDecoration(itemView.context, 15, 0.67f, errorCallbacks))
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Sharing the pool passed in lets item views be reused across carousels that receive the
        // same pool.
        recyclerView.setRecycledViewPool(recycledViewPool)
        recyclerView.setHasFixedSize(true)
        // With no item animator, item changes are drawn without animation.
        recyclerView.itemAnimator = null
        adapter = HorizontalListWidgetAdapter(
                recyclerView,
                impressionCallback,
                widgetCallback,
                sectionMap as Map<String, InventoryItem>?,
                sectionTitle)
        adapter.lifecycleOwner = lifecycleOwner
        lifecycleOwner?.lifecycle?.addObserver(adapter)
        adapter.errorLogger = errorCallbacks
        wishlistProvider?.let {
            // wishlistedIds is read once, at construction.
            adapter.wishlistIds = it.wishlistedIds
        }

        // The adapter is attached only after it is fully configured.
        recyclerView.adapter = adapter
    }

}
