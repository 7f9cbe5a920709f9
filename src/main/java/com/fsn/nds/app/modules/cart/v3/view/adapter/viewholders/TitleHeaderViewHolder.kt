/*
 * Keeps the text view from a single-text binding so the adapter can set the title text directly.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.SingleTextBaseBinding

class TitleHeaderViewHolder(binding: SingleTextBaseBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    val titleView: TextView = binding.textView
}
