/*
 * Builds the holder for one tag row by inflating row_filter_list with the given parent's layout
 * params without attaching it, so RecyclerView can add it.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.rateandreview.AppResources

class TagOptionViewHolder(
    viewGroup: ViewGroup
) : RecyclerView.ViewHolder(
    AddressAdapterUtils.getInflater(viewGroup, "viewGroup")
        .inflate(AppResources.Layout2.row_filter_list, viewGroup, false)
)
