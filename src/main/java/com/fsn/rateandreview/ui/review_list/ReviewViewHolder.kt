/*
 * Holds one review row inflated from review_row_layout_, together with the ReviewProduct it was
 * made for and a slot that can keep a ReviewImageAdapter across binds.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.models.ReviewProduct

class ReviewViewHolder(
    val product: ReviewProduct?,

    parent: ViewGroup

) : RecyclerView.ViewHolder(
    AddressAdapterUtils.getInflater(parent, "parent")
        .inflate(AppResources.Layout2.review_row_layout_, parent, false)
) {
    var cachedHolder: ReviewImageAdapter? = null
}
