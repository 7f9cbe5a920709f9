/*
 * Holds one cart API response as Gson maps it: each field is filled from the JSON key named in its
 * SerializedName, and the getters hand the values to callers, several of them swapping a null for
 * 0, an empty string or an empty list. Sub-objects are modelled by inner classes (shipping,
 * payment methods, rewards, flags, offers, delta texts) and by nested classes (error, offer
 * labels, free samples, timer tag, payment rules). As a ResponsePayload the object is its own
 * payload, and unwrapMessage writes into rootMessage. As a CartDataSource it supplies items,
 * address and price details. Some fields have more than one getter: address has three and
 * cartTotal has three.
 */
package com.fsn.nds.app.modules.cart.v3.`object`

import com.fsn.nds.app.modules.address.v2.model.AddressItem
import com.fsn.nds.app.modules.address.v2.`object`.AddressData
import com.fsn.nds.app.modules.cart.v3.model.CartDataSource
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.CartSummaryProvider
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * The object is filled field by field from JSON and then read only through its getters and
 * JvmField fields. Fields without Expose are still read by a default Gson instance and are left
 * out only when Gson is set to exclude fields that lack Expose.
 */
class CartResponse2 : CartData(), ResponsePayload<CartResponse2>, CartDataSource<CartProduct, AddressItem, CartSummaryProvider> {

    @SerializedName("fomoTagDTO")
    private var fomoTag: FomoTagDTO? = null

    @SerializedName("paymentMethodOffersDTO")
    @JvmField
    var paymentMethodOffers: PaymentMethodOffersDTO? = null

    @SerializedName("isFirstOrder")
    private var firstOrder = false

    @SerializedName("currencyCode")
    @Expose
    private var currencyCode: String? = null

    @SerializedName("rewardsDTO")
    @Expose
    @JvmField
    var rewards: Rewards? = null

    /**
     * JsonElement keeps the raw JSON tree, so any shape (object, array or primitive) deserializes
     * here without a model class.
     */
    @SerializedName("cartPriceDTO")
    @Expose
    private var cartPrice: JsonElement? = null

    @SerializedName("quantity")
    @Expose
    @JvmField
    var quantity: Int? = null

    @SerializedName("itemCount")
    @Expose
    @JvmField
    var itemCount: Int? = null

    @SerializedName("cartFlagDTO")
    @Expose
    private var cartFlags: CartFlags? = null

    @SerializedName("appliedOfferLabel")
    @Expose
    private var appliedOfferLabel: JsonElement? = null

    @SerializedName("appliedOfferLabelDetails")
    @Expose
    private var appliedOfferLabelDetails: List<OfferLabelDetails2>? = null

    @SerializedName("customerId")
    @Expose
    private var customerId: String? = null

    @SerializedName("infoMessageDTO")
    @Expose
    private var infoMessage: JsonElement? = null

    @SerializedName("addressDTO")
    @Expose
    @JvmField
    var address: AddressData? = null

    @SerializedName("deltaCommunicationDTO")
    @Expose
    private var deltaCommunication: DeltaCommunication? = null

    @SerializedName("shippingDataDTO")
    @Expose
    @JvmField
    var shippingData: ShippingData? = null

    @SerializedName("giftWrapDTO")
    @Expose
    private var giftWrap: JsonElement? = null

    @SerializedName("availablePaymentMethodDTO")
    @Expose
    @JvmField
    var availablePaymentMethods: AvailablePaymentMethods? = null

    @SerializedName("couponCode")
    @Expose
    @JvmField
    var couponCode: String? = null

    @SerializedName("cartTotal")
    @Expose
    private var cartTotal: CartSummary? = null

    @SerializedName("items")
    @Expose
    @JvmField
    var items: List<CartItem2>? = null

    @SerializedName("freeSampleData")
    @Expose
    private var freeSampleData: FreeSampleData? = null

    @SerializedName("error")
    @Expose
    private var error: CartError? = null

    /**
     * Typed Any, so Gson stores whatever JSON comes in as its generic maps, lists, strings,
     * numbers or booleans.
     */
    @SerializedName("pakkaPromiseData")
    @Expose
    private var pakkaPromiseData: Any? = null

    @SerializedName("giftcard")
    @Expose
    private var giftcard: Any? = null

    @SerializedName("rootMessage")
    @Expose
    @JvmField
    var rootMessage: String? = null

    @SerializedName("pincode")
    @Expose
    private var pincode: String? = null

    @SerializedName("pincodeCity")
    private var pincodeCity: String? = null

