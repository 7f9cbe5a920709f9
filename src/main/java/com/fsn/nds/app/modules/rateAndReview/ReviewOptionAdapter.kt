/*
 * Lists a review question's answer options as buttons in a RecyclerView and marks the ones already
 * chosen. The constructor's viewType, not the one RecyclerView passes to onCreateViewHolder, picks
 * the item layout for every row. updateData replaces the options, question and position together
 * and then redraws all rows. Each button's click goes to a ClickActionListener built with this
 * adapter and the row's view.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewQuestion

class ReviewOptionAdapter(val reviewListener: ReviewQuestionAdapter.ReviewListener, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var options = arrayListOf<String>()
    var question: ReviewQuestion? = null
    var questionPosition: Int = 0

    fun updateData(
        options: ArrayList<String>?,
        question: ReviewQuestion?,
        questionPosition: Int
    ) {
        this.question = question
        // A null options list becomes empty, so getItemCount returns 0 and no row is bound.
        this.options = options ?: arrayListOf()
        this.questionPosition = questionPosition
        notifyDataSetChanged()
    }

    inner class OptionViewHolder(inflater: LayoutInflater, layout: Int, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        init {
            itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption)
                .setOnClickListener(ClickActionListener(12, this@ReviewOptionAdapter, itemView))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context),
            if (this.viewType == 0) R.layout.list_item_review_option else R.layout.list_item_review_tags,
            parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as OptionViewHolder
        val option = options[position]
        holder.itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption).text = option
        question?.let {
            // A row shows as selected, with a cross drawable on its right, only when three things
            // hold: the question is OPENED or PARTIALLY_ANSWERED, it is multi-select, and its
            // answers contain this option's text. For example, with answers ["A"] in an OPENED
            // multi-select question, the "A" row is selected and the "B" row is cleared.
            if ((it.state == ReviewQuestion.State.PARTIALLY_ANSWERED || it.state == ReviewQuestion.State.OPENED) && it.isMultiSelect && it.answers.contains(
                    option)
            ) {
                holder.itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption).isSelected =
                    true
                holder.itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption)
                    .setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.ic_ccircle_cross_filled,
                        0)
            } else {
                // Holders are recycled, so without this reset a reused row would keep the previous
                // option's selected look.
                holder.itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption).isSelected =
                    false
                holder.itemView.findViewById<Button>(ResourceIds.ViewIds.reviewOption)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

        }
    }

    override fun getItemCount(): Int = options.size
}
