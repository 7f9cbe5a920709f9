/*
 * Renders a list of strings as bulleted rows. Each bind builds a fresh SpannableString and sets it
 * on the row's text view, which is looked up by ID.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.PlainViewHolder

class ShippingDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<String> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val str = items[position]
        val spannableString = SpannableString(str)
        // A black BulletSpan with an 8-pixel gap covers the whole string, so each row is one
        // bulleted paragraph; the color is resolved from the item's context on each bind.
        spannableString.setSpan(
          BulletSpan(
            8, ContextCompat.getColor(
              holder.itemView.context, R.color.black
            )
          ), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // findViewById runs on every bind because PlainViewHolder is given only the view.
        holder.itemView.findViewById<TextView>(ResourceIds.ViewIds.txt_item).text = spannableString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.cart_v3_shipping_detail_item_view, parent, false)
        return PlainViewHolder(view)
    }

    override fun getItemCount() = items.size

}
