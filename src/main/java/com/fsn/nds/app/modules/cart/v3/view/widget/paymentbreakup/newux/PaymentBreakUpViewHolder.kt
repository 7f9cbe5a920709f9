/*
 * Holds one breakup row and gives the adapter helpers to colour and fill its value text. Each call
 * looks up the view by id again.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.widgets.InformationTextView
import com.google.android.material.textview.MaterialTextView

class PaymentBreakUpViewHolder(
    itemView: View,
    private val tooltipListener: TooltipClickListener
) : RecyclerView.ViewHolder(itemView) {

    init {
        // Registered once per holder. adapterPosition is read at click time, so the reported
        // position follows the row's current place and can be NO_POSITION while the row is being
        // removed.
        itemView
            .findViewById<InformationTextView>(ResourceIds.ViewIds.txt_key)
            .setExpandInformationClickListener { _, message ->
                tooltipListener.onTooltipClick(adapterPosition, message)
            }
    }

    fun setValueColor(colorResId: Int) {
        itemView
            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_value)
            .setTextColor(ContextCompat.getColor(itemView.context, colorResId))
    }

    fun setValueText(stringResId: Int, currency: String, value: String) {
        itemView
            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_value)
            .text = itemView.context.getString(stringResId, currency, value)
    }
}
