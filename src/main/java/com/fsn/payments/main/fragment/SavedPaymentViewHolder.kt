/*
 * Holds RecyclerView row holders: the outer one wraps a saved-payment item binding, and the nested
 * one wraps a bank row binding from a bottom sheet.
 */
package com.fsn.payments.main.fragment

import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.databinding.ItemPaymentNetBankBottomsheetDialogV2Binding
import com.fsn.payments.databinding.SavedPaymentItemBinding

class SavedPaymentViewHolder(val binding: SavedPaymentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** One bank row of the all-banks sheet (NetBankingAdapter). */
    class NetBankViewHolder(val binding: ItemPaymentNetBankBottomsheetDialogV2Binding) :
        RecyclerView.ViewHolder(binding.root)
}
