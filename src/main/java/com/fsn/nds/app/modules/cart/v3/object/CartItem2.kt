/*
 * Holds one cart line item that Gson builds from the cart response, and exposes it through the
 * CartProduct contract. Nested inner classes hold the grouped sub-objects for price, flags,
 * offers, exclusion messages, errors and size options. The outer getters read those sub-objects
 * with null fallbacks, so a missing block yields zeros, empty strings, null or false. Several
 * CartProduct getters map onto differently named fields (for example getMinQuantity returns the
 * error code and getPrice returns the mrp), so callers must go by the mappings below.
 * toString(source) turns the item into analytics product strings for the cart and order-success
 * events.
 */
package com.fsn.nds.app.modules.cart.v3.`object`

import android.util.Pair
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.CartSelectableItem
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType
import com.fsn.nds.app.modules.cart.v3.view.utils.OfferState
import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.utils.ObjectFormatter
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality and hashing use productId alone, so two items with the same product id compare equal
 * whatever their quantity or price.
 */
class CartItem2 : CartProduct, Serializable, ObjectFormatter<String> {

    /**
     * Price block read by getPrice, getMrp, getSellingPrice, getDiscount and getShippingFee, which
     * fall back to 0 or "0" when it is absent.
     */
    @Expose
    @SerializedName("cartItemPriceDTO")
    private var priceDetails: PriceDetails? = null

    @Expose
    @SerializedName("cartItemFlagDTO")
    private var flagDetails: FlagDetails? = null

    @Expose
    @SerializedName("shade")
    private var shade: String? = null

    @Expose
    @SerializedName("offerCommunication")
    private var offerCommunication: OfferCommunication? = null

    /**
     * Error block whose code decides getDescription, isOutOfStock, isInternationalAvailable,
     * isReturnable, isCodAvailable and isSoldOut; getMinQuantity and getSellerInfo also return it
     * or its code.
     */
    @Expose
    @SerializedName("error")
    private var errorDetails: ErrorDetails? = null

    /**
     * Size variants returned by getAttributes and counted by getStockSummary.
     */
    @Expose
    @SerializedName("sizeOptions")
    private var sizeOptions: List<SizeOption>? = null

    @Expose
    @SerializedName("isMadeToOrder")
    private var isMadeToOrder: Boolean = false

    @Expose
    @SerializedName("isPrepaidOnly")
    private var isPrepaidOnly: Boolean = false

    @Expose
    @SerializedName("isInternationalAvailable")
    private var isInternationalAvailable: Boolean = false

    /**
     * Read by getEstimatedDelivery, which scales it by 1000, and written raw into the eVar161 cart
     * tracking field.
     */
    @Expose
    @SerializedName("estimatedDeliveryTime")
    private var estimatedDeliveryTime: Long = 0

    @Expose
    @SerializedName("leadTime")
    private var leadTime: Long = 0

    @SerializedName("eddMessage")
    private var eddMessage: String? = null

    /**
     * Drives the eVar102 tracking value and is returned by getMaxQuantity; null counts as 0 in
     * both.
     */
    @SerializedName("pdMessage")
    private var pdMessage: Int? = null

    @SerializedName("returnPeriod")
    private var returnPeriod: Int? = null

    @SerializedName("replaceableFlag")
    private var replaceableFlag: Boolean? = null

    /**
     * Filled lazily by getOffers from imageUrls and reused afterwards; once set it is not rebuilt
     * if imageUrls changes.
     */
    @JvmField
    var mediaList: ArrayList<Media>? = null

    @SerializedName("trackingParam")
    private var trackingParam: CartRequest.TrackingParam? = null

    /**
     * Price breakup labels, returned by getImages and searched by getPriceRange for the YOU_PAY
     * entry.
     */
    @Expose
    @SerializedName("cartItemDiscountLabelDTOList")
    private var discountLabels: List<DiscountLabel>? = null

    @SerializedName("exclusionCommunicationDTO")
    private var exclusionCommunication: ExclusionCommunication? = null

