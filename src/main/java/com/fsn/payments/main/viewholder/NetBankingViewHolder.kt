/*
 * Wraps a RecyclerView row that holds the saved net banking widget and exposes it as a
 * PaymentCallback, so the adapter can drive it and, through Resettable, call reset on it.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.AppResources
import com.fsn.payments.main.adapter.Resettable
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.model.SavedPaymentMethodsInfo

class NetBankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Resettable {

    /**
     * The cast throws ClassCastException at construction if the view with this id does not
     * implement PaymentCallback.
     */
    val netBankingWidget: PaymentCallback<SavedPaymentMethodsInfo?> =
        itemView.findViewById<View>(AppResources.IdRes.NetBankingSavedPaymentWidget) as PaymentCallback<SavedPaymentMethodsInfo?>

    override fun reset() {
        netBankingWidget.select()
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
