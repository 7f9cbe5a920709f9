/*
 * Shows a cart's payment breakup as a panel that switches between a collapsed form (payable amount
 * and any savings) and an expanded form (header, summary rows, final amount, reward message and
 * savings header). The setters write text and also store flags such as hasSavings and
 * hasRewardMessage, so expand() and collapse() can later pick which optional views to show without
 * new data. Currency, shipping charges and shipping limit must be set before
 * setPaymentBreakupItems, setFinalAmount or a non-zero setTotalSaving, because those read the
 * lateinit strings. Row tooltip clicks arrive from PaymentBreakUpAdapter and are relayed to the
 * listener given to setTooltipClickListener.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.view.utils.BackgroundStyler
import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakupContract

class CollapsablePaymentBreakUpView : LinearLayout, PaymentBreakupContract, NewUxPaymentBreakupListener, TooltipClickListener {

    private var parentView: ConstraintLayout? = null
    private lateinit var clickable: FrameLayout
    private lateinit var arrow: TextView

    private lateinit var priceDetailText: TextView
    private lateinit var priceValueText: TextView
    private lateinit var savingsHeaderText: TextView
    private lateinit var finalAmountText: TextView
    private lateinit var youPayText: TextView

    lateinit var collapsedPriceLabel: TextView
    private lateinit var collapsedSavingsText: TextView

    private lateinit var header: View

    private lateinit var messageText: TextView

    /** Extra summary rows and the item count line, hidden by the adapter once the summary loaded. */
    lateinit var additionalLl: LinearLayout
    lateinit var itemsCount: TextView

    private lateinit var paymentItems: RecyclerView
    private lateinit var adapter: PaymentBreakUpAdapter

    private lateinit var shippingCharges: String
    private lateinit var cartCurrency: String
    private lateinit var shippingLimit: String
    var expandListener: ExpandListener? = null
    private var tooltipListener: TooltipClickListener? = null

    /**
     * True while the panel is collapsed. It starts true and is kept in step by expand(),
     * collapse() and the header click. Setters that must choose between two paired views read it.
     */
    private var collapsed = true
    private var hasRewardMessage = false
    private var hasSavings = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        // With attachToRoot true, inflate returns this view as the root, so the lookups in let
        // search this view's own children.
        with(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater) {
            inflate(R.layout.cart_v3_collapsable_payment_breakup_view, this@CollapsablePaymentBreakUpView, true)
        }.let {
            finalAmountText = it.findViewById(R.id.txt_final_amount)
            messageText = it.findViewById(R.id.txt_message)
            savingsHeaderText = it.findViewById(R.id.txt_savings_header)
            paymentItems = it.findViewById(R.id.rv_payment_items)
            collapsedPriceLabel = it.findViewById(R.id.txt_price_detail_label_collapsed)
            collapsedSavingsText = it.findViewById(R.id.txt_savings_collapsed)
            priceValueText = it.findViewById(R.id.txt_price_value)
            this.header = it.findViewById(R.id.header)
            priceDetailText = it.findViewById(R.id.txt_price_detail)
            youPayText = it.findViewById(R.id.txt_you_pay)
            arrow = it.findViewById(R.id.arrow)
            clickable = it.findViewById(R.id.clickable)
            parentView = it.findViewById(R.id.parent_view)
            additionalLl = it.findViewById(R.id.additional_ll)
            itemsCount = it.findViewById(R.id.items_count)
        }

        // Flips the state, then applies it. expand() and collapse() set the flag again to the same
        // value, so the two stay consistent.
        clickable.setOnClickListener {
            collapsed = !collapsed
            if (collapsed) {
                collapse()
            } else {
                expand()
            }
        }

        // This view is the adapter's tooltip listener, so row clicks reach onTooltipClick.
        // collapse() runs last so the panel opens collapsed, and because hasSavings is still false
        // the collapsed savings line stays hidden.
        adapter = PaymentBreakUpAdapter(this)
        collapse()
    }

    fun expand() {
        collapsed = false
        collapsedPriceLabel.visibility = GONE
        priceValueText.visibility = GONE
        header.visibility = VISIBLE
        paymentItems.visibility = VISIBLE
        finalAmountText.visibility = VISIBLE
        youPayText.visibility = VISIBLE
        messageText.visibility = if (hasRewardMessage) {
            VISIBLE
        } else {
            GONE
        }
        if (hasSavings) {
            savingsHeaderText.visibility = VISIBLE
        }
        collapsedSavingsText.visibility = GONE
    }

    fun collapse() {
        collapsed = true
        header.visibility = GONE
        paymentItems.visibility = GONE
        finalAmountText.visibility = GONE
        messageText.visibility = GONE
        youPayText.visibility = GONE

        collapsedPriceLabel.visibility = VISIBLE
        collapsedSavingsText.visibility = if (hasSavings) VISIBLE else GONE
        priceValueText.visibility = VISIBLE
    }

    /**
     * Forwards the flag to the inner RecyclerView too, so the list shares this view's
     * nested-scrolling setting.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        paymentItems.isNestedScrollingEnabled = enabled
    }

    /**
     * Attaches the adapter and copies the current currency and shipping strings into it before
     * notifyDataSetChanged rebinds every row. Each of those strings must already be set, or the
     * lateinit read throws.
     */
    fun setPaymentBreakupItems(summaryItemList: List<OfferSummary>) {
        paymentItems.adapter = adapter
        adapter.items = summaryItemList
        adapter.cartCurrency = cartCurrency
        adapter.shippingCharges = shippingCharges
        adapter.shippingLimit = shippingLimit
        adapter.notifyDataSetChanged()
    }

    fun setCartCurrency(cartCurrency: String) {
        this.cartCurrency = cartCurrency
    }

    fun setShippingCharges(shippingCharges: String) {
        this.shippingCharges = shippingCharges
    }

    fun setShippingLimit(shippingLimit: String) {
        this.shippingLimit = shippingLimit
    }

    /**
     * A null or empty message clears the flag and hides the view. Otherwise the text, success icon
     * and green rounded border are applied, and visibility then follows the collapsed state. The
     * stored flag lets a later expand() show the message.
     */
    fun setRewardMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            messageText.text = message
            messageText.visibility = VISIBLE
            messageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_state_success_small, 0, 0, 0)
            BackgroundStyler.applyRoundedBorder(
                messageText, 2, R.color.kelly_green_8, 1, R.color.kelly_green_16, context
            )
            if (collapsed) {
                messageText.visibility = GONE
            } else {
                messageText.visibility = VISIBLE
            }
            hasRewardMessage = true
        } else {
            messageText.visibility = GONE
            hasRewardMessage = false
        }
    }

    /**
     * The same formatted string goes to finalAmountText (expanded) and priceValueText (collapsed),
     * so switching state never shows a stale amount.
     */
    fun setFinalAmount(finalAmount: Double) {
        val price = context.getString(R.string.price, cartCurrency, AppUtils.getFormattedValue(finalAmount))
        finalAmountText.text = price
        priceValueText.text = price
    }

    /**
     * Only an exact 0.0 counts as no savings and hides both savings views. Any other value, such
     * as 150.0, is formatted into both texts, but only the view for the current state is made
     * visible. hasSavings lets expand() or collapse() show the other one later.
     */
    fun setTotalSaving(totalSaving: Double) {
        if (totalSaving == 0.0) {
            collapsedSavingsText.visibility = GONE
            savingsHeaderText.visibility = GONE
            hasSavings = false
        } else {
            val savingsText = context.getString(
                R.string.saved_on_purchase_text2,
                cartCurrency,
                AppUtils.getFormattedValue(totalSaving)
            )
            collapsedSavingsText.text = savingsText
            savingsHeaderText.text = savingsText
            if (collapsed) {
                collapsedSavingsText.visibility = VISIBLE
            } else {
                savingsHeaderText.visibility = VISIBLE
            }
            hasSavings = true
        }
    }

    /**
     * Replaces the header text and colour without changing visibility. A later non-zero
     * setTotalSaving rewrites this text, so the call order decides which text remains.
     */
    fun setPriceInclusiveText(msg: String) {
        savingsHeaderText.text = msg
        savingsHeaderText.setTextColor(ContextCompat.getColor(context, R.color.dark_navy_blue_64))
    }

    fun setOnExpandListener(onExpandListener: ExpandListener) {
        expandListener = onExpandListener
    }

    override fun setExpanded(expanded: Boolean) {
        if (expanded) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Takes a drawable resource id, not a Drawable, and applies it to the inner parent layout
     * rather than to this view. It does nothing if that layout was not found.
     */
    fun setBackground(drawable: Int) {
        parentView?.let {
            it.background = ContextCompat.getDrawable(context, drawable)
        }
    }

    fun setTooltipClickListener(tooltipClickListener: TooltipClickListener) {
        tooltipListener = tooltipClickListener
    }

    fun setPrimaryTextAppearance(textStyle: Int) {
        TextViewCompat.setTextAppearance(priceDetailText, textStyle)
    }

    /**
     * Receives clicks forwarded by each row's holder and relays them; with no listener set, the
     * click is dropped.
     */
    override fun onTooltipClick(position: Int, text: String) {
        tooltipListener?.onTooltipClick(position, text)
    }

    interface ExpandListener {
        fun onExpandChanged(position: Int)
    }
}
