/*
 * Holds the saved-payment widget for the Paytm wallet row; reset() calls the widget's select(),
 * the same pattern as the other saved-method holders.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.main.adapter.Resettable
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.model.SavedPaymentMethodsInfo

class PaytmWalletViewHolder (itemView : View): RecyclerView.ViewHolder(itemView), Resettable {
    val savedPaymentWidget: PaymentCallback<SavedPaymentMethodsInfo?> = itemView.findViewById(R.id.PaytmWalletSavedPaymentWidget)
    override fun reset() {
        savedPaymentWidget.select()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
