/*
 * Forwards a click on a filter chip to its owning FilterChipViewHolder, passing true along with
 * the captured expanded flag, position, list and item id.
 */
package com.evleno.ndn_sdk.view.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WidgetClickListener(
        val parentHolder: FilterChipViewHolder,
        val expanded: Boolean,
        val position: Int,
        val recyclerView: RecyclerView,
        val itemId: Int?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // filterModels must be set on the holder before any click, or the !! throws.
        parentHolder.updateSelection(true, expanded, position, parentHolder.filterModels!!, recyclerView, itemId)
    }
}
