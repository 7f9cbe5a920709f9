/*
 * Row holder with no bound views, carrying only a view type constant.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
