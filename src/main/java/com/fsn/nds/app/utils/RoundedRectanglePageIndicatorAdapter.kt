/*
 * Shows a fixed count of indicator buttons and enables only the one at selectedPosition, leaving
 * the rest disabled.
 */
package com.fsn.nds.app.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils

/**
 * - An adapter for displaying page indicators.
 */
class RoundedRectanglePageIndicatorAdapter(private val itemCount: Int) :
    RecyclerView.Adapter<RoundedRectanglePageIndicatorAdapter.PageIndicatorViewHolder>() {
    /**
     * Setting this does not rebind anything. The caller must notify the adapter before the enabled
     * button moves.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: PageIndicatorViewHolder, position: Int) {
        val button = holder.itemView.findViewById<Button>(R.id.pageIndicator)
        // The enabled state is what marks the current page. Every other position is disabled on
        // bind.
        button.isEnabled = position == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageIndicatorViewHolder {
        return PageIndicatorViewHolder(AddressAdapterUtils.getInflater(parent, "parent"), parent)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView adds the item view itself.
     */
    inner class PageIndicatorViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_rounded_rectangle_indicator, parent, false))
}
