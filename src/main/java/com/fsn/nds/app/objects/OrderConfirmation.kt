/*
 * Maps a JSON order-confirmation response, bound through Gson's @Expose and @SerializedName
 * annotations, onto the app's Order model. toOrderObject drives the flow: it indexes the current
 * CartResponse products by SKU, turns each Item into a CartItem through toProductObject, wraps
 * each in a Shipment with its delivery figures, and then copies the summary amounts onto the
 * Order. The OrderSummary getters for wallet, gift-card and other-payment amounts stamp an icon
 * and a type flag onto the stored object on every read, so any code reading them, including
 * orderSummaryData, receives already-marked entries.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.R
import com.fsn.nds.infrastructure.api.response.CartResponse
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.fsn.payments.enums.PaymentMethods
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Serves as its own payload: getData hands back this same instance, so callers going through the
 * ResponsePayload interface receive the parsed object itself.
 */
class OrderConfirmation : ResponsePayload<OrderConfirmation> {

    @Expose
    @SerializedName("orderNo")
    private var orderNo: String? = null

    @Expose
    @SerializedName("itemsCount")
    private var itemsCount: Int? = null

    @Expose
    @SerializedName("customerDetails")
    private var customerDetails: ShippingAddress? = null

    @Expose
    @SerializedName("itemList")
    private var items: List<Item>? = null

    @Expose
    @SerializedName("refferalView")
    private var refferalView: RefferalView? = null

    @Expose
    @SerializedName("orderSummary")
    private var orderSummary: OrderSummary? = null

    @Expose
    @SerializedName("paymentMethod")
    private var paymentMethod: String? = null

    @Expose
    @SerializedName("paymentType")
    private var paymentType: String? = null

    @Expose
    @SerializedName("giftCardOrder")
    private var giftCardOrder: Boolean? = null

    /**
     * Non-null with a false default, so it reaches the Order constructor without an elvis
     * fallback.
     */
    @Expose
    @SerializedName("firstPurchase")
    private var firstPurchase: Boolean = false

    @Expose
    @SerializedName("itemsQty")
    private var itemsQty: Int? = null

    @Expose
    @SerializedName("couponCode")
    private var couponCode: String? = null

    @Expose
    @SerializedName("createdAt")
    private var createdAt: Long? = null

    /**
     * Collects the wallet, gift-card and other-payment entries in that order, keeping only those
     * with a value above zero and a non-blank title; for example a wallet entry of 150.0 titled
     * "Wallet" stays, while a gift card of 0.0 or with a null value is dropped. Reading the three
     * properties runs their getters, so kept entries carry their icons. Gives an empty list when
     * orderSummary is null.
     */
    private val orderSummaryData: List<OrderSummaryData>
        get() {
            return orderSummary?.run {
                listOf(walletAmount, giftCardAmount, otherPayments).filterNotNull().filter {
                    (it.value ?: 0.0) > 0.0 && it.title.isNullOrBlank().not()
                }
            } ?: listOf()
        }

    /**
     * Builds a fresh TotalSummary on each read; the grand total's value is turned into text by
     * string interpolation and its title copied, while a null orderSummary leaves the new
     * summary's defaults untouched.
     */
    val totalSummary: TotalSummary
        get() {
            val summary = TotalSummary()
            orderSummary?.run {
                summary.value = "${grandTotal?.value}"
                summary.title = orderSummary?.grandTotal?.title
            }
            return summary
        }

    /**
     * Each call reads the CartResponse singleton anew, so the cart content at call time decides
     * which cart details override the order's own.
     */
    fun toOrderObject(): Order {
        val list: ArrayList<Shipment> = arrayListOf()
        val cachedItems = HashMap<String, CartItem>()
        // Keys the cart products by SKU; when two products share a SKU the later one replaces the
        // earlier in the map.
        CartResponse.getInstance()?.products?.forEach { cartItem ->
            cachedItems[cartItem.sku] = cartItem
        }
        items?.forEach {
            val product = it.toProductObject(cachedItems)
            // A missing additional-attributes object gives zero delivery days, zero lead time and
            // a null message for the Shipment.
            val eddDays = it.additionalAttributes?.expectedDeliveryDays ?: 0
            val leadTime = it.additionalAttributes?.leadTime ?: 0
            val eddMessage = it.additionalAttributes?.eddMessage
            list.add(Shipment(product, eddDays, leadTime, eddMessage))
        }
        // Absent counts default to 0, while the summary amounts are passed through as they are and
        // may be null.
        val order = Order(
            orderNo, itemsCount ?: 0, customerDetails, list, orderNo,
            createdAt, couponCode, firstPurchase, orderSummary?.shippingCharges,
            orderSummary?.totalSaved, orderSummary?.totalMrp, itemsQty ?: 0,
            orderSummary?.bagDiscount
        )
        // Both values come from getters that rebuild them on this call, so later changes to
        // orderSummary are not reflected in this Order.
        order.displayValue = totalSummary
        order.orderSummaryData = orderSummaryData
        order.paymentType = paymentType
        order.subTotal = orderSummary?.subTotal
        order.grandTotal = orderSummary?.grandTotal
        order.discount = orderSummary?.discount
        // These three reads go through the OrderSummary getters, so the Order receives entries
        // already flagged and given their icons.
        order.giftCardAmount = orderSummary?.giftCardAmount
        order.walletAmount = orderSummary?.walletAmount
        order.paymentTitle = orderSummary?.otherPayments
        return order
    }

