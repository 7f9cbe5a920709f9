/*
 * The adapter keeps no chosen amounts of its own: taps and valid typed amounts go to the callback,
 * and each amount row shows whatever recipient.amount holds at bind time. currencySymbol,
 * amountLimit, total and isAmountsSame are set by the owner and take effect on the next bind.
 * After a preset tap it rebinds only that row.
 */
package com.fsn.nds.app.modules.giftcard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.objects.GiftCardRecipient
import com.fsn.nds.app.widgets.widget.input.validator.ValidationListener2

/**
 * Amount step of the gift card flow: one row per recipient (a single row when everyone gets the same
 * amount) with the preset amounts and a field for any other amount, then the total as the last row.
 * A picked or valid typed amount goes to onAmountCheckClicked(amount, recipient index); the Edit
 * button goes to onAmountUpdateClick.
 */
class RecipientAmountAdapter(
    var recipients: List<GiftCardRecipient>,
    private val amounts: List<Int>,
    private val onAmountCheckClicked: (Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var currencySymbol = ""
    /** (min, max) allowed for a typed amount. */
    var amountLimit: Pair<Int, Int> = 0 to 0
    var validationListener: ValidationListener2? = null
    /**
     * When true, the amount rows collapse into a single row bound to the first recipient.
     */
    var isAmountsSame = false
    /**
     * Receives the tapped Edit view and that row's adapter position.
     */
    var onAmountUpdateClick: ((View, Int) -> Unit)? = null
    var total = 0

    private val viewTypeAmount = 1
    private val viewTypeTotal = 2

    /**
     * Example: 3 recipients give 3 rows, or 1 when isAmountsSame is set; an empty list gives 0,
     * leaving only the total row.
     */
    private fun amountRows() = if (recipients.isEmpty()) 0 else if (isAmountsSame) 1 else recipients.size

    override fun getItemCount() = amountRows() + 1

    /**
     * The total is always the last position: with 3 amount rows, itemCount is 4 and position 3 is
     * the total.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) viewTypeTotal else viewTypeAmount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeTotal) {
            TotalViewHolder(inflater.inflate(R.layout.list_item_gc_amount_total, parent, false))
        } else {
            AmountViewHolder(inflater.inflate(R.layout.list_item_gc_amount, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TotalViewHolder -> holder.totalText.text =
                holder.itemView.context.getString(R.string.gc_amount_total, currencySymbol, total)
            is AmountViewHolder -> holder.bind(recipients[position], position)
        }
    }

    inner class AmountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.txtGcAmountRecipient)
        private val amountsLayout: LinearLayout = view.findViewById(R.id.llGcAmounts)
        private val amountInput: EditText = view.findViewById(R.id.edGcAmount)
        private val amountText: TextView = view.findViewById(R.id.txtGcAmount)
        private val editButton: TextView = view.findViewById(R.id.txtEdit)

        init {
            // The position is read at click time, not captured at bind, so this listener, set once
            // per holder, stays right when the holder is reused for another row.
            editButton.setOnClickListener { onAmountUpdateClick?.invoke(it, bindingAdapterPosition) }
            amountInput.doAfterTextChanged { text ->
                val amount = text?.toString()?.toIntOrNull() ?: return@doAfterTextChanged
                // Both bounds are inclusive. Example with limits (100, 10000): "50" sets the error
                // and reports (message, false); "500" clears it, calls onAmountCheckClicked(500,
                // position) and reports (null, true).
                val valid = amount >= amountLimit.first && amount <= amountLimit.second
                val message = if (valid) null else itemView.context.getString(
                    R.string.gc_amount_limit, currencySymbol, amountLimit.first, amountLimit.second
                )
                amountInput.error = message
                if (valid) {
                    onAmountCheckClicked(amount, bindingAdapterPosition)
                }
                validationListener?.onResult(message, valid)
            }
        }

        fun bind(recipient: GiftCardRecipient, index: Int) {
            nameText.text = recipient.recipientName
            // Holders are recycled, so the previous row's options are removed before adding this
            // one's; otherwise they would pile up.
            amountsLayout.removeAllViews()
            amounts.forEach { amount ->
                val option = LayoutInflater.from(itemView.context)
                    .inflate(android.R.layout.simple_list_item_1, amountsLayout, false) as TextView
                option.text = currencySymbol + amount
                // A preset is marked selected only when it equals the recipient's current amount.
                option.isSelected = recipient.amount == amount
                option.setOnClickListener {
                    onAmountCheckClicked(amount, index)
                    validationListener?.onResult(null, true)
                    // The rebind shows the new selection and swaps the field for the amount with
                    // Edit, provided the callback has already stored the amount on the recipient.
                    notifyItemChanged(index)
                }
                amountsLayout.addView(option)
            }
            // A chosen amount is shown with Edit; without one the field for another amount is shown.
            val chosen = recipient.amount > 0
            amountText.visibility = if (chosen) View.VISIBLE else View.GONE
            editButton.visibility = if (chosen) View.VISIBLE else View.GONE
            amountInput.visibility = if (chosen) View.GONE else View.VISIBLE
            amountText.text = currencySymbol + recipient.amount
        }
    }

    /**
     * A nested (not inner) class, since it needs no adapter state; the text is set in
     * onBindViewHolder.
     */
    class TotalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val totalText: TextView = view.findViewById(R.id.txtGcTotal)
    }
}
