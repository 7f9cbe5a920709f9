/*
 * Compound view for the cart payment summary. It inflates a layout holding a final-amount label, a
 * reward-message label and a RecyclerView, and fills them from values the caller supplies.
 * Currency, shipping charges and shipping limit must be set before setPaymentBreakupItems, which
 * pushes them and the rows into the adapter created once at construction. The view passes itself
 * to that adapter as tooltip listener and forwards tooltip clicks outward.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux.TooltipClickListener

open class PaymentBreakUpItemView : LinearLayout, PaymentBreakupContract, TooltipClickListener {

    /**
     * Outer receiver for tooltip clicks. While it is null, clicks are dropped.
     */
    var tooltipClickListener: TooltipClickListener? = null
    private lateinit var finalAmountView: TextView
    private lateinit var totalSavingView: TextView
    private lateinit var itemsView: RecyclerView

    /**
     * These stay null until their setters run. setPaymentBreakupItems asserts that all three are
     * non-null.
     */
    private var cartCurrency: String? = null
    private var shippingCharges: String? = null
    private var shippingLimit: String? = null

    private lateinit var adapter: PaymentBreakUpAdapter

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val layoutInflator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflator.inflate(R.layout.cart_v3_payment_breakup_view, this, true)
        finalAmountView = view.findViewById(R.id.txt_final_amount)
        totalSavingView = view.findViewById(R.id.txt_total_saving)
        itemsView = view.findViewById(R.id.rv_payment_items)
        adapter = PaymentBreakUpAdapter(this)
    }

    fun setCartCurrency(cartCurrency: String?) {
        this.cartCurrency = cartCurrency
    }

    fun setShippingCharges(shippingCharges: String?) {
        this.shippingCharges = shippingCharges
    }

    fun setShippingLimit(shippingLimit: String?) {
        this.shippingLimit = shippingLimit
    }

    /**
     * Reads cartCurrency at call time, so the currency should be set before this is called.
     */
    fun setFinalAmount(finalAmount: Double) {
        finalAmountView.text = context.getString(R.string.price, cartCurrency, AppUtils.getFormattedValue(finalAmount))
    }

    fun setTotalSaving(totalSaving: Double) {
    }

    /**
     * Null or empty text hides the label. Any other text shows it with a success icon and a green
     * rounded border.
     */
    fun setRewardMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            totalSavingView.isVisible = false
        } else {
            totalSavingView.text = message
            totalSavingView.isVisible = true
            totalSavingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_state_success_small, 0, 0, 0)
            BackgroundStyler.applyRoundedBorder(totalSavingView, 2, R.color.kelly_green_8, 1, R.color.kelly_green_16, context)
        }
    }

    override fun onTooltipClick(position: Int, text: String) {
        tooltipClickListener?.onTooltipClick(position, text)
    }

    /**
     * Mirrors the flag onto the inner RecyclerView so the list follows the same nested-scrolling
     * setting.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        itemsView.isNestedScrollingEnabled = enabled
    }

    fun setPaymentBreakupItems(
        summaryItemList: List<OfferSummary>
    ) {
        // The adapter is attached only here, so the list shows nothing until items are supplied.
        itemsView.adapter = adapter
        // These assertions throw NullPointerException unless setCartCurrency, setShippingCharges
        // and setShippingLimit were each given a non-null value first.
        val selectedCurrency = cartCurrency!!
        val charges = shippingCharges!!
        val limit = shippingLimit!!
        adapter.items = summaryItemList
        adapter.cartCurrency = selectedCurrency
        adapter.shippingCharges = charges
        adapter.shippingLimit = limit
        // Full refresh, because the list and the shared currency may all have changed together.
        adapter.notifyDataSetChanged()
    }
}
