package com.fsn.payments.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evleno.pg_facade.NetBank

/**
 * Diff of the bank lists (kind 1: the top banks row, 2: the all-banks sheet). A bank is the same
 * item by its code; its row changes with its name, status, selection or offer.
 */
class NetBankDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<NetBank>() {
    override fun areItemsTheSame(oldItem: NetBank, newItem: NetBank): Boolean =
        oldItem.bankCode == newItem.bankCode

    override fun areContentsTheSame(oldItem: NetBank, newItem: NetBank): Boolean =
        oldItem.bankName == newItem.bankName &&
            oldItem.status == newItem.status &&
            oldItem.isSelected == newItem.isSelected &&
            oldItem.isOfferValid == newItem.isOfferValid &&
            oldItem.offerMessage == newItem.offerMessage
}
