/*
 * Binds one PriceItem per RecyclerView row into a layout with title, price, strike text and help
 * icon. Discount, Total and RewardsPoint rows color the price with the discount color; other rows
 * use the common title color for both title and price. Only RewardsPoint rows with
 * infoButtonVisible show the help icon, whose click goes to a ClickDispatcher built with 1, the
 * holder and this adapter. Price text comes from the rewards formatter for RewardsPoint rows and
 * from getFormattedValue otherwise.
 */
package com.fsn.payments.main.fragment

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.infrastructure.util.PriceItem
import com.fsn.payments.main.adapter.ClickDispatcher
import com.fsn.payments.model.InvoiceItem

class PriceSummaryAdapter(val summaryList:ArrayList<PriceItem>, val context: Context ) : RecyclerView.Adapter<PriceSummaryAdapter.SummaryViewHolder>() {

    val shippingHint :String = ""


    /**
     * Looks up the four row views once per created row, so binding does not search the view tree
     * again.
     */
    class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title : TextView = itemView.findViewById(R.id.tvPaymentItemTitle)
        val price : TextView = itemView.findViewById(R.id.tvPaymentItemPrice)
        val amountStrike : TextView = itemView.findViewById(R.id.amount_strike)
        val shippingHelp: ImageView = itemView.findViewById(R.id.ivShippingHelp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val listItem = LayoutInflater.from(parent.context).inflate(R.layout.layout_new_cart_payment_row, parent, false)
        return SummaryViewHolder(listItem)
    }

    override fun getItemCount(): Int = summaryList.size

    override fun onBindViewHolder(viewHolder: SummaryViewHolder, position: Int) {

        val cartItem = summaryList[position]
        val title = cartItem.description

        if (cartItem.itemType == InvoiceItem.ItemType.Discount
            || cartItem.itemType == InvoiceItem.ItemType.Total
            || cartItem.itemType == InvoiceItem.ItemType.RewardsPoint) {
            viewHolder.price.setTextColor(viewHolder.itemView.context.resources.getColor(R.color.paymentColorDiscountText))
        } else {
            viewHolder.price.setTextColor(viewHolder.itemView.context.resources.getColor(R.color.paymentColorCommonTitles))
            viewHolder.title.setTextColor(viewHolder.itemView.context.resources.getColor(R.color.paymentColorCommonTitles))
        }

        if(cartItem.infoButtonVisible && cartItem.itemType == InvoiceItem.ItemType.RewardsPoint) {
            viewHolder.shippingHelp.visibility = View.VISIBLE
            viewHolder.shippingHelp.setOnClickListener(ClickDispatcher(1, viewHolder, this))

        } else {
            // The listener is removed as well as hidden because rows are recycled. Otherwise a row
            // last used for a RewardsPoint item would keep its click handler.
            viewHolder.shippingHelp.visibility = View.GONE
            viewHolder.shippingHelp.setOnClickListener(null)
        }

        viewHolder.title.text = title
        if(cartItem.itemType == InvoiceItem.ItemType.RewardsPoint){

            viewHolder.price.text = cartItem.getRewardPointsFormattedValue()
        }else {
            viewHolder.price.text = cartItem.getFormattedValue()
        }
        // Visibility is set on every bind so a recycled row always shows its price.
        viewHolder.price.visibility = View.VISIBLE
        // The match is case-sensitive, so "Coupon Applied" turns bold but "coupon applied" does
        // not. Both branches set the typeface so recycled rows lose earlier bolding.
        if(cartItem.description.contains("Applied", false)){
            viewHolder.title.typeface = Typeface.create(viewHolder.title.typeface, Typeface.BOLD)
        } else {
            viewHolder.title.typeface = Typeface.create(viewHolder.title.typeface, Typeface.NORMAL)
        }


    }

}