    /**
     * When the key is absent the empty list from the initializer stays. An explicit JSON null
     * would still replace it.
     */
    @SerializedName("paymentTags")
    @Expose
    @JvmField
    val paymentTags: List<String> = listOf()

    /**
     * Both Double fields stay 0.0 when their keys are absent, while the String and object fields
     * stay null.
     */
    inner class ShippingData {

        @SerializedName("communicationText")
        @Expose
        private var communicationText: String? = null

        @SerializedName("shippingText")
        @Expose
        private var shippingText: String? = null

        @SerializedName("appliedShippingCharge")
        @Expose
        private var appliedShippingCharge: Double = 0.0

        @SerializedName("shippingChargeLimit")
        @Expose
        private var shippingChargeLimit: Double = 0.0

        @SerializedName("appliedShippingDTO")
        @Expose
        private var appliedShipping: AppliedShipping? = null

        @SerializedName("cartConvenienceChargesBreakupDto")
        private var cartConvenienceCharges: ArrayList<ConvenienceCharge>? = null

        fun getAppliedShippingCharge() = appliedShippingCharge

        fun getAppliedShipping() = appliedShipping

        fun getConvenienceCharges(): ArrayList<ConvenienceCharge>? = cartConvenienceCharges

        fun getCommunicationText() = communicationText

        fun getShippingChargeLimit() = shippingChargeLimit

        fun getShippingText() = shippingText

    }

    /**
     * shippingLimit and shippingCharges read as 0.0 when their keys are absent.
     */
    inner class AppliedShipping {

        @SerializedName("shippingLimit")
        private var shippingLimit: Double = 0.0

        @SerializedName("shippingCharges")
        private var shippingCharges: Double = 0.0

        @SerializedName("shippingText")
        private var shippingText: String? = null

        @SerializedName("communicationText")
        private var communicationText: String? = null

        fun getShippingLimit() = shippingLimit

    }

    /**
     * One line of the convenience charge breakup. amount is 0.0 when the key is missing, and the
     * texts may be null.
     */
    inner class ConvenienceCharge {
        @SerializedName("amount")
        private var amount: Double = 0.0

        @SerializedName("analyticsKey")
        private var analyticsKey: String? = null

        @SerializedName("subTitle")
        private var subTitle: String? = null

        @SerializedName("title")
        private var title: String? = null

        fun getAmount() = amount

        fun getSubTitle() = subTitle

        fun getTitle() = title

        fun getAnalyticsKey() = analyticsKey

    }

    inner class InfoMessage {
        @SerializedName("infoText")
        @Expose
        private var infoText: String? = null
    }

    inner class AvailablePaymentMethods {

        /**
         * lateinit has no default value, so reading this property throws
         * UninitializedPropertyAccessException when the response did not include
         * paymentMethodList.
         */
        @SerializedName("paymentMethodList")
        lateinit var paymentMethodList: List<String>

        @SerializedName("codMessage")
        @JvmField
        var codMessage: String? = null

        @SerializedName("codAvailable")
        private var codAvailable: Boolean = false

        @SerializedName("codStatus")
        private var codStatus: Int? = null

        @SerializedName("disabledPaymentMethodMessage")
        @Expose
        @JvmField
        var disabledPaymentMethodMessage: String? = null

        @SerializedName("paymentGateway")
        @Expose
        private var paymentGateway: String? = null

        @SerializedName("offerDTO")
        @Expose
        private var offerDTO: OfferInfo? = null

        fun getOffer() = offerDTO

        /**
         * Primitive Boolean, so an absent codAvailable key reads as false rather than null.
         */
        fun isCodAvailable() = codAvailable

        /**
         * codMessage is a JvmField, so Kotlin generates no getter for it, and this explicit
         * function does not clash with one.
         */
        fun getCodMessage() = codMessage

        fun getDisabledPaymentMethodMessage() = disabledPaymentMethodMessage

    }

    inner class Rewards {

        @SerializedName("rewardsAvailable")
        private var rewardsAvailable: Float? = null

        @SerializedName("rewardPointsRecieve")
        private var rewardPointsReceive: Float? = null

        @SerializedName("rewardsApplied")
        private var rewardsApplied: Float? = null


        @SerializedName("conversionMultiplier")
        private var conversionMultiplier: Float? = null


        /**
         * A missing multiplier reads as 0.0f, so any arithmetic done with it yields zero instead
         * of failing on null.
         */
        fun getConversionMultiplier() = conversionMultiplier ?: 0.0f

        /**
         * Float.toInt truncates toward zero: 12.9f gives 12, and a missing value gives 0.
         */
        fun getRewardPointsReceivable() = rewardPointsReceive?.toInt() ?: 0

        /**
         * Returns the raw Float, which is null when absent, unlike getRewardPointsReceivable.
         */
        fun getRewardPointsReceive() = rewardPointsReceive

        fun getRewardsApplied() = rewardsApplied

        fun getRewardsAvailable() = rewardsAvailable
    }

