/*
 * Shows gender strings in a RecyclerView, one row per entry. The row whose text matches
 * selectedGender, ignoring case, is marked selected, and a tapped row's gender goes to the
 * selector callback. Changing selectedGender only affects rows bound after the change, so the list
 * has to be rebound to move the highlight.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds

class GenderAdapter(
    val genders: List<String>,
    var selectedGender: String?,
    val selector: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GenderViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GenderViewHolder).bindViews(genders[position])
    }

    override fun getItemCount(): Int {
        return genders.size
    }

    inner class GenderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_gender,
                parent, false
            )
        ) {

        /**
         * The listener is set once per holder and reads adapterPosition at tap time, so a recycled
         * holder reports the row it currently shows.
         */
        init {
            itemView.setOnClickListener {
                selector(genders[adapterPosition])
            }
        }

        fun bindViews(gender: String) {
            itemView.findViewById<TextView>(ResourceIds.ViewIds.txtGender).text = gender
            itemView.findViewById<TextView>(ResourceIds.ViewIds.txtGender).isSelected =
                gender.equals(selectedGender, true)
        }
    }
}
