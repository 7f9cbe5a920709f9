/*
 * Shows EMI plans as rows of monthly amount with tenure, interest and total cost, each formatted
 * as a rupee price. Every bind fills the row straight from the Emi in items through findViewById,
 * and row backgrounds alternate by position.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.Emi
import com.fsn.nds.extensions.formatIntAmount
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class EmiPlansAdapter : RecyclerView.Adapter<EmiPlansAdapter.EmiPlanViewHolder>() {
    /**
     * Null means no rows; assigning a new list does not notify the adapter, so the caller must
     * refresh it.
     */
    var items: List<Emi>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmiPlanViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.emi_plan_list_item, parent, false)
        return EmiPlanViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: EmiPlanViewHolder, position: Int) {
        // Plain let rather than ?.let, so the block runs even for a null entry and each field read
        // is null-guarded. Tenure loses leading zeros but keeps a lone zero, then gets an m
        // suffix: "06" becomes "6m", "00" becomes "0m".
        items?.get(position).let { emi ->

            holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvEmiPlansValue).text = holder.itemView.context.getString(
                        R.string.emi_plan_value, holder.itemView.context.getString(R.string.price, "\u20b9", emi?.emiAmount?.let { it1 ->
                    it1.toDouble().roundToInt().formatIntAmount()
                }.toString()), (emi?.emiTenure ?: "").replace("^0+(?!$)".toRegex(), "") + "m")

            // Interest is compared as the text "0": only that shows the green nil label, while any
            // other value, including "0.0" or null, shows the rounded interest paid and the rate.
            if(emi?.interest == "0"){
                holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvInterestValue).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.kelly_green))
                holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvInterestValue).text = holder.itemView.context.getString(R.string.emi_interest_nil, emi.interest)
            }else{
                holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvInterestValue).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dark_navy_blue_92))
                holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvInterestValue).text = holder.itemView.context.getString(R.string.emi_interest_paid, holder.itemView.context.getString(R.string.price, "\u20b9", emi?.emiInterestPaid?.let { it1 ->
                    it1.toDouble().roundToInt().formatIntAmount()
                }), emi?.interest)
            }

            // Total cost is rounded to the nearest rupee before formatting, so 12345.6 shows as
            // 12346.
            holder.itemView.findViewById<MaterialTextView>(ResourceIds.ViewIds.tvTotalCostValue).text = holder.itemView.context.getString(R.string.price, "\u20b9", emi?.totalCost?.roundToInt()?.let {
                it.formatIntAmount()
            })

            // Both branches set a color, so a recycled row never keeps the other stripe.
            if(position % 2 ==0){
                holder.itemView.setBackgroundResource(R.color.grey_0D657786)
            }else{
                holder.itemView.setBackgroundResource(R.color.white)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class EmiPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
