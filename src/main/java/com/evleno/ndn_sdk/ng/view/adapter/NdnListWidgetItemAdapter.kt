/*
 * Feeds one widget model's product list into a vertical list of rows, each inflated from a single
 * layout and bound through its nested list widget. The setters have to run before rows are
 * created, because onCreateViewHolder reads the lateinit lifecycle owner and the current listeners
 * and hands them to each new view holder. setWidgetData stores the model, caches its products and
 * count, and forces a full rebind. onBindViewHolder draws a row and wires click reporting, and
 * onViewAttachedToWindow reports an impression every time a row appears. destroy clears the model,
 * so binds and attach reporting after it do nothing.
 */
package com.evleno.ndn_sdk.ng.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.NdnResources.LayoutIds
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback
import com.evleno.ndn_sdk.config.AppConfig2
import com.evleno.ndn_sdk.config.StoreType
import com.evleno.ndn_sdk.databinding.ListBindingBase
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListItemViewHolder
import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.utility.MyLifecycleObserver
import com.evleno.ndn_sdk.utility.PlaceholderColors
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback
import org.json.JSONObject

class NdnListWidgetItemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyLifecycleObserver {

    private var videoWidget: PlaybackCallback?= null
    private var widgetClickListener: WidgetCallback? = null
    private var visitorListener: ImpressionCallback? = null
    private var errorLogListener: ErrorCallbacks? = null
    /**
     * Must be set through setLifecycleOwner before the first onCreateViewHolder, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var sectionMap: Map<*, *>? = null
    private var widgetData: WidgetModel? = null
    /**
     * Null before any data and again after destroy, true once setWidgetData has run; attach
     * reporting goes ahead only when it is true.
     */
    private var hasData: Boolean? = null
    /**
     * Cached product count returned by getItemCount; it stays 0 until data arrives.
     */
    private var itemCount: Int = 0
    private var dataConfig: WidgetConfig? = null
    private var widgetDataItems: List<ProductTile>? = null

    fun setVideoWidgetCallback(videoWidgetCallback: PlaybackCallback) {
        videoWidget = videoWidgetCallback
    }

    fun setWidgetClickListener(widgetCallback: WidgetCallback?) {
        widgetClickListener = widgetCallback
    }

    fun setVisitorListener(visitorTrackingCallback: ImpressionCallback?) {
        visitorListener = visitorTrackingCallback
    }

