/*
 * A bare RecyclerView holder that only wraps the given item view and declares view type 0.
 */
package com.fsn.payments.main.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object ViewHolderConstants {
        const val viewType = 0
    }
}
