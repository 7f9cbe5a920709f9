/*
 * Holds the CRED Pay widget for its row and, on reset, selects it again when the layout contains
 * one.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.credpay.widget.CredPayWidgetView
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.main.adapter.Resettable

class CredPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Resettable {

    /**
     * May be null if the layout lacks this view; reset() then does nothing.
     */
    val credPayWidget: CredPayWidgetView<FinalAllPaymentMethod>? = itemView.findViewById(R.id.credPayPaymentWidget)
    var selected = false
    override fun reset() {
        credPayWidget?.let {
            it.select()
        }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
