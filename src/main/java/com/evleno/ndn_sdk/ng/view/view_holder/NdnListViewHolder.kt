/*
 * Builds one list section: it sets up the section's inner RecyclerView with a vertical layout, an
 * optional shared view pool and no item animations, then creates its own NdnListWidgetItemAdapter.
 * The adapter gets the click, impression and error listeners, the lifecycle owner, the section map
 * and the optional video callback before it is attached, so the rows it creates later receive
 * them. The adapter starts with no data and shows no rows until the caller passes a widget model
 * to it through the exposed adapter property.
 */
package com.evleno.ndn_sdk.ng.view.view_holder

import android.graphics.Rect
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.databinding.SectionBindingBase
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.view.adapter.NdnListWidgetItemAdapter
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback

class NdnListViewHolder(ndnListViewWidget: SectionBindingBase,
                        val lifecycleOwner: LifecycleOwner?,
                        pool: RecyclerView.RecycledViewPool?,
                        parentRect: Rect?,
                        helper: Gson?,
                        val sectionMap: LinkedHashMap<*, *>?,
                        private val widgetClickListener: WidgetCallback?,
                        private val visitorListener: ImpressionCallback?,
                        private val errorLogListener: ErrorCallbacks?,
                        private val videoWidget: PlaybackCallback?
): RecyclerView.ViewHolder(ndnListViewWidget.root) {
    val binding = ndnListViewWidget
    val recyclerView: RecyclerView = binding.listRecycler
    /**
     * Each section holder owns a separate adapter instance.
     */
    val adapter = NdnListWidgetItemAdapter()

    init {
        recyclerView.setHasFixedSize(true)
        // A shared pool lets rows move between sections; passing null leaves this list with its
        // own pool.
        recyclerView.setRecycledViewPool(pool)
        recyclerView.setItemAnimator(null)
        // Turning off nested scrolling leaves scrolling to the outer container.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context,
            LinearLayoutManager.VERTICAL, false))

        adapter.setWidgetClickListener(widgetClickListener)
        adapter.setVisitorListener(visitorListener)
        adapter.setErrorLogListener(errorLogListener)
        // If the owner is null, the adapter's lateinit owner is never set and its first
        // onCreateViewHolder throws; otherwise the adapter is also registered as a lifecycle
        // observer.
        lifecycleOwner?.let{
            adapter.setLifecycleOwner(it)
            it.lifecycle?.addObserver(adapter)
        }
        if(parentRect!=null) {
        }
        adapter.setSectionMap(sectionMap)
        videoWidget?.let{
            adapter.setVideoWidgetCallback(it)
        }

        // Attached last, after all configuration, so rows created on the first layout already see
        // the listeners.
        recyclerView.adapter = adapter
    }
}
