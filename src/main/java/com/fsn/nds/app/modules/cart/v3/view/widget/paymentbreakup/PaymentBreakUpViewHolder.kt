/*
 * Holds one payment-breakdown row and wires its key label's expand-information click to a
 * FragmentListenerDispatcher built from this holder and 1.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nds.ResourceIds.ViewIds.txt_key
import com.fsn.nds.ResourceIds.ViewIds.txt_value
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener
import com.fsn.nds.app.widgets.InformationTextView
import com.google.android.material.textview.MaterialTextView

class PaymentBreakUpViewHolder(
    itemView: View,
    val tooltipClickListener: TooltipClickListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Runs once per holder at creation, so the same listener serves every row this holder later
     * binds.
     */
    init {
        itemView.findViewById<InformationTextView>(txt_key)
            .setExpandInformationClickListener(FragmentListenerDispatcher(this, 1))
    }

    /**
     * Formats the value text from a two-argument string resource, currency first and then an
     * already formatted amount, as R.string.price or R.string.negative_price.
     */
    fun setPriceText(@StringRes stringResId: Int, currency: String, price: String) {
        itemView.findViewById<MaterialTextView>(txt_value).text = itemView.context.getString(stringResId, currency, price)
    }
}
