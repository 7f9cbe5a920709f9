/*
 * Adapter that inflates one chip view for each Selection. On each bind it gives the holder the
 * shared config, the filter list, the callback, the list and the selection mode, then sets the
 * chip's text and style from the item's isSelected flag. The RecyclerView is captured in
 * onAttachedToRecyclerView. A click listener is set only when that list is known, so a chip bound
 * before attachment gets no listener.
 */
package com.evleno.ndn_sdk.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evleno.ndn_sdk.R
import com.evleno.ndn_sdk.callback.EventCallback
import com.evleno.ndn_sdk.databinding.FilterChipBinding
import com.evleno.ndn_sdk.server_response.Selection
import com.evleno.ndn_sdk.server_response.WidgetConfig
import com.evleno.ndn_sdk.view.view_holders.FilterChipViewHolder
import com.evleno.ndn_sdk.view.view_holders.WidgetClickListener

/**
 * The chip strip of a filter or tab header: one FilterChipViewHolder per Selection. A tap goes
 * through WidgetClickListener to the holder's updateSelection. [holder] is the first chip's
 * holder, which NdnSnapToGridView asks to reselect chip 0 when its grid goes back to item 0.
 */
class FilterChipAdapter(
    val filters: List<Selection>,
    val config: WidgetConfig?,
    val tabMode: Boolean,
    val selectionMode: String?,
    val filterCallback: EventCallback?,
    val sectionPosition: Int?,
) : RecyclerView.Adapter<FilterChipViewHolder>() {

    /**
     * Updated only when DEFAULT_INDEX is bound. Holders are recycled, so the stored holder may
     * later be rebound to another position until DEFAULT_INDEX binds again.
     */
    var holder: FilterChipViewHolder? = null
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ndn_list_filter_item, parent, false)
        return FilterChipViewHolder(FilterChipBinding(view, null))
    }

    override fun onBindViewHolder(holder: FilterChipViewHolder, position: Int) {
        holder.widgetModel = config
        holder.filterModels = filters
        holder.filterCallback = filterCallback
        holder.recyclerView = recyclerView
        // multiSelect takes the tabMode flag from the constructor unchanged.
        holder.multiSelect = tabMode
        holder.selectionMode = selectionMode
        val item = filters[position]
        // The text and the style both read the config's styles; a null config passes null styles
        // to the FilterChipViewHolder helpers.
        holder.binding.filterChipText.text = FilterChipViewHolder.truncateText(item.title, config?.getStyles())
        // styleChip is applied to both the card layout and the text. Each call gets the selection
        // flag, the position and the whole list.
        FilterChipViewHolder.styleChip(holder.binding.filterChipCardLayout, config?.getStyles(), item.isSelected, position, filters)
        FilterChipViewHolder.styleChip(holder.binding.filterChipText, config?.getStyles(), item.isSelected, position, filters)
        recyclerView?.let {
            // The listener keeps the position and sectionPosition that were current at bind time.
            holder.binding.root.setOnClickListener(WidgetClickListener(holder, tabMode, position, it, sectionPosition))
        }
        if (position == FilterChipViewHolder.DEFAULT_INDEX) this.holder = holder
    }

    /**
     * One chip per Selection; an empty filters list shows no chips.
     */
    override fun getItemCount(): Int = filters.size
}
