/*
 * Shows a list of net-banking banks as rows of logo, radio icon, optional offer label and name,
 * and reports row taps back to the caller. ListAdapter diffs each submitted list with
 * NetBankDiffCallback. onCreateViewHolder inflates a TopBankItemBinding for every row, and
 * onBindViewHolder fills it from the NetBank at that position. Each tap on an enabled row passes
 * that row's NetBank to the click lambda given to the constructor.
 */
package com.fsn.payments.main.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.TopBankItemBinding
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.widget_v2.NetBankingActionHandler
import com.evleno.pg_facade.NetBank

class NetBankListAdapter(
    clickListener: (NetBank?) -> Unit,
) : ListAdapter<NetBank, RecyclerView.ViewHolder>(
    NetBankDiffCallback(1),
) {
    /**
     * Invoked from each row's click listener with the NetBank bound to that row.
     */
    val clickCallback: (NetBank?) -> Unit = clickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The parent is passed only for layout parameters; attachToParent is false because
        // RecyclerView attaches the row view itself.
        val binding = TopBankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // onCreateViewHolder only ever returns PaymentViewHolder, so this cast holds for every
        // holder bound here.
        val holderV2 = holder as PaymentViewHolder
        val item = getItem(position)
        val action = clickCallback
        // A result of 0 means no logo is mapped for this bank code, so the placeholder drawable is
        // used instead.
        val bankImage = CommonUtils.getImageCodeForV2(item.bankCode)
        holderV2.binding.apply {
            if (bankImage != 0) {
                ivBankLogo.setImageResource(bankImage)
            } else {
                ivBankLogo.setImageResource(AppResources.DrawableRes2.ic_bank_placeholder)
            }
            if (item.isSelected) {
                ivSelectedIcon.setImageResource(AppResources.DrawableRes2.ic_payment_radio_checked)
            } else {
                ivSelectedIcon.setImageResource(AppResources.DrawableRes2.ic_payment_radio_unchecked)
            }

            // Handle offer message
            if (item.isOfferValid && !item.offerMessage.isNullOrEmpty()) {
                // The label is styled only for a valid, non-empty offer; selected rows get the
                // applied-offer text, fill and border colours.
                textViewOfferLabel.text = item.offerMessage
                // Set different colors based on selection state
                if (item.isSelected) {
                    // Applied state colors
                    textViewOfferLabel.setTextColor(textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorAppliedOfferLabelText))
                    (textViewOfferLabel.background.mutate() as GradientDrawable).let { shape ->
                        shape.setColor(textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorAppliedOfferLabelShape))
                        // mutate() gives this view its own background state, so recolouring one
                        // row does not change other views sharing that drawable.
                        shape.setStroke(1, textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorAppliedOfferLabelBorder))
                    }
                } else {
                    // Default state colors
                    textViewOfferLabel.setTextColor(textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorOfferLabelText))
                    (textViewOfferLabel.background.mutate() as GradientDrawable).let { shape ->
                        shape.setColor(textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorOfferLabelShape))
                        shape.setStroke(1, textViewOfferLabel.context.resources.getColor(AppResources.ColorRes2.paymentColorOfferLabelBorder))
                    }
                }
            }

            // Visibility is set on every bind because holders are reused, so a row without an
            // offer would otherwise keep the previous row's label.
            textViewOfferLabel.visibility =
                if (item.isOfferValid && !item.offerMessage.isNullOrEmpty()) View.VISIBLE else View.GONE

            // An unavailable bank is drawn at half opacity and disabled, so it does not respond to
            // taps.
            if (item.status) {
                containerLayout.alpha = 1f
                containerLayout.isEnabled = true
                containerLayout.isClickable = true
            } else {
                containerLayout.alpha = 0.5f
                containerLayout.isEnabled = false
                containerLayout.isClickable = false
            }

            // Blank names are cleared explicitly so a reused row never shows the name of the bank
            // it showed before.
            if (!item.bankName.isBlank()) {
                tvBankName.text = item.bankName
            } else {
                tvBankName.text = ""
            }
            // The listener is set again on each bind so it captures the item at this position.
            containerLayout.setOnClickListener {
                action.invoke(item)
            }
        }
    }
}
