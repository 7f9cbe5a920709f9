/*
 * Looks up the views of the shipping address row once, at construction, so the adapter can set the
 * address text and title and toggle the expand-collapse image and bottom container.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R

class ShippingAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up without a null check; a missing id in the layout gives null, which fails only when
     * the view is used.
     */
    val shippingAddressText = itemView.findViewById<AppCompatTextView>(R.id.tvShippingAddress)
    val shippingTitleText = itemView.findViewById<AppCompatTextView>(R.id.tvShippingWidgetTitle)
    val expandCollapseImage = itemView.findViewById<AppCompatImageView>(R.id.imageViewExpandCollapse)
    val bottomContainer = itemView.findViewById<ConstraintLayout>(R.id.bottomContainer)
    val topWidget = itemView.findViewById<ConstraintLayout>(R.id.topWidget)

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