    inner class OfferInfo {

        @SerializedName("offerId")
        private var offerId: String? = null

        @SerializedName("offerKey")
        private var offerKey: String? = null

        @SerializedName("offerMessage")
        private var offerMessage: String? = null

        fun getOfferId() = offerId

        fun getOfferKey() = offerKey

        fun getOfferMessage() = offerMessage

    }

    fun getOfferKey(): String {
        // Null, empty or whitespace-only keys all become "". For example, a null
        // availablePaymentMethods or an offer key of "  " both return "". Any other key is
        // returned untrimmed.
        return (availablePaymentMethods?.getOffer()?.getOfferKey()).takeUnless { it.isNullOrBlank() } ?: ""
    }

    /**
     * Goes through getItems, so missing items give an empty list instead of a crash. Ids come back
     * in item order, duplicates included, in a new list on every call.
     */
    fun getItemIds(): java.util.ArrayList<String> {
        val ids = java.util.ArrayList<String>()

        for (item in getItems()) {
            ids.add(item.getId())
        }
        return ids
    }


    /**
     * Explicit getters sit beside JvmField properties here; removing JvmField from such a property
     * would make Kotlin generate a getter with the same JVM signature and the build would fail on
     * the clash.
     */
    fun getQuantity(): Int? {
        return quantity
    }

    fun getRewards(): Rewards? {
        return rewards
    }

    fun getRootMessage(): String? {
        return rootMessage
    }

    fun getAddressDto(): AddressData? {
        return address
    }

    fun getShippingData(): ShippingData? {
        return shippingData
    }

    /**
     * Null itemCount is reported as 0, whereas the public itemCount field itself can still be
     * null.
     */
    fun getItemCount(): Int {
        return itemCount ?: 0
    }

    fun isFirstOrder(): Boolean {
        return firstOrder
    }

    /**
     * A missing items key yields a fresh empty list; otherwise the deserialized list itself is
     * returned.
     */
    override fun getItems(): List<CartItem2> {
        return items ?: arrayListOf()
    }

    override fun getAddress(): AddressData? {
        return address
    }

    override fun getPriceDetails(): CartSummary? {
        return cartTotal
    }

    fun getDeliveryAddress(): AddressData? {
        return address
    }

    fun getOfferLabelDetails(): List<OfferLabelDetails2>? {
        return appliedOfferLabelDetails
    }

    /**
     * Float widened to Double, so 50.0f gives 50.0 but 0.1f gives about 0.10000000149. Missing
     * rewards or a missing applied value give 0.0.
     */
    fun getRewardsAmount(): Double {
        return rewards?.getRewardsApplied()?.toDouble() ?: 0.0
    }

    fun getAvailablePaymentMethods(): AvailablePaymentMethods? {
        return availablePaymentMethods
    }

    /**
     * The response is its own payload, so callers of ResponsePayload get this same instance back.
     */
    override fun getData(): CartResponse2 {
        return this
    }

    fun getCartFlags(): CartFlags? {
        return cartFlags
    }

    fun getTotalPrice(): CartSummary? {
        return cartTotal
    }

    fun getTotalAmount(): CartSummary? {
        return cartTotal
    }

    /**
     * Null when the freeSampleData block is absent, as well as when the count itself is missing.
     */
    fun getFreeSampleClaimedCount(): Int? {
        return freeSampleData?.claimedCount
    }

    fun getFreeSampleEligibleCount(): Int? {
        return freeSampleData?.eligibleCount
    }

    /**
     * Null coupon is reported as "", so callers can test isEmpty without a null check.
     */
    fun getCouponCode(): String {
        return couponCode ?: ""

    }

    /**
     * Non-null counterpart of getQuantity: a missing quantity gives 0.
     */
    fun getQuantityValue(): Int {
        return quantity ?: 0
    }

    fun getError(): CartError? {
        return error
    }

    fun getFomoTag(): FomoTagDTO? {
        return fomoTag
    }

