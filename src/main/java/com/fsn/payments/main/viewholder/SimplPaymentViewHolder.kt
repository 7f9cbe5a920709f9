/*
 * Holds the BNPL widget found under the simplPaymentWidget id, looked up once when the holder is
 * built so that binding code can use it directly. Its view type is 0, the same value
 * DefaultViewHolder declares.
 */
package com.fsn.payments.main.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fsn.payments.AppResources
import com.fsn.payments.bnpl.widget.BnplWidgetView
import com.fsn.payments.model.FinalAllPaymentMethod

class SimplPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val simplPaymentWidget: BnplWidgetView<FinalAllPaymentMethod>

    init {
        simplPaymentWidget = itemView.findViewById(AppResources.IdRes.simplPaymentWidget)
    }

    companion object ViewHolderConstants {
        const val viewType = 0
    }
}
