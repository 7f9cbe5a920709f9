/*
 * Inflates the cart savings layout and keeps its text view, so the adapter can set the savings
 * text without looking the view up again.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R

class SavingsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_cart_savings, parent, false)) {

    val savingsText: TextView = itemView.findViewById(R.id.txt_savings)
}
