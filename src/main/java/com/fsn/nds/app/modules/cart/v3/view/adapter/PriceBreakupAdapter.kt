/*
 * Shows the cart's price breakup as one row per CartFinalPriceState. Binding sets the state on the
 * layout, then styles the discount and strike price texts by the row's type and strike flag. items
 * is a public mutable list that the adapter never watches, so callers must notify the adapter
 * after changing it.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.databinding.PriceSummaryBinding
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider

class PriceBreakupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<CartFinalPriceState> = mutableListOf()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PriceSummaryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.final_price_breakup_item_layout, parent, false
        )
        return PriceBreakupViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PriceBreakupViewHolder
        val priceState = items[position]
        holder.binding.apply {

            setPriceState(priceState)

            // Both texts are restyled on every bind, because the holder may have shown a row of
            // another type before.
            listOf(
                this.discountText, this.strikePriceText
            ).forEach {
                // The YOU_PAY row uses TitleXSmall, and every other type uses BodySmall.
                it.setTextAppearance(
                    TextStyleProvider.resourceFor(
                        root.context,
                        if (PriceBreakupType.YOU_PAY == priceState.breakupType) {
                            SwatchStyle.TextStyle2.TitleXSmall
                        } else {
                            SwatchStyle.TextStyle2.BodySmall
                        }
                    )
                )
                // Strike-off wins for both texts. Otherwise discountText takes dark_navy_blue_92
                // and strikePriceText takes the type's color. For example, an unstruck
                // CATALOG_DISCOUNT row gives positive_100 to strikePriceText.
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context, if (priceState.isStrikeOff) {
                            R.color.dark_navy_blue_36
                        } else if (it.id == discountText.id) {
                            R.color.dark_navy_blue_92
                        } else {
                            priceState.breakupType.color
                        }
                    )
                )
            }

        }

    }
    class PriceBreakupViewHolder(val binding: PriceSummaryBinding) : RecyclerView.ViewHolder(binding.root)
}