    @Expose
    @SerializedName("lot")
    private var lot: String? = null

    @Expose
    @SerializedName("parentId")
    private var parentId: String? = null

    @Expose
    @SerializedName("name")
    private var name: String? = null

    @Expose
    @SerializedName("brandTitle")
    private var brandTitle: String? = null

    @Expose
    @SerializedName("productTitle")
    private var productTitle: String? = null

    @Expose
    @SerializedName("brand")
    private var brand: String? = null

    @Expose
    @SerializedName("sku")
    private var sku: String? = null

    @Expose
    @SerializedName("slug")
    private var slug: String? = null

    @Expose
    @SerializedName("packSize")
    private var packSize: String? = null

    @Expose
    @SerializedName("imageUrl")
    private var imageUrl: String? = null

    @Expose
    @SerializedName("imageUrls")
    private var imageUrls: List<String>? = null

    @Expose
    @SerializedName("variantIcon")
    private var variantIcon: String? = null

    @Expose
    @SerializedName("maxAllowedMsg")
    private var maxAllowedMsg: String? = null

    @Expose
    @SerializedName("stockMsg")
    private var stockMsg: String? = null

    @Expose
    @SerializedName("freeProductDescription")
    private var freeProductDescription: String? = null

    /**
     * Per-order limit read by getPosition and exceedsMaxSaleableQuantity; when null, no limit is
     * checked.
     */
    @Expose
    @SerializedName("maxSaleableQty")
    private var maxSaleableQty: Int? = null

    /**
     * Stock count read by getDeliveryDays and hasInsufficientQuantity; when null, the
     * insufficiency check returns false.
     */
    @Expose
    @SerializedName("availableQty")
    private var availableQty: Long? = null

    @Expose
    @SerializedName("categoryIds")
    private var categoryIds: String? = null

    @Expose
    @SerializedName("brandIds")
    private var brandIds: String? = null

    @Expose
    @SerializedName("brandNames")
    private var brandNames: List<String>? = null

    @Expose
    @SerializedName("productType")
    private var productType: String? = null

    @Expose
    @SerializedName("catalogTag")
    private var catalogTags: List<String>? = null

    @Expose
    @SerializedName("quantity")
    private var quantity: Int? = null

    @Expose
    @SerializedName("priceOverrideReason")
    private var priceOverrideReason: String? = null

    @Expose
    @SerializedName("priceOverrideComment")
    private var priceOverrideComment: String? = null

    /**
     * A val initialised to empty, so it stays empty unless the JSON sets it; it is the identity
     * used by equals, hashCode, getId and the default toString branch.
     */
    @Expose
    @SerializedName("productId")
    private val productId = ""

    /**
     * Builds the semicolon-and-pipe product string for the event named by source: ORDER_CART and
     * ORDER_SUCCESS get full strings, and any other source gets the bare productId.
     */
    override fun toString(source: Any?): String {
        // For ORDER_CART the fields are parent id, quantity, two empty fields, then pipe-joined
        // eVars. The EDD fields are added only when EDD v2 is enabled, and eVar169 writes na only
        // when getDiscount returns "0". Example: parent P1 and quantity 2 start the string as
        // ;P1;2;;;eVar3=variant:.
        return when (source) {
            "ORDER_CART" -> ";" +
                    getParentId() +
                    ";" + getQuantity() +
                    ";;;eVar3=variant:" + getVariantName() +
                    "|eVar7=" + productId +
                    "|eVar43=" + getSellingPrice() + getMrpTrackingParam("|") + getOfferTrackingParam() + getPriceOverrideTrackingParam() + (if (EddConfig.isEddV2Enabled()) "|eVar161=" + (estimatedDeliveryTime
                ?: "noValue") + "|eVar169=" + (if (getDiscount() == "0") "na" else getDiscount())
            else "")

            "ORDER_SUCCESS" -> {
                // Starts from the selling price string, so a parse failure below leaves the unit
                // price in the total slot. Example: selling price 250.0 and quantity 2 give 500.0,
                // while a non-numeric price is swallowed and kept as is. Unlike the cart string,
                // this one carries no eVar102 or EDD fields.
                var totalPrice = getSellingPrice()
                try {
                    totalPrice = (totalPrice.toDouble() * getQuantity()).toString()
                } catch (e: Exception) {
                }
                ";${getParentId()};${getQuantity()};$totalPrice;;;eVar3=variant:${getVariantName()}|eVar7=$productId|eVar43=${getSellingPrice()}${getOfferTrackingParam()}${getPriceOverrideTrackingParam()}"
            }
            else -> productId
        }
    }

