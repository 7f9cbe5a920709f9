/*
 * Binds each retry mode from the submitted list into a data-bound row that also holds viewModel,
 * so the layout's own bindings read the mode and send taps to viewModel. DIFF matches rows by
 * paymentMode and redraws a row when its state is no longer equal.
 */
package com.fsn.payments.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.databinding.PaymentRetryBaseBinding
import com.fsn.payments.model.PaymentRetryModeUiState
import com.fsn.payments.viewmodel.PaymentRetryViewModel

/** The payment modes offered on the retry sheet; a row tap selects its mode in viewModel. */
class PaymentRetryModeAdapter(private val viewModel: PaymentRetryViewModel) :
    ListAdapter<PaymentRetryModeUiState, PaymentRetryModeAdapter.RetryModeViewHolder>(DIFF) {

    class RetryModeViewHolder(val binding: PaymentRetryBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetryModeViewHolder {
        val binding: PaymentRetryBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_payment_retry_mode, parent, false
        )
        return RetryModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RetryModeViewHolder, position: Int) {
        holder.binding.setViewModel(viewModel)
        holder.binding.setRetryMode(getItem(position))
        // Applies the two variables now rather than on the next frame, so the row is drawn with
        // its data before RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PaymentRetryModeUiState>() {
            override fun areItemsTheSame(oldItem: PaymentRetryModeUiState, newItem: PaymentRetryModeUiState) =
                oldItem.paymentMode == newItem.paymentMode

            // Uses the state's equals, so any field that changes redraws the row.
            override fun areContentsTheSame(oldItem: PaymentRetryModeUiState, newItem: PaymentRetryModeUiState) =
                oldItem == newItem
        }
    }
}
