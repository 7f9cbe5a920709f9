/*
 * Shows NetBank entries as radio-style rows, each with the bank name and a checked or unchecked
 * icon taken from the item's isSelected flag. Diffing between list updates is handed to
 * NetBankDiffCallback(2). A tap reports the item and its position through onItemClick, so any
 * change in selection is left to the caller.
 */
package com.fsn.payments.main.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.databinding.ItemPaymentNetBankBottomsheetDialogV2Binding
import com.fsn.payments.main.adapter.NetBankDiffCallback
import com.evleno.pg_facade.NetBank

class NetBankingAdapter(private val onItemClick: (NetBank, Int) -> Unit) : ListAdapter<NetBank, RecyclerView.ViewHolder>(
    NetBankDiffCallback(2)
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ItemPaymentNetBankBottomsheetDialogV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Every row uses this one holder type, so viewType is ignored and onBindViewHolder can
        // cast without checking.
        return SavedPaymentViewHolder.NetBankViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holderItem = holder as SavedPaymentViewHolder.NetBankViewHolder
        val item = getItem(position)
        if (item != null) {
                with(holderItem.binding) {
                    tvBankName.setTextColor(
                        holderItem.itemView.resources.getColor(
                            R.color.paymentColorDarkNavyBlue
                        )
                    )
                    if (item.isSelected) {
                        ivCheckBox.setImageResource(R.drawable.ic_payment_radio_checked)
                    } else {
                        ivCheckBox.setImageResource(R.drawable.ic_payment_radio_unchecked)
                    }
                    tvBankName.text = item.bankName
                    holderItem.itemView.apply {
                        // adapterPosition is read when the tap happens rather than captured at
                        // bind time, so the index stays current after rows move; it is
                        // RecyclerView.NO_POSITION (-1) while the row is being removed.
                        setOnClickListener { onItemClick(item, holderItem.adapterPosition) }
                    }
                }
            }
        else{
            // Nothing is bound for a null item, so the recycled row keeps whatever it showed
            // before.
            FirebaseLogger.logFirebaseEvent("NetBankingAdapter onBindViewHolder", mapOf("error" to "NetBank is null at position $position size is $itemCount"))
        }
    }
}