    override fun getData(): OrderConfirmation {
        return this
    }

    override fun unwrapMessage(message: String?) {
    }

    /**
     * Each amount is an OrderSummaryData whose value and title feed orderSummaryData, totalSummary
     * and the fields copied in toOrderObject.
     */
    inner class OrderSummary {
        @Expose
        @SerializedName("subTotal")
        var subTotal: OrderSummaryData? = null

        @Expose
        @SerializedName("grandTotal")
        var grandTotal: OrderSummaryData? = null

        @Expose
        @SerializedName("discount")
        var discount: OrderSummaryData? = null

        @Expose
        @SerializedName("cashbackAmount")
        var cashbackAmount: OrderSummaryData? = null

        @Expose
        @SerializedName("giftCardAmount")
        var giftCardAmount: OrderSummaryData? = null
            get() {
                // Marks the entry on every read rather than at parse time; the same object is
                // changed in place, so the flag and icon stay on it for whoever holds it.
                field?.isGiftCard = true
                field?.icon = R.drawable.ic_payment_method_gift_card
                return field
            }

        @Expose
        @SerializedName("otherPayments")
        var otherPayments: OrderSummaryData? = null
            get() {
                // Picks the icon from the payment method the title parses to; a null title is
                // parsed as an empty string.
                field?.icon =
                    PaymentMethods.parsePaymentMethodKey(field?.title ?: "").paymentMethodIcon
                field?.isOtherPayment = true
                return field
            }

        @Expose
        @SerializedName("tax")
        var tax: OrderSummaryData? = null

        @Expose
        @SerializedName("walletAmount")
        var walletAmount: OrderSummaryData? = null
            get() {
                // Same read-time marking as giftCardAmount, here flagging a wallet entry.
                field?.isWallet = true
                field?.icon = R.drawable.ic_wallet
                return field
            }

        @Expose
        @SerializedName("shippingCharges")
        var shippingCharges: OrderSummaryData? = null

        @Expose
        @SerializedName("giftWrapCharges")
        var giftWrapCharges: OrderSummaryData? = null

        @Expose
        @SerializedName("rewardPoints")
        var rewardPoints: OrderSummaryData? = null

        @Expose
        @SerializedName("totalSaved")
        var totalSaved: OrderSummaryData? = null

        @Expose
        @SerializedName("totalMrp")
        var totalMrp: OrderSummaryData? = null

        @Expose
        @SerializedName("bagDiscount")
        var bagDiscount: OrderSummaryData? = null
    }

    inner class RefferalView {
        @Expose
        @SerializedName("isActive")
        var isActive: Int? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("image")
        var image: String? = null
    }

    inner class CustomerDetails {
        @Expose
        @SerializedName("userId")
        var userId: String? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("phoneNo")
        var phoneNo: String? = null

        @Expose
        @SerializedName("email")
        var email: String? = null

        @Expose
        @SerializedName("addressLine1")
        var addressLine1: String? = null

        @Expose
        @SerializedName("state")
        var state: String? = null

        @Expose
        @SerializedName("city")
        var city: String? = null

        @Expose
        @SerializedName("pincode")
        var pincode: String? = null

        @Expose
        @SerializedName("countryCode")
        var countryCode: String? = null

        @Expose
        @SerializedName("isSame")
        var isSame: Boolean? = null

        @Expose
        @SerializedName("isd")
        var isd: String? = null

    }

