/*
 * Inflates the section header layout into the parent without attaching it, and keeps its title
 * header widget for binding.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.widgets.TitleHeader

class SectionHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_section_header, parent, false)) {
    val titleHeader:TitleHeader = itemView.findViewById(R.id.title_header)

}
