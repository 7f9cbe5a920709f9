/*
 * RecyclerView holder that keeps its row binding, so binders reach the row's views directly.
 */
package com.fsn.payments.main.adapter

import androidx.recyclerview.widget.RecyclerView

import com.fsn.payments.databinding.TopBankItemBinding

class PaymentViewHolder(val binding: TopBankItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Constants2 { const val DEFAULT_VALUE: Int = 0 }
}