    override fun getProductId() = productId

    /**
     * Maps the error code to a stock label: 5 or 21 give out of stock, 6 or 7 give partial, and
     * anything else, including no error block, gives in stock.
     */
    override fun getDescription(): String {
        val erorrCode = errorDetails?.getErrorCodeValue()

        return when (erorrCode) {
            5,
            21 -> "out of stock"

            6,
            7 -> "partial"

            else -> "in stock"
        }
    }

    /**
     * Returns false when there is no error block. When there is one, codes 13, 6, 7 and 57 count
     * as in stock, and every other code, including a null code, counts as out of stock. The split
     * differs from getDescription: code 9, for example, reads in stock there but returns true
     * here.
     */
    override fun isOutOfStock(): Boolean {
        return errorDetails?.let {
            val errorCodeVal = it.getErrorCodeValue()
            when (errorCodeVal) {

                13,
                6,
                7,
                57 -> false

                else -> true
            }
        } ?: false
    }


    /**
     * Raw price numbers; the outer getters turn them into strings or default them to 0.0.
     */
    inner class PriceDetails : Serializable {

        @Expose
        @SerializedName("price")
        private var price: Double? = null

        @Expose
        @SerializedName("mrp")
        private var mrp: Double? = null

        @Expose
        @SerializedName("totalMRP")
        private var totalMrp: Double? = null

        @Expose
        @SerializedName("discount")
        private var discount: Double? = null

        @Expose
        @SerializedName("totalPrice")
        private var totalPrice: Double? = null

        @Expose
        @SerializedName("priceOverrideDiff")
        private var priceOverrideDiff: Double? = null

        @Expose
        @SerializedName("catalogDiscountRate")
        private var catalogDiscountRate: Double? = null


        fun getTotalMrpValue() = totalMrp

        fun getPriceOverrideDiff() = priceOverrideDiff

        fun getPrice2() = price

        fun getMrp() = mrp

        fun getCatalogDiscountRate() = catalogDiscountRate

        fun getTotalPriceValue() = totalPrice
    }

    /**
     * One price breakup line; getPriceRange compares its type with PriceBreakupType.YOU_PAY.key.
     */
    inner class DiscountLabel : Serializable {
        @SerializedName("title")
        private var title: String? = null

        @SerializedName("amount")
        private var amount: Double? = null

        @SerializedName("type")
        private var type: String? = null

        @SerializedName("priority")
        private var priority: Int? = null

        fun getTitle() = title
        fun getAmount() = amount
        fun getType() = type
    }

    /**
     * Item flags. The plain booleans default to false when absent, while prSaleProduct and
     * nonReturnable stay null so callers can tell absent from false.
     */
    inner class FlagDetails : Serializable {

        @SerializedName("isFreeProduct")
        private var freeProduct: Boolean = false

        @SerializedName("isBackOrder")
        private var backOrder: Boolean = false

        @SerializedName("isFreeSample")
        private var freeSample: Boolean = false

        @SerializedName("isNgsProduct")
        private var ngsProduct: Boolean = false

        @SerializedName("isGiftWrap")
        private var giftWrap: Boolean = false

        @SerializedName("mrpOfferApplied")
        private var mrpOfferApplied: Boolean = false

        @SerializedName("isPriceOverride")
        private var priceOverride: Boolean = false

        @SerializedName("isPrSaleProduct")
        private var prSaleProduct: Boolean? = null

        @SerializedName("isNonReturnable")
        private var nonReturnable: Boolean? = null

        fun getNonReturnable(): Boolean? {
            return nonReturnable
        }

        fun getPrSaleProduct(): Boolean? {
            return prSaleProduct
        }

        fun isFreeProduct(): Boolean = freeProduct
        fun isFreeSample(): Boolean = freeSample
    }