    fun setErrorLogListener(errorLogCallback: ErrorCallbacks?) {
        errorLogListener = errorLogCallback
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setSectionMap(map: Map<*, *>?) {
        sectionMap = map
    }

    /**
     * Fields are assigned in order, so if the cast throws, the model and config are already
     * replaced but the item count and the rebind are skipped; the exception is printed and not
     * rethrown.
     */
    fun setWidgetData(widget: WidgetModel){
        try {
            widgetData = widget
            hasData = true
            dataConfig = widget.config
            @Suppress("UNCHECKED_CAST")
            widgetDataItems = widget.products as List<ProductTile>?
            itemCount = with(DisplayUtils) { widgetDataItems?.size.getOrZero() }
            PlaceholderColors()
            // Rebinds every row, since the whole product list may have changed.
            notifyDataSetChanged()
        } catch (e: java.lang.Exception){e.printStackTrace()}
    }

    override fun start() {}

    override fun stop() {}

    /**
     * Clears only the model and the flag; the cached product list and itemCount stay, so the list
     * keeps its row count.
     */
    override fun destroy() {
        widgetData = null
        hasData = null
    }

    /**
     * Every row receives the whole model plus its position and last/first flags; with 3 items,
     * position 0 is first and position 2 is last, and with a single item both flags are true.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        widgetData?.let {
            (holder as NdnListItemViewHolder).ndnListViewItem.listWidget.bindWidget(it,
                position,
                position == itemCount-1,
                position == 0)
            // The lambda parameter is named view, so `it` still refers to the model; its
            // sectionName is read at click time and reflects whatever the last attached row wrote.
            // Missing tile fields fall back to empty strings or a new JSONObject.
            holder.itemView.setOnClickListener {view ->
                visitorListener?.onViewedOrClicked("impressions",
                    NdnImpressionTrackingData(it,
                        widgetDataItems?.getOrNull(position)?.id ?: "",
                        widgetDataItems?.getOrNull(position)?.parameters?.tileId ?: "",
                        it.index, position,
                        it.sectionName, widgetDataItems?.getOrNull(position)?.parameters?.categories ?: "",
                        widgetDataItems?.getOrNull(position)?.rawJson ?: JSONObject(),
                        widgetDataItems?.getOrNull(position),
                        null))
            }
        }
    }

    /**
     * The row is not attached to the parent here (attachToRoot false) because RecyclerView
     * attaches it itself. Holders capture the listener values current at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ndnListViewItem = DataBindingUtil.inflate<ListBindingBase>(
            LayoutInflater.from(parent.context), LayoutIds.ndn_list_widget_item_layout, parent, false)
        return NdnListItemViewHolder(ndnListViewItem, lifecycleOwner,sectionMap, widgetClickListener, visitorListener, errorLogListener)
    }

    /**
     * Every row returns the same type, so rows from a shared RecycledViewPool can be reused across
     * lists.
     */
    override fun getItemViewType(position: Int): Int {
        return LayoutIds.ndn_list_widget_item_layout
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 while an update is pending, and the check below skips reporting in
        // that case.
        val position = holder.adapterPosition
        if(position>=0){
            if (hasData == true && widgetData!=null) {
                var productTile: ProductTile? = null
                // productTile stays null when the position is past the end of the list.
                if(widgetDataItems != null && widgetDataItems!!.size> position)
                    productTile = widgetDataItems!![position]
                // Writes this tile's transactionId, or "" if it has none, into the shared model's
                // sectionName, which click reporting later reads.
                widgetData!!.sectionName=if(widgetDataItems!![position].transactionId != null) widgetDataItems!![position].transactionId else ""
                var videoDuration:Double?=null
                val videoWidget = (holder as? NdnListItemViewHolder)?.ndnListViewItem?.listWidget?.v2VideoWidget
                videoWidget?.let {
                    // Duration is reported only for a visible video view; otherwise it stays null.
                    if(videoWidget.visibility == View.VISIBLE)
                        videoDuration = videoWidget.getDurationSeconds()
                }
                // These defaults are what gets reported when no tile exists for the position.
                var senderWid = ""
                var senderTileId = ""
                var senderCategory = ""
                var senderRawData: JSONObject? = null
                var senderTransactionId = ""

                if(productTile != null){
                    senderWid = productTile.id
                    if (productTile.parameters != null) {
                        senderTileId = productTile.parameters.tileId
                        senderCategory = productTile.parameters.categories
                    }
                    if (productTile.rawJson != null)
                        senderRawData = productTile.rawJson
                    senderTransactionId = productTile.transactionId ?: ""
                }

                // Fires on every attach, so scrolling a row out and back in reports it again; this
                // call is the only one that carries the video duration.
                visitorListener?.onViewedOrClicked("adplatform:impressions",
                    NdnImpressionTrackingData(widgetData!!,
                        senderWid,
                        senderTileId, widgetData!!.index, position,
                        senderTransactionId, senderCategory, senderRawData,
                        productTile, null, videoDuration))

                // A second event is sent only when the configured store type matches this enum
                // constant and the model's linkText is "app-homepage".
                if(AppConfig2.storeType== StoreType.NYKAA.storeType && "app-homepage" == widgetData!!.linkText){
                    visitorListener?.onViewedOrClicked("home:impressions",
                        NdnImpressionTrackingData(widgetData!!,
                            senderWid,
                            senderTileId, widgetData!!.index, position,
                            senderTransactionId, senderCategory, senderRawData,
                            productTile))
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is NdnListItemViewHolder){
            // Resets the nested widget's views before the holder goes back to the pool.
            holder.ndnListViewItem.listWidget.resetViews()
        }
        super.onViewRecycled(holder)
    }
}
