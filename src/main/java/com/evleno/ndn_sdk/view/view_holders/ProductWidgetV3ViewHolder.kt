/*
 * Configures the NdnProductWidgetV3 inside a row once, at construction, passing it the lifecycle
 * owner, the impression, click and error callbacks, the section map and the wishlist ids.
 */
package com.evleno.ndn_sdk.view.view_holders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3

/**
 * View holder hosting a single NdnProductWidgetV3.
 */
class ProductWidgetV3ViewHolder(
    itemView: View,
    owner: LifecycleOwner?,
    widgetCallback: WidgetCallback?,
    impressionCallback: ImpressionCallback?,
    errorCallbacks: ErrorCallbacks?,
    wishlistIds: ArrayList<String>?,
    widgetSectionMap: Map<String, Any>?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * This lookup is nullable: if the layout has no such view, every setup step below is skipped.
     */
    val productWidget: NdnProductWidgetV3? = itemView.findViewById(R.id.product_v3_widget)
    init {
        productWidget?.also {
            // The cast is unchecked, so entries that are not InventoryItem fail only when read.
            @Suppress("UNCHECKED_CAST")
            it.setWidgetSectionMap(widgetSectionMap as Map<String, InventoryItem>?)
            it.setViewLifeCycle(owner)
            it.setVisitorListener(impressionCallback)
            it.setWidgetClickListener(widgetCallback)
            it.setErrorLogListener(errorCallbacks)
            // A null list leaves the widget's wishlist ids unset rather than cleared.
            wishlistIds?.let { ids ->
                it.setProductWishListIds(ids)
            }
        }
    }
}