    /**
     * Represents Offers stuff
     */
    inner class OfferCommunication : Serializable {

        /**
         * Applied and available offer ids are separate lists; getOfferTrackingParam joins both
         * into eVar19.
         */
        @SerializedName("appliedOfferIds")
        private var appliedOfferIds: List<Int>? = null

        @SerializedName("availableOfferIds")
        private var availableOfferIds: List<Int>? = null

        @SerializedName("appliedOffers")
        private var appliedOffers: HashMap<Int, String>? = null

        @SerializedName("availableOffers")
        @JvmField
        var availableOffers: HashMap<Int, String>? = null

        @SerializedName("appliedOfferDetails")
        private var appliedOfferDetails: HashMap<Int, OfferDetail2>? = null

        @SerializedName("availableOfferDetails")
        private var availableOfferDetails: HashMap<Int, OfferDetail2>? = null

        @SerializedName("offerState")
        private var offerState: OfferState? = null

        @SerializedName("offerText")
        private var offerText: String? = null

        @SerializedName("offerCount")
        private var offerCount: String? = null

        @SerializedName("offerMessage")
        private var offerMessage: String? = null

        @JvmField
        var expiryDetails: ExpiryDetails? = null

        fun getAppliedOfferIds() = appliedOfferIds
        fun getAvailableOfferIds() = availableOfferIds
        fun getAvailableOffers() = availableOffers
        fun getAppliedOffers() = appliedOffers
        fun getAppliedOfferDetails() = appliedOfferDetails
        fun getAvailableOfferDetails() = availableOfferDetails
        fun getOfferState() = offerState
        fun getOfferText() = offerText
        fun getOfferCount() = offerCount
        fun getOfferMessage() = offerMessage

        /**
         * Returns a new list on each call, empty when no ids were sent, so callers may modify it
         * without changing the parsed list.
         */
        fun getAppliedOfferIdList(): ArrayList<Int> {
            val list = arrayListOf<Int>()
            appliedOfferIds?.let { list.addAll(it) }
            return list
        }

        /**
         * Available offers go in first, then applied ones. An id present in both ends up with the
         * applied detail but keeps its position among the available entries, because LinkedHashMap
         * keeps insertion order when a key is replaced.
         */
        fun getAllOfferDetails(): LinkedHashMap<Int, OfferDetail2> {
            val list = LinkedHashMap<Int, OfferDetail2>()
            availableOfferDetails?.let {
                list.putAll(it)
            }
            appliedOfferDetails?.let {
                list.putAll(it)
            }

            return list
        }
    }

    /**
     * Detail for one offer, stored under its id in the OfferCommunication maps.
     */
    inner class OfferDetail2 : Serializable {

        @SerializedName("title")
        @JvmField
        var title: String? = null

        @SerializedName("description")
        private var description: String? = null

        @SerializedName("isViewProducts")
        private var isViewProducts: Boolean = false

        @SerializedName("priority")
        private var priority: Int = 0

        @SerializedName("expiryEpoch")
        private var expiryEpoch: Long? = null

        @JvmField
        var expiryDetails: ExpiryDetails? = null

        fun getDescription() = description
        fun getTitle() = title
        fun getExpiryEpoch() = expiryEpoch
    }

    inner class ExclusionCommunication : Serializable {

        @SerializedName("messageForOffer")
        private var messageForOffer: String? = null

        @SerializedName("messageForCoupon")
        private var messageForCoupon: String? = null


        /**
         * Prefers a non-empty coupon message, then a non-empty offer message, and otherwise
         * returns empty; null and empty are treated alike.
         */
        fun getOfferOrCouponMessage(): String {
            val message = messageForCoupon?.takeIf { it.isNotEmpty() }
                ?: messageForOffer?.takeIf { it.isNotEmpty() }
                ?: ""

            return message
        }

        /**
         * Sets both messages to empty rather than null, so getOfferOrCouponMessage then returns an
         * empty string.
         */
        fun clearMessages() {
            messageForCoupon = ""
            messageForOffer = ""
        }
    }

