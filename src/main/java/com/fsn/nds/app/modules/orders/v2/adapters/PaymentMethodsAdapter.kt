/*
 * Turns a list of order payment summaries into rows, each with an icon, a title and an amount in
 * the given currency. Each row inflates BaseIconTextBinding. The context is captured from the
 * parent in onCreateViewHolder and used in onBindViewHolder to resolve strings, so binding depends
 * on a holder having been created first.
 */
package com.fsn.nds.app.modules.orders.v2.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.objects.OrderSummaryData
import com.fsn.nds.databinding.BaseIconTextBinding
import com.fsn.payments.enums.PaymentMethods

class PaymentMethodsAdapter(
    val orderSummaryData: List<OrderSummaryData>,
    val currency: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every view holder creation and read while binding.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding = BaseIconTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PaymentMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PaymentMethodViewHolder
        val data = orderSummaryData[position]

        viewHolder.binding.apply {
            // Any title containing lowercase "cred" is replaced by the CRED_PAY title resource.
            // The check is case-sensitive, so "CRED" keeps the raw title.
            titleText.text = if (data.title?.contains("cred") == true) {
                context.getString(PaymentMethods.CRED_PAY.paymentMethodTitle)
            } else data.title
            iconView.setImageResource(data.icon)
            // Formats R.string.price with the currency and the value's toString, so 250.0 is
            // passed in as the text "250.0".
            subtitleText.text = context.getString(
                R.string.price,
                currency,
                data.value.toString()
            )
            // Hides the divider on the last row only, so with 3 items just position 2 has none.
            divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return orderSummaryData.size
    }

    inner class PaymentMethodViewHolder(val binding: BaseIconTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
