/*
 * Shows a cart's payment offers as a vertical stack of rows inside a LinearLayout that create
 * builds in code. bind filters the adapter's items down to offer rules and clears the container.
 * It then either hides the container or inflates one row per rule. A tap on any row goes to
 * openOffers, which finds the activity and opens the offers bottom sheet with every rule from that
 * bind.
 */
package com.fsn.payments.offers_revamp.presentation.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.offers_revamp.presentation.view.PaymentOffersBottomSheet

/**
 * Payment page row (header 106, footer 308) listing the cart's payment offers by name and
 * description. A tap on an offer opens PaymentOffersBottomSheet with the whole list. The row is
 * hidden when offers are disabled or there are none.
 */
class PaymentOffersViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {

    fun bind(offerItems: List<Any?>, offersEnabled: Boolean) {
        // Nulls and items of other types are dropped, so [ruleA, null, "x"] gives one row.
        val rules = offerItems.filterIsInstance<PaymentOffersRule>()
        // Cleared before the early return so that a recycled holder never keeps the rows of the
        // item it showed before, even while hidden.
        container.removeAllViews()
        if (!offersEnabled || rules.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(container.context)
        rules.forEach { rule ->
            val row = inflater.inflate(R.layout.payment_offer_bottom_sheet_list_item_layout, container, false)
            row.findViewById<TextView>(R.id.payment_offer_title_text).text = rule.name ?: ""
            row.findViewById<TextView>(R.id.payment_offer_sub_title_text).text = rule.description ?: ""
            // The shared list item layout also carries delta and discount texts; this row shows
            // only the name and the description.
            row.findViewById<TextView>(R.id.payment_offer_delta_msg_text).visibility = View.GONE
            row.findViewById<TextView>(R.id.payment_offer_discount_text).visibility = View.GONE
            // Every row captures the same list, so the sheet opens with all rules whichever row is
            // tapped.
            row.setOnClickListener { openOffers(rules) }
            container.addView(row)
        }
    }

    private fun openOffers(rules: List<PaymentOffersRule>) {
        // Without an AppCompatActivity behind the context, the tap does nothing.
        val activity = findContext(container.context) as? AppCompatActivity ?: return
        val sheet = PaymentOffersBottomSheet()
        sheet.arguments = Bundle().apply {
            putParcelableArrayList("payment_offers_list", ArrayList(rules))
            putBoolean("payment_page", true)
        }
        sheet.show(activity.supportFragmentManager, "payment_offers_bottom_sheet_fragment")
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): PaymentOffersViewHolder {
            val container = LinearLayout(parent.context)
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return PaymentOffersViewHolder(container)
        }
    }
}
