/*
 * Holder for the safe-and-secure row, exposing only its layout resource.
 */
package com.fsn.payments.main.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R

class SafeSecureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val LAYOUT_ID = R.layout.item_payment_safe_secure_authentic_v2
    }
}
