/*
 * Wraps one inflated list row and, only once at construction, hands its nested list widget the
 * lifecycle owner, the section map and the three callbacks, then clears its countdown timer.
 * Because this wiring happens only in init, a recycled holder keeps the values it was created
 * with; later binds change the data it shows, not its listeners.
 */
package com.evleno.ndn_sdk.ng.view.view_holder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.server_response.InventoryItem
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.databinding.ListBindingBase
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback

class NdnListItemViewHolder(val ndnListViewItem: ListBindingBase,
                            val lifecycleOwner: LifecycleOwner,
                            val sectionMap: Map<*, *>?,
                            val widgetClickListener: WidgetCallback?,
                            val visitorListener: ImpressionCallback?,
                            val errorLogListener: ErrorCallbacks?): RecyclerView.ViewHolder(ndnListViewItem.root) {
    val ndnListWidget = ndnListViewItem.listWidget
    init {
        ndnListWidget.setLifeCycle(lifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        ndnListWidget.setSectionMap(sectionMap as Map<String, InventoryItem>?)
        ndnListWidget.setWidgetClickListener(widgetClickListener)
        ndnListWidget.setVisitorListener(visitorListener)
        ndnListWidget.setErrorLogListener(errorLogListener)
        ndnListWidget.setCountDownTimer(null)
    }
}