    // Internal pojo to represent a single size option.
    inner class SizeOption : CartSelectableItem {

        @Expose
        @SerializedName("productId")
        private var productId: String? = null

        @Expose
        @SerializedName("sku")
        private var sku: String? = null

        @Expose
        @SerializedName("size")
        private var size: String? = null

        @Expose
        @SerializedName("isInStock")
        private var isInStock: Boolean = false

        /**
         * A missing id or size falls back to an empty string.
         */
        override fun getProductId() = productId ?: ""
        override fun getSizeName() = size ?: ""
        override fun isOutOfStock(): Boolean = !isInStock

        /**
         * Encodes stock as 1 for an in-stock size and 0 otherwise.
         */
        override fun getDeliveryDays() = if (isInStock) 1L else 0L
    }

    override fun getAttributes(): List<SizeOption>? = sizeOptions

    // Format: total|in stock|out of stock
    fun getStockSummary(): String? {
        // Returns null both when sizes are absent and when the list is empty. Example: five sizes
        // with two out of stock give 5|3|2.
        sizeOptions?.let { sizes ->

            if (sizes.isEmpty()) return null

            val total = sizes.size
            val oos = sizes.count { it.isOutOfStock() }
            val instock = total - oos

            return "$total|$instock|$oos"
        }

        return null
    }

    @JvmField
    val imageOptimizer: RemoteConfigImageOptimizer = RemoteConfigImageOptimizer(imageUrl)

    // Optimizes the image URL for the given size when enabled in remote config
    override fun getImageAt(pos: Int): String? {
        // Falls back to the raw imageUrl when the optimizer returns null.
        return RemoteConfigImageOptimizer.optimizeUrl(pos, imageUrl) ?: imageUrl
    }


    override fun getTitle() = brandTitle ?: ""

    override fun getSubTitle() = productTitle ?: ""

    /**
     * Picks the discounted price when getShippingFee, which reads the catalog discount rate, is
     * positive, and otherwise the mrp text from getPrice. Example: mrp 500, price 400 and rate 20
     * give 400.0; with no rate the result is 500.0.
     */
    fun getSellingPrice() = if (getShippingFee() > 0.0)
        getDiscountedPrice() else getPrice()

    /**
     * Example: pdMessage 3 with prefix | gives |eVar102=3, while null, zero or a negative value
     * gives |eVar102=noValue.
     */
    fun getMrpTrackingParam(prefix: String) = if ((pdMessage ?: 0) > 0)
        "${prefix}eVar102=${pdMessage}" else "${prefix}eVar102=noValue"

    /**
     * getSizeName already falls back to Free Size, so Simple is returned only when packSize is
     * sent as a blank string.
     */
    fun getVariantName() = if (getSizeName().isNotBlank()) getSizeName() else "Simple"

    /**
     * Adds |eVar121=true or |eVar121=false only when the PR sale flag was sent; otherwise the
     * result is empty.
     */
    fun getPriceOverrideTrackingParam(): String {
        var param = ""
        flagDetails?.getPrSaleProduct()?.let {
            param += "|eVar121=${it}"
        }

        return param
    }

    /**
     * Example: available ids 1 and 2 with applied id 3 give |eVar19=1, 2 : 3. A missing list
     * leaves its side empty, and no offer block gives an empty string.
     */
    fun getOfferTrackingParam(): String {
        return offerCommunication?.let {
            var param = ""

            param += "|eVar19=" + (it.getAvailableOfferIds()?.joinToString(transform = { i -> i.toString() })
                ?: "") + " : "

            param += (it.getAppliedOfferIds()?.joinToString(transform = { i -> "$i" })
                ?: "")

            param
        } ?: ""
    }

