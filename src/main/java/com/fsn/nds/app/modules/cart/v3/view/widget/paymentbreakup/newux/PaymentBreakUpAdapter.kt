/*
 * Binds each OfferSummary to a key/value row, choosing the value's text, colour and any info click
 * by the summary's own position field rather than by its index in the list.
 * CollapsablePaymentBreakUpView fills items and the currency and shipping strings, then calls
 * notifyDataSetChanged. Tooltip clicks from rows reach the listener through
 * PaymentBreakUpViewHolder.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.model.factory.InformationItemFactory
import com.fsn.nds.app.widgets.InformationTextView
import com.google.android.material.textview.MaterialTextView

/**
 * @param tooltipListener Listener for the info items displayed in the payment breakup view. It is invoked when the
 *                        user clicks on any of the i-field items, for opening appropriate info tooltips
 */
class PaymentBreakUpAdapter(
    private val tooltipListener: TooltipClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty by default; the owning view overwrites these before each rebind.
     */
    var cartCurrency: String = ""
    var shippingCharges: String = ""
    var shippingLimit: String = ""

    // items to show in payment breakup (each item shows a row in the screen)
    var items: List<OfferSummary> = listOf()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.cart_v3_payment_breakup_item_view_new,
            parent, false
        )
        return PaymentBreakUpViewHolder(itemView, tooltipListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PaymentBreakUpViewHolder
        // Every bind first resets the row's background, title, value visibility, colour and info
        // text, because a recycled holder keeps whatever an earlier row set.
        viewHolder.itemView.setBackgroundColor(
            ContextCompat.getColor(
                viewHolder.itemView.context,
                R.color.white
            )
        )
        // An out-of-range position yields null and leaves the row with only its background set.
        with(items.getOrNull(position)) {
            if (this != null) {
                val cartCurrency = cartCurrency
                // The sub-items of this same summary, passed to the dialog in case 5.
                val subItems = this@PaymentBreakUpAdapter.items.get(position).items

                viewHolder.itemView
                    .findViewById<InformationTextView>(ResourceIds.ViewIds.txt_key).text = title
                viewHolder.itemView
                    .findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_value).visibility = View.VISIBLE
                viewHolder.setValueColor(R.color.black)
                viewHolder.itemView
                    .findViewById<InformationTextView>(ResourceIds.ViewIds.txt_key)
                    .informationText = null
                // Cases 2 and 4 need a positive discountAmount; at 0 or below they fall through to
                // the last branch and show a plain price. For example, a case-2 summary with
                // discountAmount 50.0 shows the negative_price string in green.
                if (this.position == 2 && discountAmount > 0) {
                    val discount: String = AppUtils.getFormattedValue(discountAmount)
                    viewHolder.setValueColor(R.color.kelly_green)

                    viewHolder.setValueText(R.string.negative_price, cartCurrency, discount)
                }
                else if (this.position == 4 && discountAmount > 0) {
                    val totalDiscount: String = AppUtils.getFormattedValue(discountAmount)
                    viewHolder.setValueColor(R.color.kelly_green)
                    viewHolder.setValueText(R.string.negative_price, cartCurrency, totalDiscount)

                    // Builds the offer details for this summary. Only a non-empty result makes the
                    // key clickable under the discounts heading.
                    val informationItemFactory =
                        InformationItemFactory(viewHolder.itemView.context.applicationContext, cartCurrency)
                    val discountText = informationItemFactory.buildOfferInformation(this)

                    val discountList = discountText.takeIf { it.isNotEmpty() }

                    discountList?.let {
                        viewHolder.itemView
                            .findViewById<InformationTextView>(ResourceIds.ViewIds.txt_key)
                            .setupListClick(
                                viewHolder.itemView.context.getString(
                                    R.string.text_discounts
                                ),
                                it
                            )
                    }
                } else if (this.position == 5) {
                    // An empty subtitle leaves the key without a dialog click.
                    val message = subtitle.takeIf { it.isNotEmpty() }

                    message?.let {
                        viewHolder.itemView
                            .findViewById<InformationTextView>(ResourceIds.ViewIds.txt_key)
                            .setupDialogClick(
                                title,
                                it,
                                subItems,
                                Pair(cartCurrency, discountAmount)
                            )
                    }

                    // A positive amount shows as a normal price; zero or a negative amount shows
                    // the free text in green.
                    if (discountAmount > 0) {
                        val price: String = AppUtils.getFormattedValue(discountAmount)
                        viewHolder.setValueText(R.string.price, cartCurrency, price)
                    } else {
                        viewHolder.setValueColor(R.color.kelly_green)
                        viewHolder.itemView
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txt_value).text =
                            viewHolder.itemView.context.getString(
                                R.string.free
                            )
                    }
                } else {
                    // Every other summary shows discountAmount as a plain price in the default
                    // black.
                    val price: String = AppUtils.getFormattedValue(discountAmount)
                    viewHolder.setValueText(R.string.price, cartCurrency, price)
                }
            }
        }
    }
}