    inner class Item {
        @Expose
        @SerializedName("imageUrl")
        var imageUrl: String? = null

        @Expose
        @SerializedName("productUrl")
        var productUrl: String? = null

        @Expose
        @SerializedName("productId")
        var productId: String? = null

        @Expose
        @SerializedName("type")
        var type: String? = null

        @Expose
        @SerializedName("cashback")
        var cashback: Double? = null

        @Expose
        @SerializedName("unitCashback")
        var unitCashback: Double? = null

        @Expose
        @SerializedName("itemName")
        var itemName: String? = null

        @Expose
        @SerializedName("refundAmount")
        var refundAmount: Double? = null

        @Expose
        @SerializedName("itemSku")
        var itemSku: String? = null

        @Expose
        @SerializedName("walletAmount")
        var walletAmount: Double? = null

        @Expose
        @SerializedName("giftCardAmount")
        var giftCardAmount: Double? = null

        @Expose
        @SerializedName("categoryId")
        var categoryId: String? = null

        @Expose
        @SerializedName("brandIds")
        var brandIds: String? = null

        @Expose
        @SerializedName("brandNames")
        var brandNames: List<String>? = null

        @Expose
        @SerializedName("freeItem")
        var freeItem: Boolean? = null

        @Expose
        @SerializedName("unitGiftCardRefundAmount")
        var unitGiftCardRefundAmount: Double? = null

        @Expose
        @SerializedName("unitWalletRefundAmount")
        var unitWalletRefundAmount: Double? = null

        @Expose
        @SerializedName("qtyEligibleForReturn")
        var qtyEligibleForReturn: Int? = null

        @Expose
        @SerializedName("itemCancellable")
        var itemCancellable: Boolean? = null

        @Expose
        @SerializedName("freeSample")
        var freeSample: Boolean? = null

        @Expose
        @SerializedName("productSize")
        var productSize: String? = null

        @Expose
        @SerializedName("unitPrice")
        var unitPrice: String? = null

        @Expose
        @SerializedName("backorders")
        var backorders: Boolean? = null

        @Expose
        @SerializedName("primaryCategories")
        var primaryCategories: CategoryLevelAll? = null

        @Expose
        @SerializedName("additionalAttributes")
        var additionalAttributes: AdditionalAttributes? = null

        @Expose
        @SerializedName("totalRefundAmount")
        var totalRefundAmount: Double? = null

        @Expose
        @SerializedName("itemQuantity")
        var itemQuantity: Int? = null

        @Expose
        @SerializedName("discount")
        var discount: String? = null

        @Expose
        @SerializedName("itemStatus")
        var itemStatus: String? = null

        @Expose
        @SerializedName("itemMrp")
        var itemMrp: String? = null

        @Expose
        @SerializedName("parentId")
        var parentId: String? = null

        @Expose
        @SerializedName("seqNo")
        var seqNo: Int? = null

        @Expose
        @SerializedName("isReturnAble")
        var isReturnAble: Boolean? = null

        @Expose
        @SerializedName("isJit")
        var isJit: Boolean? = null

        /**
         * Builds a CartItem from this order line, then lets the cart entry in itemsMap found by
         * itemSku override title, subtitle, size and made-to-order message; items with no cart
         * match keep the values taken from the order.
         */
        fun toProductObject(itemsMap: HashMap<String, CartItem>): CartItem {
            val cartItem = CartItem()
            cartItem.id = productId
            cartItem.parentId = parentId
            cartItem.sku = itemSku
            cartItem.title = itemName
            cartItem.setPrice(itemMrp)
            discount?.toDouble()?.toInt()?.let { cartItem.discount = "$it" }
            cartItem.imageUrl = imageUrl
            cartItem.selectedSize = productSize
            cartItem.discountedPrice = unitPrice
            cartItem.quantity = itemQuantity ?: 0
            cartItem.brandNames = brandNames
            // Free-item and free-sample flags become 1 for true and 0 for false or null, through
            // the toInt extension below.
            cartItem.setIsFreeProduct(freeItem.toInt())
            cartItem.setIsFreeSample(freeSample.toInt())
            // Details of the matching cart entry take precedence over the order's own
            itemsMap[itemSku]?.run {
                cartItem.title = title
                cartItem.subTitle = subTitle
                // Replaces the productSize set above with the cart's size, even when the cart's
                // size is null.
                cartItem.selectedSize = selectedSize
                cartItem.mtoMsg = mtoMsg
            }
            cartItem.categoryLevelAll = primaryCategories
            cartItem.setType(type)
            // Missing attributes or missing hours give 0.
            val estimatedDelivery = additionalAttributes?.expectedDeliveryHrs ?: 0
            cartItem.estimatedDelivery = estimatedDelivery
            // A return period of 7 gives "7"; a missing attributes object or null period gives
            // "0".
            val returnPolicy = additionalAttributes?.returnPeriod?.toString() ?: "0"
            cartItem.returnPolicy = returnPolicy
            // Only an explicit true counts as returnable; false and null both give false.
            val isReturnable = additionalAttributes?.isReturnable == true
            cartItem.setReturnable(isReturnable)
            val isReplaceable = additionalAttributes?.isReplaceable ?: false
            cartItem.setReplaceableFlag(isReplaceable)
            return cartItem
        }

        /**
         * Declared as a member of Item, so the extension can only be called within Item's scope.
         */
        fun Boolean?.toInt(): Int {
            return if (this == true) 1 else 0
        }
    }

    /**
     * Per-item delivery and return data: toOrderObject reads the days, lead time and message for
     * each Shipment, and toProductObject reads the hours, return period and return flags.
     */
    inner class AdditionalAttributes {
        @Expose
        @SerializedName("expectedDeliveryDays")
        var expectedDeliveryDays: Int? = null

        @Expose
        @SerializedName("leadTime")
        var leadTime: Int? = null

        @Expose
        @SerializedName("preShippedEstimatedDeliveryMessage")
        var eddMessage: String? = null

        @SerializedName("expectedDeliveryHrs")
        var expectedDeliveryHrs: Long? = null

        @SerializedName("isReturnable")
        var isReturnable: Boolean? = false

        /**
         * The initializer copies isReturnable's value at construction, which is false, and does
         * not follow later changes to isReturnable.
         */
        @SerializedName("isReplaceable")
        var isReplaceable: Boolean? = isReturnable

        @SerializedName("returnPeriod")
        var returnPeriod: Int? = 0
    }

}
