/*
 * Holds the UPI saved-payment widget; reset() reselects it through select(), the same way the
 * other saved-method holders in this package do.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.main.adapter.Resettable
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.model.SavedPaymentMethodsInfo

class UpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Resettable {

    val savedPaymentWidget : PaymentCallback<SavedPaymentMethodsInfo?> = itemView.findViewById(R.id.upiSavedPaymentWidget)
    override fun reset() {
        savedPaymentWidget.select()
    }


    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