    /**
     * Returns the mrp field as text, or "0" when the price block or the value is missing.
     */
    override fun getPrice() = priceDetails?.getMrp()?.toString() ?: "0"

    override fun getPriceDropValue(): Double = priceDetails?.getPriceOverrideDiff() ?: 0.0

    /**
     * Returns the price field, the same value getDiscountedPrice gives as text, defaulting to 0.0.
     */
    override fun getMrp(): Double = priceDetails?.getPrice2() ?: 0.0

    override fun getDiscountedPrice(): String = priceDetails?.getPrice2()?.toString() ?: "0"

    /**
     * Line totals come from totalPrice and totalMRP, each 0.0 when absent.
     */
    override fun getSalePrice() = priceDetails?.getTotalPriceValue() ?: 0.0

    override fun getOriginalPrice() = priceDetails?.getTotalMrpValue() ?: 0.0

    /**
     * Returns the available stock count, or 0 when it is not sent.
     */
    override fun getDeliveryDays() = availableQty ?: 0L

    override fun getImageUrl(): String? = imageUrl

    override fun getImages(): List<DiscountLabel>? = discountLabels

    /**
     * On the first call, builds Media objects from imageUrls by passing each url with 0.75 to
     * Media.toMedia, caches them in mediaList, and returns the cache on later calls. Returns null
     * when mediaList is unset and imageUrls is missing or empty.
     */
    override fun getOffers() = mediaList
        ?: imageUrls?.takeIf { it.isNotEmpty() }?.let {
            mediaList = ArrayList(it.map { url -> Media.toMedia(url, .75) })
            mediaList
        }

    /**
     * Free products and free samples share component type 11; all other items use 3.
     */
    override fun getComponentType() = if (isFreeProduct() || isFreeSample()) 11 else 3

    /**
     * Makes the same choice as getSellingPrice.
     */
    override fun getCategoryPath() = if (getShippingFee() > 0) getDiscountedPrice() else getPrice()

    override fun getSelectedColor() = shade ?: ""

    override fun getType() = productType ?: "simple"

    override fun getQuantity() = quantity ?: 0

    override fun getId() = productId

    fun getBrandIds() = brandIds

    /**
     * Falls back to productId when parentId is null, empty or blank, so the tracking strings get
     * the product id in that slot.
     */
    override fun getParentId(): String {
        val parent = parentId
        return if (parent.isNullOrBlank()) productId else parent
    }

    /**
     * Returns packSize, or Free Size when it is absent.
     */
    override fun getSizeName() = packSize ?: "Free Size"

    override fun getStockWarning(): String {
        return stockMsg ?: ""
    }

    /**
     * Returns the catalog discount rate as text. The result is "0" only when the rate is missing,
     * since a sent zero prints as 0.0.
     */
    override fun getDiscount(): String {
        return priceDetails?.getCatalogDiscountRate()?.toString() ?: "0"
    }

    override fun getBrand() = brand ?: ""

    /**
     * The tagline carries the brand name, which the product mapper reads back as the brand.
     */
    override fun getTagline() = getBrand()

    /**
     * The four category levels are always empty for this item type.
     */
    override fun getL1Category(): String {
        return ""
    }

    override fun getL2Category(): String {
        return ""
    }

    override fun getL3Category(): String {
        return ""
    }

    override fun getL4Category(): String {
        return ""
    }

    override fun getPromoText(): String? {
        return eddMessage
    }

    /**
     * Returns true unless the error code is 57, so an item with no error block counts as
     * internationally available.
     */
    override fun isInternationalAvailable(): Boolean {
        return errorDetails?.getErrorCodeValue() != 57
    }

    /**
     * Returns replaceableFlag, or false when it is not sent.
     */
    override fun isAvailable(): Boolean {
        return replaceableFlag ?: false
    }

    /**
     * Returns true only when the non-returnable flag was sent as false; a missing flag block or a
     * missing flag gives false.
     */
    fun isReturnAllowed(): Boolean {
        return flagDetails?.let {
            it.getNonReturnable() == false
        } ?: false
    }