    /**
     * Null both when deltaCommunication is absent and when it lacks this text; the same holds for
     * getPriceDeltaText.
     */
    fun getFreeProductDeltaText(): String? {
        return deltaCommunication?.getFreeProductDeltaText()
    }

    fun getFreeSampleData(): FreeSampleData? {
        return freeSampleData
    }

    fun getItemList(): List<CartItem2>? {
        return items
    }

    fun getPaymentMethodOffers(): PaymentMethodOffersDTO? {
        return paymentMethodOffers
    }


    /**
     * Overwrites rootMessage unconditionally, so passing null clears any message that came from
     * the JSON.
     */
    override fun unwrapMessage(message: String?) {
        rootMessage = message
    }

    fun getPaymentTags(): List<String> {
        return paymentTags
    }

    fun getPincode(): String? {
        return pincode
    }

    fun getPincodeCity(): String? {
        return pincodeCity
    }

    fun getPriceDeltaText(): String? {
        return deltaCommunication?.getPriceDeltaText()
    }


    inner class DeltaCommunication {

        @SerializedName("priceDeltaText")
        private var priceDeltaText: String? = null

        @SerializedName("freeProductDeltaText")
        private var freeProductDeltaText: String? = null

        fun getFreeProductDeltaText() = freeProductDeltaText
        fun getPriceDeltaText(): String? = priceDeltaText
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    class CartError(
            @SerializedName("errorTitle")
            var errorTitle: String? = null,

            @SerializedName("errorMessage")
            var errorMessage: String? = null,

            @SerializedName("errorCode")
            var errorCode: String? = null,

            @SerializedName("notifyAllowed")
            var notifyAllowed: Boolean? = null
    )


    /**
     * Value object compared by ruleId, ruleLabel and discountAmount, which makes it usable in sets
     * and as a map key.
     */
    class OfferLabelDetails2 {
        /**
         * Gives Gson a no-argument constructor to call, so a label without discountAmount keeps
         * 0.0 and the ids keep null.
         */
        constructor() : this(null, null, 0.0)

        constructor(ruleId: String?, ruleLabel: String?, discountAmount: Double) {
            this.ruleId = ruleId
            this.ruleLabel = ruleLabel
            this.discountAmount = discountAmount
        }

        @SerializedName("ruleId")
        private val ruleId: String?

        @SerializedName("ruleLabel")
        private val ruleLabel: String?

        @SerializedName("discountAmount")
        private val discountAmount: Double

        fun getDiscountAmount(): Double {
            return discountAmount
        }

        fun getRuleId(): String? {
            return ruleId
        }

        fun getRuleLabel(): String? {
            return ruleLabel
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            // Checks the exact runtime class, so an instance of a subclass is never equal to an
            // instance of this class.
            if (o == null || javaClass != o.javaClass) {
                return false
            }
            val that = o as OfferLabelDetails2

            if (ruleId != that.ruleId) {
                return false
            }
            if (ruleLabel != that.ruleLabel) {
                return false
            }
            if (discountAmount != that.discountAmount) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Null ids and labels add 0, and each step multiplies by 31 before adding the next
            // field's hash, so fields in a different order produce different hashes.
            var result = ruleId?.hashCode() ?: 0
            result = 31 * result + (ruleLabel?.hashCode() ?: 0)
            result = 31 * result + discountAmount.hashCode()
            return result
        }

        override fun toString(): String {
            return "OfferLabelDetails(id=$ruleId, label=$ruleLabel, discountAmount=$discountAmount)"
        }
    }

    /**
     * Both flags are primitive Booleans, so each reads as false when its key is missing from
     * cartFlagDTO.
     */
    inner class CartFlags {

        @SerializedName("isCheckoutAllowed")
        private var checkoutAllowed = false

        @SerializedName("isOrderAllowed")
        private var orderAllowed = false

        fun isCheckoutAllowed() = checkoutAllowed

        fun isOrderAllowed() = orderAllowed

    }

    data class FreeSampleData(
        @SerializedName("claimedCount")
        var claimedCount: Int? = null,

        @SerializedName("eligibleCount")
        var eligibleCount: Int? = null,

        @SerializedName("freeSampleMessage")
        var freeSampleMessage: String? = null,

        @SerializedName("title")
        var title: String? = null
    )

    data class FomoTagDTO(
        @SerializedName("endTimeEpoch")
        private var endTimeEpoch: Long? = null,
        @SerializedName("label")
        var label: String? = null
    ) {

        // Values below 10^10 are taken as seconds and converted to milliseconds
        fun getEndTimeEpoch(): Long? {
            var epochTime = endTimeEpoch

            // For example, 5000 becomes 5000000, while 20000000000 is returned unchanged. A null
            // endTimeEpoch stays null.
            epochTime = if (epochTime != null) {
                if (epochTime < 10000000000L) {
                    epochTime * 1000
                } else {
                    epochTime
                }
            } else {
                null
            }
            return epochTime
        }

    }

    data class PaymentMethodOffersDTO(
        @SerializedName("paymentRules")
        @JvmField val paymentRules: List<PaymentRule>? = null
    ) {
        fun getPaymentRules(): List<PaymentRule>? {
            return paymentRules
        }

        /**
         * True for both a null list and an empty list, so callers need only this one check before
         * reading rules.
         */
        fun isPaymentRulesEmpty(): Boolean {
            return paymentRules.isNullOrEmpty()
        }
    }

    /**
     * All parameters have defaults and so a no-argument constructor exists. The getters below
     * return the stored values as they are, null when absent, with no defaults applied.
     */
    data class PaymentRule(
        @SerializedName("ruleId")
        private var ruleId: Int? = null,

        @SerializedName("name")
        private var name: String? = null,

        @SerializedName("description")
        @JvmField var description: String? = null,

        @SerializedName("discountType")
        private var discountType: String? = null,

        @SerializedName("orderAmount")
        private var orderAmount: Double? = null,

        @SerializedName("discountPercent")
        private var discountPercent: Int? = null,

        @SerializedName("fixedDiscount")
        private var fixedDiscount: Double? = null,

        @SerializedName("type")
        private var type: String? = null,

        @SerializedName("paymentMethod")
        private var paymentMethod: String? = null,

        @SerializedName("termsAndConditionsLink")
        private var termsAndConditionsLink: String? = null,

        @SerializedName("finalOrderAmount")
        private var finalOrderAmount: Double? = null,

        @SerializedName("discountAmount")
        private var discountAmount: Double? = null,

        @SerializedName("cashbackAmount")
        private var cashbackAmount: Double? = null,

        @SerializedName("paymentMethodMessage")
        private var paymentMethodMessage: String? = null,

        @SerializedName("ruleKey")
        private var ruleKey: String? = null,

        @SerializedName("isOfferEligible")
        private var isOfferEligible: Boolean? = null,

        @SerializedName("priority")
        private var priority: Int? = null,

        @SerializedName("deltaAmount")
        private var deltaAmount: Double? = null,

        @SerializedName("offerTNC")
        private var offerTNC: List<String>? = null,

        @SerializedName("offerLongDescription")
        private var offerLongDescription: String? = null,

        @SerializedName("minPayableAmount")
        private var minPayableAmount: Double? = null,

        @SerializedName("validTillDate")
        private var validTillDate: Long? = null,

        @SerializedName("maximumDiscount")
        private var maximumDiscount: Double? = null,

        @SerializedName("usagePerCustomer")
        private var usagePerCustomer: Int? = null,

        @SerializedName("rulePriority")
        private var rulePriority: Int? = null,

        @SerializedName("deltaAmountMsg")
        private var deltaAmountMsg: String? = null,

        @SerializedName("discountAmountMsg")
        private var discountAmountMsg: String? = null,

        @SerializedName("offerImageUrl")
        private var offerImageUrl: String? = null,

        @SerializedName("offerTitle")
        private var offerTitle: String? = null,

        @SerializedName("genericDiscountMsg")
        private var genericDiscountMsg: String? = null,

        @SerializedName("extra_cartrule_params")
        private var extraCartRuleParams: String? = null
    ){
        fun getDescription(): String? {
            return description
        }

        fun getDiscountAmount(): Double? {
            return discountAmount
        }

        fun getMaximumDiscount(): Double? {
            return maximumDiscount
        }

        fun getMinPayableAmount(): Double? {
            return minPayableAmount
        }

        fun getName(): String? {
            return name
        }

        fun getOfferImageUrl(): String? {
            return offerImageUrl
        }

        fun getOfferLongDescription(): String? {
            return offerLongDescription
        }

        fun getOfferTNC(): List<String>? {
            return offerTNC
        }

        fun getTermsAndConditionsLink(): String? {
            return termsAndConditionsLink
        }

        fun getUsagePerCustomer(): Int? {
            return usagePerCustomer
        }

        fun getValidTillDate(): Long? {
            return validTillDate
        }

    }
}
