/*
 * Binds a list of OfferSummary rows into striped payment-breakdown rows, each with a key label and
 * a value label. The owning view sets items and the currency fields, then notifies the adapter.
 * onBindViewHolder resets each recycled row and then picks the value format from the item's
 * position code and discount amount. Codes 2 and 4 with a positive amount show a green negative
 * price, and code 4 also gets a list of offer information. Code 5 with a subtitle gets a dialog
 * click on its key.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds.txt_key
import com.fsn.nds.ResourceIds.ViewIds.txt_value
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.model.factory.InformationItemFactory
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener
import com.fsn.nds.app.widgets.InformationTextView
import com.google.android.material.textview.MaterialTextView

class PaymentBreakUpAdapter(
    private val tooltipClickListener: TooltipClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by the owner and read by adapter position, so each replacement must be
     * followed by a notify call.
     */
    var items: List<OfferSummary> = emptyList()
    var cartCurrency = ""
    var shippingCharges = ""
    var shippingLimit = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentBreakUpViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_v3_payment_breakup_item_view, parent, false),
            tooltipClickListener
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PaymentBreakUpViewHolder
        // Even adapter positions (0, 2, ...) get the gray tint and odd ones get white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.battleship_gray_two_4))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }

        // Guards against a position outside items. Such a row keeps only its background and any
        // text left from earlier binding.
        if (items.getOrNull(position) != null) {
            val item = items[position]
            val cartCurrency = cartCurrency
            val shippingCharges = shippingCharges
            val shippingLimit = shippingLimit
            val info = items[position].items
            holder.itemView.findViewById<InformationTextView>(txt_key).text = item.title
            // Holders are recycled, so visibility, colour and information text are reset before a
            // branch may change them. Otherwise a green or clickable key from another row could
            // remain.
            holder.itemView.findViewById<MaterialTextView>(txt_value).isVisible = true
            holder.itemView.findViewById<MaterialTextView>(txt_value).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.itemView.findViewById<InformationTextView>(txt_key).informationText = null

            // item.position is a code on the summary, not the adapter position. A zero or negative
            // discount on code 2 falls through to the plain price format.
            if (item.position == 2 && item.discountAmount > 0) {
                val discountAmount = AppUtils.getFormattedValue(item.discountAmount)
                holder.itemView.findViewById<MaterialTextView>(txt_value).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.kelly_green))
                holder.setPriceText(R.string.negative_price, cartCurrency, discountAmount)
            } else if ((item.position == 4 && item.discountAmount > 0)) {
                val discountAmount = AppUtils.getFormattedValue(item.discountAmount)
                holder.itemView.findViewById<MaterialTextView>(txt_value).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.kelly_green))
                holder.setPriceText(R.string.negative_price, cartCurrency, discountAmount)
                // takeIf turns an empty list into null, so the key stays a plain label when the
                // factory builds nothing.
                val informationItems = InformationItemFactory(holder.itemView.context.applicationContext, cartCurrency).buildOfferInformation(item).takeIf { it.isNotEmpty() }
                informationItems?.let { holder.itemView.findViewById<InformationTextView>(txt_key).setupListClick(holder.itemView.context.getString(R.string.text_discounts), it) }
            } else if (item.position == 5 && item.subtitle.isNotBlank()) {
                val subtitle = item.subtitle.takeIf { it.isNotEmpty() }
                // The dialog receives the title, the subtitle, the nested items and the currency
                // paired with the raw amount.
                subtitle?.let { holder.itemView.findViewById<InformationTextView>(txt_key).setupDialogClick(item.title, it, info, Pair(cartCurrency, item.discountAmount)) }
                val discountAmount = (AppUtils.getFormattedValue(item.discountAmount))
                holder.setPriceText(R.string.price, cartCurrency, discountAmount)
            } else {
                val discountAmount = (AppUtils.getFormattedValue(item.discountAmount))
                holder.setPriceText(R.string.price, cartCurrency, discountAmount)
            }
        }
    }
}