    /**
     * Returns true only for error code 6.
     */
    override fun isReturnable(): Boolean {
        errorDetails?.let {
            return it.getErrorCodeValue() == 6
        }

        return false
    }

    /**
     * Returns the catalog discount rate, or 0.0 when it is absent; getSellingPrice and
     * getCategoryPath check whether it is positive.
     */
    override fun getShippingFee(): Double = priceDetails?.getCatalogDiscountRate() ?: 0.0

    override fun getSku() = sku

    override fun getMaxQuantity() = pdMessage ?: 0

    /**
     * Returns the raw error code, or 0 when there is no error block or no code; isCodAvailable and
     * isSoldOut test this value.
     */
    override fun getMinQuantity() = errorDetails?.getErrorCodeValue() ?: 0


    /**
     * Returns true only for error code 4.
     */
    override fun isCodAvailable(): Boolean {
        return getMinQuantity() == 4
    }

    /**
     * Returns true only for error code 7, and false when there is no error block.
     */
    override fun isSoldOut(): Boolean {
        return errorDetails?.let {
            getMinQuantity() == 7
        } ?: false
    }

    override fun getCartInfo() = trackingParam

    override fun isFreeProduct(): Boolean {
        return flagDetails?.isFreeProduct() ?: false
    }

    override fun isFreeSample(): Boolean {
        return flagDetails?.isFreeSample() ?: false
    }

    /**
     * Returns leadTime unchanged.
     */
    override fun getCreatedAt() = leadTime

    /**
     * Returns the offer block object itself, so callers share it with this item.
     */
    override fun getDeliveryInfo() = offerCommunication

    /**
     * Returns the exclusion block object itself, so clearMessages called by a caller changes what
     * this item reports.
     */
    override fun getPriceInfo() = exclusionCommunication

    /**
     * Returns the amount and title of the YOU_PAY label, using -1.0 for a missing amount. Returns
     * (-1.0, "") when there are no labels or no YOU_PAY label.
     */
    override fun getPriceRange(): Pair<Double, String> {
        discountLabels?.let {
            // Scanned from the end, so the last YOU_PAY label wins
            for (item in it.asReversed()) {
                if (PriceBreakupType.YOU_PAY.key == item.getType()) {
                    return Pair.create(item.getAmount() ?: -1.0, item.getTitle() ?: "")
                }
            }
        }

        return Pair.create(-1.0, "")
    }

    override fun getPosition(): Int {
        return maxSaleableQty ?: 0
    }

    /**
     * True when more is in the bag than is in stock; false when the stock is not sent.
     */
    override fun hasInsufficientQuantity(): Boolean = availableQty?.let { getQuantity() > it } ?: false

    /**
     * True when more is in the bag than may be sold at once; false when the limit is not sent.
     */
    override fun exceedsMaxSaleableQuantity(): Boolean = maxSaleableQty?.let { getQuantity() > it } ?: false

    /**
     * Multiplies by 1000, so 90 becomes 90000; an unsent value stays 0.
     */
    override fun getEstimatedDelivery(): Long {
        return estimatedDeliveryTime * 1000
    }

    /**
     * Returns the return period, or null when it is not sent.
     */
    override fun getOfferCount(): Int? {
        return returnPeriod
    }

    override fun getSellerInfo(): ErrorDetails? {
        return errorDetails
    }

    /**
     * Error code, title, message and notify flag for the item; only the message and the code have
     * getters here.
     */
    inner class ErrorDetails : Serializable {
        @SerializedName("errorTitle")
        private var title: String? = null

        @SerializedName("errorMessage")
        private var message: String? = null

        @SerializedName("errorCode")
        private var code: Int? = null

        @SerializedName("notifyAllowed")
        private var notifyAllowed: Boolean = false

        fun getErrorMessage() = message
        fun getErrorCodeValue() = code
    }

    override fun getBrandNames(): List<String>? = brandNames

    /**
     * Compares productId only, matching hashCode, so equal items also hash alike in sets and map
     * keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CartItem2) return false

        return productId == other.productId
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }

}
