/*
 * Shows the UPI app list given to submitList and turns a tap on a row into a call to
 * clickListener. Each bind draws the row's title, its icon, and a checked or unchecked radio from
 * the item's isSelected flag. DIFF decides which rows RecyclerView rebinds when a new list
 * arrives, so a changed selection redraws only the rows whose flag flipped.
 */
package com.fsn.payments.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.AppResources
import com.fsn.payments.R
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder

/**
 * The UPI apps row of the UPI widget: icon, title and a radio mark per app. A tap reports the
 * app and its position; the widget keeps the selection flags and redraws the rows.
 */
class PaymentMethodAdapter(
    private val clickListener: (UpiMapping, Int) -> Unit,
) : ListAdapter<UpiMapping, PaymentMethodAdapter.UpiAppViewHolder>(DIFF) {

    /**
     * Looks up the three views once per holder, so a recycled row reuses them on every later bind.
     */
    class UpiAppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.upiAppIcon)
        val title: TextView = view.findViewById(R.id.upiAppTitle)
        val radio: ImageView = view.findViewById(R.id.upiAppRadio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpiAppViewHolder =
        UpiAppViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_upi_app, parent, false)
        )

    override fun onBindViewHolder(holder: UpiAppViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // A drawable already on the item wins over loading by URL. With no image loader set,
        // nothing is loaded. A null URL is passed on as an empty string.
        val drawable = item.iconDrawable
        if (drawable != null) {
            holder.icon.setImageDrawable(drawable)
        } else {
            ImageProviderHolder.imageLoader?.loadImage(holder.icon, item.iconIntentUrl ?: "")
        }
        holder.radio.setImageResource(
            if (item.isSelected) AppResources.DrawableRes2.ic_payment_radio_checked
            else AppResources.DrawableRes2.ic_payment_radio_unchecked
        )
        // Reads the position when the tap happens, not at bind, because rows may have moved since.
        // A row that is being removed reports NO_POSITION, and the tap is dropped.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) clickListener(getItem(pos), pos)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<UpiMapping>() {
            override fun areItemsTheSame(oldItem: UpiMapping, newItem: UpiMapping): Boolean =
                oldItem.appPackage == newItem.appPackage

            // Compares only the package and the selection, so a new title or icon for the same
            // package and flag does not rebind the row.
            override fun areContentsTheSame(oldItem: UpiMapping, newItem: UpiMapping): Boolean =
                oldItem.appPackage == newItem.appPackage && oldItem.isSelected == newItem.isSelected
        }
    }
}
