/*
 * Cart totals deserialized with Gson, where each @Expose field maps to a JSON key.
 * CartSummaryProvider's properties are served from these fields. Most getters also mutate the
 * returned item, setting its limit (exposed as position) or its component type. So reading a
 * property changes the shared item that other properties may return. Totals are also bucketed into
 * price ranges, and the total saved is wrapped as a text component.
 */
package com.fsn.nds.app.modules.cart.v3.`object`

import com.fsn.nds.app.modules.cart.v3.model.CartSummaryProvider
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.modules.cart.v3.model.OfferSummary
import com.fsn.nds.app.modules.cart.v3.model.TextComponent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.NotNull

class CartSummary : CartSummaryProvider {

    @Expose
    @SerializedName("totalMrp")
    private var totalMrp: CartSummaryItem? = null

    @Expose
    @SerializedName("subTotal")
    var subTotal: CartSummaryItem? = null

    @Expose
    @SerializedName("shipping")
    private var shippingItem: CartSummaryItem? = null

    @Expose
    @SerializedName("ruleDiscount")
    private var ruleDiscount: CartSummaryItem? = null

    @Expose
    @SerializedName("ruleDiscountWithoutLabel")
    private var ruleDiscountWithoutLabel: CartSummaryItem? = null

    @Expose
    @SerializedName("cartDiscount")
    private var cartDiscount: CartSummaryItem? = null

    @Expose
    @SerializedName("couponDiscount")
    private var couponDiscountItem: CartSummaryItem? = null

    @Expose
    @SerializedName("grandTotal")
    private var grandTotalItem: CartSummaryItem? = null

    @Expose
    @SerializedName("rewardPoints")
    private var rewardPointsItem: CartSummaryItem? = null

    @Expose
    @SerializedName("totalSaved")
    private var totalSaved: Double = 0.0

    @Expose
    @SerializedName("giftWrapCharges")
    private var giftWrapChargesItem: CartSummaryItem? = null

    /**
     * Mutates the grand total item's component type in place. It returns that same item, or null
     * when the JSON had no grandTotal.
     */
    fun withGrandTotalType(type: Int) = grandTotalItem?.apply {
        componentType = type
    }

    /**
     * Each override below returns a different JSON field than its name suggests: discount maps to
     * ruleDiscount, shipping to ruleDiscountWithoutLabel, total to shipping, tax to totalMrp, fee
     * to cartDiscount and grandTotal to subTotal. Every read rewrites the item's limit (4, 4, 5,
     * 1, 2, 3), which becomes its position.
     */
    override val discount: CartSummaryItem?
        get() = ruleDiscount?.apply {
            limit = 4
        }

    override val shipping: CartSummaryItem?
        get() = ruleDiscountWithoutLabel?.apply {
            limit = 4
        }

    override val total: CartSummaryItem?
        get() = shippingItem?.apply {
            limit = 5
        }

    // Range bucket of the grand total amount
    override val currency: String
        get(){
            // A missing grand total counts as 0.0, which lands in the "0" bucket.
            val amount = grandTotalItem?.discountAmount?:0.0
            // Amounts below 1 give "0". Upper bounds are inclusive, so 500.00 gives "1-500" and
            // 500.01 gives "501-1000". Anything above 5000 gives "5001+".
            if(amount < 1)
                return "0"
            else if(amount <= 500.00)
                return "1-500"
            else if(amount <= 1000.00)
                return "501-1000"
            else if(amount <= 1500.00)
                return "1001-1500"
            else if(amount <= 2000.00)
                return "1501-2000"
            else if(amount <= 2500.00)
                return "2001-2500"
            else if(amount <= 3000.00)
                return "2501-3000"
            else if(amount <= 3500.00)
                return "3001-3500"
            else if(amount <= 4000.00)
                return "3501-4000"
            else if(amount <= 4500.00)
                return "4001-4500"
            else if(amount <= 5000.00)
                return "4501-5000"
            else
                return "5001+"
        }

    override val tax: CartSummaryItem?
        get() = totalMrp?.apply {
            limit = 1
        }

    override val fee: CartSummaryItem?
        get() = cartDiscount?.apply {
            limit = 2
        }

    override val grandTotal: CartSummaryItem?
        get() = subTotal?.apply {
            limit = 3
        }

    /**
     * This returns the same cartDiscount object as fee, so reading fee also sets this object's
     * limit to 2.
     */
    val additionalDiscount: CartSummaryItem?
        get() = cartDiscount

    val shippingCharges: CartSummaryItem?
        get() = shippingItem

    // Range bucket of the grand total amount (see currency)
    val valueBucket: String
        get() = currency

    fun getCouponDiscount(): CartSummaryItem? {
        return couponDiscountItem
    }

    fun getGiftWrapCharges(): CartSummaryItem? {
        return giftWrapChargesItem
    }

    fun getRewardPoints(): CartSummaryItem? {
        return rewardPointsItem
    }

    /**
     * The grand total item is returned as type 6 and is the same object as withGrandTotalType's
     * result. Calling that method with another type afterwards changes what this returns.
     */
    override val subtotal: CartSummaryItem?
        get() = withGrandTotalType(6)

    override val priceType: TotalSavedText
        get() = TotalSavedText(totalSaved)

    /**
     * Text component of type 8. Its string is the raw Double's toString, for example 120.0 gives
     * "120.0". Equality and hash use only totalSaved.
     */
    class TotalSavedText(val totalSaved: Double = 0.0) : TextComponent {
        override fun getComponentType(): Int = 8

        override val string: String
            get() = totalSaved.toString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalSavedText) return false

            return totalSaved == other.totalSaved
        }

        override fun hashCode(): Int {
            return totalSaved.hashCode()
        }
    }

    class CartSummaryItem : OfferSummary {
        @JvmField
        var componentType: Int = 6

        override fun getComponentType(): Int = componentType

        @Expose
        @SerializedName("amount")
        var amount = 0.0

        var limit = 30

        @Expose
        @SerializedName("title")
        @NotNull
        private var titleText = ""

        /**
         * These are set only in code. When itemList is unset, items yields an empty list rather
         * than null.
         */
        var itemList: List<OfferLabelDetails>? = null

        var subtitleText: String = ""
        override val title: String
            get() = titleText

        fun setTitle(title: String) {
            this.titleText = title
        }

        override val discountAmount: Double
            get() = amount

        override val items: List<OfferLabelDetails>
            get() = itemList ?: emptyList()

        override val position: Int
            get() = limit

        override val subtitle: String
            get() = subtitleText
    }

}
