/*
 * Builds flat key-value payloads for Retina analytics events from app models such as products,
 * cart items, cart responses, orders, search results, banner impressions and explore events. Most
 * public overloads create a fresh map, stamp the timestamp, event name and event type through
 * addCommonData, and then layer page-load, product, cart, order or page-info fields on top through
 * private helpers. A later write replaces an earlier one under the same key, so the order of
 * helper calls decides which source wins. Nested product lists are built as org.json JSONObjects
 * and then re-parsed into Gson JsonObjects. No state is kept between calls.
 */
package com.fsn.nds.app.analytics.tracker.retina

import com.fsn.nds.app.analytics.tracker.models.BannerImpression
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.explore.analytics.models.AnalyticsEvent
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.CartItem
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.Shipment
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evleno.ndn_sdk.ng.model.impression_tracking.ButtonTrackingData
import com.evleno.tracker.retina.utils.RetinaUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless holder whose members all live in the companion, so callers use
 * RetinaPayloadBuilder.convertPayLoadIntoMap(...) and Kotlin picks the overload by argument types.
 * Several overloads differ only in the type of one nullable parameter, for example CartResponse2?
 * versus AnalyticsEvent? after (String?, PageLoadPojo?), or CartItem? versus CartItem2?. Passing a
 * bare null literal in that position is therefore ambiguous, and the caller must give the null a
 * type.
 */
class RetinaPayloadBuilder {
    companion object {
        /**
         * Click payload for a product action. The quantity is forced to 1 for AddToCart or a null
         * product, and otherwise comes from product.getQuantity(). For example, a product with
         * quantity 3 on an AddToCart event reports 1, while on any other event it reports 3.
         * pageUrl and hybridPageType are written only when RetinaUtil.isEmpty reports them as
         * non-empty.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            product: Product?,
            retinaPageInfo: RetinaPageInfo?,
            pageUrl: String?,
            hybridPageType: String?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(eventName, RetinaEventType2.click, data)
            data[RetinaEventKey.ProductCurrency.key] = getCurrency()
            val quantity =
                if (RetinaEvent.AddToCart.eventName == eventName || product == null) 1 else product.getQuantity()
            // No inventoryCount is passed, so addProductData leaves ProductInventory out of this
            // payload.
            addProductData(data, product, quantity)
            if (!RetinaUtil.isEmpty(pageUrl)) {
                data[RetinaEventKey.PageUrl.key] = pageUrl
            }
            if (!RetinaUtil.isEmpty(hybridPageType)) {
                data[RetinaEventKey.hybridPageType.key] = hybridPageType
            }
            retinaPageInfo?.let { pageInfo -> addPageInfoInRetinaEvent(data, pageInfo) }
            return data
        }

        /**
         * Click payload for a legacy CartItem. The item is handed to addProductData, whose
         * parameter is Product, so the CartItem is read through its Product fields. A null item or
         * null quantity gives quantity 0.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            cartItem: CartItem?,
            retinaPageInfo: RetinaPageInfo?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(eventName, RetinaEventType2.click, data)
            addProductData(data, cartItem, cartItem?.quantity ?: 0)
            data[RetinaEventKey.ProductCurrency.key] = getCurrency()
            retinaPageInfo?.let { pageInfo ->
                addPageInfoInRetinaEvent(data, pageInfo)
            }
            return data
        }

        /**
         * Page-load payload for a product page. The product goes under the PageProduct* keys
         * rather than the Product* keys. PageFrequency is always written, even when it is 0.
         */
        fun convertPayLoadIntoMap(
            pageLoadPojo: PageLoadPojo?,
            product: Product?,
            frequencyCounter: Int
        ): HashMap<String, Any?> {
            val payloadMap = HashMap<String, Any?>()
            addCommonData(RetinaEvent.PageLoad.eventName, RetinaEventType2.load, payloadMap)
            addPageLoadData(pageLoadPojo, payloadMap)
            addPageProductData(payloadMap, product, inventoryCount = product?.quantity)
            payloadMap[RetinaEventKey.PageFrequency.key] = frequencyCounter
            return payloadMap
        }

        /**
         * Same page-load payload as above but without any product fields. PageFrequency is written
         * even when it is 0.
         */
        fun convertPayLoadIntoMap(
            pageLoadPojo: PageLoadPojo?,
            frequencyCounter: Int
        ): HashMap<String, Any?> {
            val payloadMap = HashMap<String, Any?>()
            addCommonData(RetinaEvent.PageLoad.eventName, RetinaEventType2.load, payloadMap)
            addPageLoadData(pageLoadPojo, payloadMap)
            payloadMap[RetinaEventKey.PageFrequency.key] = frequencyCounter
            return payloadMap
        }

        /**
         * Page-load payload for a cart page. Cart totals and the product array are added only when
         * a cart response is present.
         */
        fun convertPayLoadIntoMap(
            pageLoadPojo: PageLoadPojo?,
            mCartResponse: CartResponse2?,
            frequencyCounter: Int
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(RetinaEvent.PageLoad.eventName, RetinaEventType2.load, data)
            addPageLoadData(pageLoadPojo, data)
            // Unlike the other page-load overloads, a zero counter leaves PageFrequency out
            // entirely.
            if (frequencyCounter != 0) {
                data[RetinaEventKey.PageFrequency.key] = frequencyCounter
            }
            data[RetinaEventKey.CartCurrency.key] = getCurrency()
            if (mCartResponse != null) {
                // The comparison is case-sensitive. When pageLoadPojo or its pageName is null, the
                // nullable equals returns false, so the product array is still added. Only a page
                // named exactly payment_page1 skips it.
                if (!pageLoadPojo?.pageName.equals("payment_page1", false)) {
                    val mCartItems = mCartResponse.getItemList()
                    val cartItems = getProductArray(mCartItems)
                    if (cartItems != null) {
                        data[RetinaEventKey.ProductArray.key] = cartItems
                    }
                }
                // Cart totals are added whatever the page name, so payment_page1 still gets them
                // even though it has no product array.
                addCartResponseDetailsInMap(data, mCartResponse)
            }

            return data
        }

        /**
         * Click payload for a cart action. It carries the page fields, the currency, the whole
         * cart as ProductArray and the cart totals.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            pageLoadPojo: PageLoadPojo?,
            mCartResponse: CartResponse2?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(eventName, RetinaEventType2.click, data)
            addPageLoadData(pageLoadPojo, data)
            data[RetinaEventKey.CartCurrency.key] = getCurrency()
            if (mCartResponse != null) {
                val mCartItems = mCartResponse.getItemList()
                if (mCartItems != null) {
                    val cartItems = getProductArray(mCartItems)
                    if (cartItems != null) {
                        data[RetinaEventKey.ProductArray.key] = cartItems
                    }
                }
                addCartResponseDetailsInMap(data, mCartResponse)
            }
            return data
        }

        /**
         * Click payload for a CartItem2. The fields are written directly, null values included,
         * because the map accepts nulls. ProductId here comes from id, while
         * setCartItemDetailInMap uses productId, and this payload carries no position.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            cartItemV2: CartItem2?,
            retinaPageInfo: RetinaPageInfo?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(eventName, RetinaEventType2.click, data)
            if (cartItemV2 != null) {
                data[RetinaEventKey.ProductId.key] = cartItemV2.id
                data[RetinaEventKey.ProductQuantity.key] = cartItemV2.quantity
                data[RetinaEventKey.ProductBrand.key] = cartItemV2.brand
                data[RetinaEventKey.ProductDp.key] =
                    getDoubleFromString(cartItemV2.discountedPrice)
                data[RetinaEventKey.ProductMrp.key] =
                    getDoubleFromString(cartItemV2.price)
                data[RetinaEventKey.ProductName.key] = cartItemV2.subTitle
                data[RetinaEventKey.ProductSku.key] = cartItemV2.sku
            }
            data[RetinaEventKey.ProductCurrency.key] = getCurrency()
            retinaPageInfo?.let {
                addPageInfoInRetinaEvent(data, it)
            }
            return data
        }

        /**
         * Convert Data into Payload Format for retina events.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            retinaSearchEventPojo: RetinaSearchEventPojo?
        ): HashMap<String, Any?> {
            // When the search pojo is null, only the common fields written at the end reach the
            // map.
            val payloadMap = HashMap<String, Any?>()
            retinaSearchEventPojo?.let { searchEventPojo ->
                val sortType = searchEventPojo.sortType
                val productCount: Int = searchEventPojo.productCount
                // This is a var only so it can be cleared below. addPageLoadData has already run
                // with the original value by that point.
                var pageLoadPojo: PageLoadPojo? = searchEventPojo.pageLoadPojo
                val trackingMetadata: JsonElement? = searchEventPojo.trackingMetadata
                val filterApplied: Map<String, Any>? = searchEventPojo.filterMap
                val pageUrlQueryParams = searchEventPojo.pageUrlQueryParams
                addPageLoadData(pageLoadPojo, payloadMap)
                // Search term and search type are added only for the SearchComplete event. Any
                // other event name skips straight to the metadata and result fields.
                val isSearchType = RetinaEvent.SearchComplete.eventName == eventName
                if (isSearchType) {
                    // Clearing the local reference only suppresses SearchTerm when pageId is null
                    // or empty; the page fields written above stay in the map.
                    if (pageLoadPojo?.pageId.isNullOrEmpty()) {
                        pageLoadPojo = null
                    }
                    pageLoadPojo?.let {
                        payloadMap[RetinaEventKey.SearchTerm.key] = it.pageId
                    }
                    if (!pageUrlQueryParams.isNullOrEmpty()) {
                        // SearchType is the "source" query parameter, which can be null when the
                        // map lacks that key.
                        payloadMap[RetinaEventKey.SearchType.key] = pageUrlQueryParams["source"]
                    }
                }
                // Only a JSON object is kept as tracking metadata. Arrays, primitives and JsonNull
                // are dropped.
                trackingMetadata?.let {
                    if (it !is JsonObject) {
                        null
                    } else {
                        it
                    }
                }?.let {
                    payloadMap[RetinaEventKey.trackingMetaData.key] = it.asJsonObject
                }
                // ResultCount is always written for a non-null pojo, including 0.
                payloadMap[RetinaEventKey.ResultCount.key] = productCount
                if (!sortType.isNullOrEmpty()) {
                    payloadMap[RetinaEventKey.SortType.key] = sortType
                }
                // The filter map is serialized through org.json and parsed back with Gson, so the
                // payload holds a Gson tree instead of a Kotlin map. A parse result that is not an
                // object is dropped.
                if (!filterApplied.isNullOrEmpty()) {
                    val filterInJson =
                        JsonParser.parseString(JSONObject(filterApplied!!).toString())
                    if (filterInJson is JsonObject) {
                        payloadMap[RetinaEventKey.Filters.key] = filterInJson.asJsonObject
                    }
                    // FilterType is written whenever filters are present. hasInlineFilterApplied
                    // must be exactly true for "inline"; false or null gives "default".
                    payloadMap[RetinaEventKey.FilterType.key] =
                        if (searchEventPojo.hasInlineFilterApplied == true) "inline" else "default"
                }
                // The query parameters go through the same org.json-to-Gson conversion. They
                // therefore appear whole as PageUrlParams, in addition to the source value used
                // for SearchType.
                if (!pageUrlQueryParams.isNullOrEmpty()) {
                    val pageUrlQueryParamsJson =
                        JsonParser.parseString(JSONObject(pageUrlQueryParams).toString())
                    if (pageUrlQueryParamsJson is JsonObject) {
                        payloadMap[RetinaEventKey.PageUrlParams.key] =
                            pageUrlQueryParamsJson.asJsonObject
                    }
                }
                searchEventPojo.entityType?.let {
                    if (it.isNotEmpty()) {
                        payloadMap[RetinaEventKey.EntityType.key] = it
                    }
                }
                searchEventPojo.entityValues?.let {
                    if (it.isNotEmpty()) {
                        payloadMap[RetinaEventKey.EntityDetails.key] = it
                    }
                }
                searchEventPojo.entityCoverage?.let {
                    if (it.isNotEmpty()) {
                        // The coverage string is converted by RetinaUtil.getIntFromString before
                        // it is stored.
                        val entityCoverage =
                            RetinaUtil.getIntFromString(searchEventPojo.entityCoverage)
                        payloadMap[RetinaEventKey.EntityCoverage.key] = entityCoverage
                    }
                }

            }
            // addCommonData runs last, so its timestamp, event name and system event type replace
            // any same keys written above. A null eventName leaves EventName unset.
            addCommonData(eventName, RetinaEventType2.system, payloadMap)
            return payloadMap
        }

        /**
         * Click payload for choosing a payment mode. paymentMethod is written even when null, and
         * addCartResponseDetailsInMap accepts a null cart and then adds nothing.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            pageLoadPojo: PageLoadPojo?,
            mCartResponse: CartResponse2?,
            paymentMethod: String?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(eventName, RetinaEventType2.click, data)
            addPageLoadData(pageLoadPojo, data)
            data[RetinaEventKey.SelectPaymentMode.key] = paymentMethod
            data[RetinaEventKey.CartCurrency.key] = getCurrency()
            addCartResponseDetailsInMap(data, mCartResponse)
            return data
        }

        /**
         * Page-load payload for the payment page. Item count and quantity fall back to 0 without a
         * cart response. The list of available payment methods is stored as given, null included,
         * and no product array is built.
         */
        fun convertPayLoadIntoMap(
            pageLoadPojo: PageLoadPojo?,
            mCartResponse: CartResponse2?,
            availPaymentMethodsList: MutableList<Any?>?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(RetinaEvent.PageLoad.eventName, RetinaEventType2.load, data)
            addPageLoadData(pageLoadPojo, data)
            data[RetinaEventKey.CartItemCount.key] = mCartResponse?.itemCount ?: 0
            data[RetinaEventKey.CartProductCount.key] = mCartResponse?.quantity ?: 0
            data[RetinaEventKey.CartCurrency.key] = getCurrency()
            data[RetinaEventKey.AvailablePaymentMethods.key] = availPaymentMethodsList
            mCartResponse?.let {
                addCartResponseDetailsInMap(data, it)
            }
            return data
        }

        /**
         * Page-load payload for order confirmation. The order fields and product array are added
         * only for a non-null order, while payment mode and currency are always written.
         */
        fun convertPayLoadIntoMap(
            pageLoadPojo: PageLoadPojo?,
            mOrder: Order?,
            paymentMethod: String?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            addCommonData(RetinaEvent.PageLoad.eventName, RetinaEventType2.load, data)
            addPageLoadData(pageLoadPojo, data)
            data[RetinaEventKey.PaymentMode.key] = paymentMethod
            data[RetinaEventKey.OrderCurrency.key] = getCurrency()
            mOrder?.let { order -> addOrderDetailsInPayload(data, order) }
            return data
        }

        /**
         * Update SP Event Pojo with Button Tracking Object
         */
        private fun updateSpEventPojoWithButtonTracking(
            buttonTracking: ButtonTrackingData?,
            buttonMap: HashMap<String, Any?>
        ) {
            // The keys here come from each RetinaEventKey's name property rather than the key
            // property used by the other helpers. Nothing is written when buttonTracking is null.
            buttonTracking?.let { trackingData ->
                buttonMap[RetinaEventKey.ButtonType.name] = trackingData.action
                buttonMap[RetinaEventKey.ButtonText.name] = trackingData.label
                buttonMap[RetinaEventKey.ButtonPosition.name] = trackingData.count
                buttonMap[RetinaEventKey.ButtonStatus.name] = trackingData.clicked
                buttonMap[RetinaEventKey.WidgetFiltersAll.name] = trackingData.params
                buttonMap[RetinaEventKey.WidgetFiltersSelected.name] = trackingData.extras
            }
        }

        private fun addPageProductData(
            projectMap: HashMap<String, Any?>,
            product: Product?,
            qty: Int = 1,
            inventoryCount: Int? = null
        ) {
            // All fields go under PageProduct* keys. Missing strings become "", and
            // PageProductBrand is filled from the product title.
            product?.let { product ->
                projectMap[RetinaEventKey.PageProductId.key] = product.id ?: ""
                projectMap[RetinaEventKey.PageProductBrand.key] = product.title ?: ""
                projectMap[RetinaEventKey.PageProductDp.key] =
                    getDoubleFromString(product.discountedPrice)
                projectMap[RetinaEventKey.PageProductMrp.key] =
                    getDoubleFromString(product.price)
                projectMap[RetinaEventKey.PageProductName.key] =
                    product.subTitle ?: ""
                projectMap[RetinaEventKey.PageProductSku.key] =
                    product.sku ?: ""
                // Tracking data is kept unless it is a JsonNull element.
                product.trackingData?.let { jsonElement ->
                    if (jsonElement !is JsonNull) {
                        projectMap[RetinaEventKey.trackingMetaData.key] = product.trackingData
                    }
                }
            }
        }

        private fun addProductData(
            projectMap: HashMap<String, Any?>,
            product: Product?,
            qty: Int = 1,
            inventoryCount: Int? = null
        ) {
            // Same product fields as addPageProductData but under the Product* keys, plus
            // quantity, optional inventory and tags.
            product?.let { pro ->
                projectMap[RetinaEventKey.ProductId.key] = pro.id ?: ""
                projectMap[RetinaEventKey.ProductBrand.key] = pro.title ?: ""
                projectMap[RetinaEventKey.ProductDp.key] =
                    getDoubleFromString(pro.discountedPrice)
                projectMap[RetinaEventKey.ProductMrp.key] =
                    getDoubleFromString(pro.price)
                projectMap[RetinaEventKey.ProductName.key] = pro.subTitle ?: ""
                projectMap[RetinaEventKey.ProductSku.key] = pro.sku ?: ""
                projectMap[RetinaEventKey.ProductQuantity.key] = qty
                // ProductInventory is written only when an inventory count is supplied.
                inventoryCount?.let { inventory ->
                    projectMap[RetinaEventKey.ProductInventory.key] = inventory
                }
                pro.trackingData?.let { jsonElement ->
                    if (jsonElement !is JsonNull) {
                        projectMap[RetinaEventKey.trackingMetaData.key] = pro.trackingData
                    }
                }
                // productTags is always written for a non-null product: an empty list when tags is
                // null, and null entries for tags without a title.
                val tagName = ArrayList<String?>()
                pro.tags?.let {
                    for (tag in it) {
                        tagName.add(tag.title)
                    }
                }
                projectMap[RetinaEventKey.productTags.key] = tagName
            }
        }

        private fun addCommonData(
            event: String?,
            eventType: RetinaEventType2,
            data: HashMap<String, Any?>
        ) {
            // The timestamp is taken at the moment the payload is built, not at the moment of the
            // event.
            data[RetinaEventKey.HitRecordedAt.key] = getTimeInDecimalFormat()
            event?.let {
                data[RetinaEventKey.EventName.key] = it
            }
            data[RetinaEventKey.EventType.key] = eventType
        }

        /**
         * OrderTotal and OrderDiscount store the summary value directly, or Int 0 when it is
         * missing. Subtotal, coupon discount and shipping go through getDoubleFromString, and city
         * and state default to "".
         */
        private fun addOrderDetailsInPayload(
            data: HashMap<String, Any?>,
            order: Order
        ) {
            data[RetinaEventKey.OrderId.key] = order.orderId ?: ""
            data[RetinaEventKey.OrderDate.key] = order.createdAt
            data[RetinaEventKey.IsFirstOrder.key] = order.firstPurchase
            data[RetinaEventKey.OrderTotal.key] = order.totalMrp?.value ?: 0
            data[RetinaEventKey.OrderDiscount.key] = order.totalSaved?.value ?: 0
            data[RetinaEventKey.OrderSubtotal.key] =
                getDoubleFromString(order.displayValue?.value)
            data[RetinaEventKey.OrderCouponDiscount.key] =
                getDoubleFromString(order.couponDiscountSummary?.value)
            data[RetinaEventKey.OrderShipping.key] =
                getDoubleFromString(order.shippingSummary?.value)
            data[RetinaEventKey.OrderCity.key] = order.shippingAddress?.city ?: ""
            data[RetinaEventKey.OrderState.key] = order.shippingAddress?.state ?: ""
            // The helper never returns null, so ProductArray is written on every call. The list is
            // empty when there are no shipments or when building it failed.
            getProductArrayForOrderConfirmation(order.shipments)?.let {
                data[RetinaEventKey.ProductArray.key] = it
            }
        }

        private fun addPageInfoInRetinaEvent(
            data: HashMap<String, Any?>,
            retinaPageInfo: RetinaPageInfo
        ) {
            // Only non-null fields are written, and each replaces any value already stored under
            // the same key, for example page fields added earlier by addPageLoadData.
            retinaPageInfo.pageName?.let { data[RetinaEventKey.PageName.key] = it }
            retinaPageInfo.pageType?.let { data[RetinaEventKey.PageType.key] = it }
            retinaPageInfo.productId?.let { data[RetinaEventKey.PageProductId.key] = it }
            retinaPageInfo.productName?.let { data[RetinaEventKey.PageProductName.key] = it }
            retinaPageInfo.pageBrandId?.let { data[RetinaEventKey.PageBrandId.key] = it }
            retinaPageInfo.pageBrandName?.let { data[RetinaEventKey.PageBrandName.key] = it }
            retinaPageInfo.pageCategoryId?.let { data[RetinaEventKey.PageCategoryId.key] = it }
            retinaPageInfo.pageCategoryName?.let {
                data[RetinaEventKey.PageCategoryName.key] = it
            }
            retinaPageInfo.pageOfferId?.let { data[RetinaEventKey.PageOfferId.key] = it }
            retinaPageInfo.pageSearchTerm?.let { data[RetinaEventKey.PageSearchTerm.key] = it }
        }

        private fun addPageLoadData(
            pageLoadPojo: PageLoadPojo?,
            data: HashMap<String, Any?>
        ) {
            // A null pojo adds nothing. Otherwise every non-null field is copied to its Page* key.
            pageLoadPojo?.let {
                it.pageId?.let { data[RetinaEventKey.PageId.key] = it }
                // A blank URL such as "   " is skipped, so PageUrl is never whitespace-only.
                it.pageUrl?.let { url ->
                    if (url.isNotBlank()) {
                        data[RetinaEventKey.PageUrl.key] = pageLoadPojo.pageUrl
                    }
                }
                it.pageName?.let { data[RetinaEventKey.PageName.key] = it }
                it.pageType?.let { data[RetinaEventKey.PageType.key] = it }
                it.hybridPageType?.let { data[RetinaEventKey.hybridPageType.key] = it }
                it.pageSearchTerm?.let { data[RetinaEventKey.pageSearchTerm.key] = it }
                it.pageCategoryId?.let { data[RetinaEventKey.PageCategoryId.key] = it }
                it.pageCategoryName?.let { data[RetinaEventKey.PageCategoryName.key] = it }
                it.pageBrandId?.let { data[RetinaEventKey.PageBrandId.key] = it }
                it.pageBrandName?.let { data[RetinaEventKey.PageBrandName.key] = it }
                it.productId?.let { data[RetinaEventKey.PageProductId.key] = it }
                it.productName?.let { data[RetinaEventKey.PageProductName.key] = it }
            }
        }

        private fun addCartResponseDetailsInMap(
            data: HashMap<String, Any?>,
            mCartResponse: CartResponse2?
        ) {
            // Nothing is written when the cart or getTotalPrice() is null. Each field is the
            // discountAmount of one total-price component as a Double, or Int 0 when that
            // component or amount is missing, so consumers may see either number type. The
            // CartValue component is the one returned by withGrandTotalType(6).
            mCartResponse?.let { cartResponse ->
                cartResponse.getTotalPrice()?.let {
                    data[RetinaEventKey.CartTotal.key] =
                        it.tax?.discountAmount?.toDouble() ?: 0
                    data[RetinaEventKey.CartSubtotal.key] =
                        it.grandTotal?.discountAmount?.toDouble() ?: 0
                    data[RetinaEventKey.CartCouponDiscount.key] =
                        it.discount?.discountAmount?.toDouble() ?: 0
                    data[RetinaEventKey.CartShipping.key] =
                        it.total?.discountAmount?.toDouble() ?: 0
                    data[RetinaEventKey.CartValue.key] =
                        it.withGrandTotalType(6)?.discountAmount?.toDouble() ?: 0
                    data[RetinaEventKey.CartDiscount.key] =
                        ((it.fee?.discountAmount?.toDouble()) ?: 0)
                }
            }
        }

        /**
         * Each shipment's product becomes one entry, with a 1-based position. For example,
         * shipments [A, B] give positions 1 and 2.
         */
        private fun getProductArrayForOrderConfirmation(mOrder: List<Shipment>?): ArrayList<JsonObject> {
            return try {
                val cartItems = ArrayList<JsonObject>()
                mOrder?.let { order ->
                    for (i in order.indices) {
                        val cartItem = order[i].getProduct()
                        val obj = setCartItemDetailInMap(i, cartItem)
                        // The org.json object is turned into a Gson JsonObject by printing it to
                        // text and parsing that text back.
                        val objectJson = JsonParser.parseString(obj.toString()).asJsonObject
                        cartItems.add(objectJson)
                    }
                }
                cartItems
            } catch (e: Exception) {
                // Any exception while building discards the items collected so far and yields an
                // empty list.
                ArrayList()
            }
        }

        /**
         * Builds one product entry for the order confirmation array. org.json's put with a null
         * value removes the key, so a missing quantity leaves ProductQuantity out. Brand is the
         * first entry of brandNames, and only when that list is non-empty.
         */
        @Throws(JSONException::class)
        private fun setCartItemDetailInMap(
            i: Int,
            cartItem: CartItem?
        ): JSONObject {
            val productInfoMap = JSONObject()
            productInfoMap.put(
                RetinaEventKey.ProductId.key,
                cartItem?.id ?: ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductQuantity.key,
                cartItem?.quantity
            )
            cartItem?.brandNames?.let {
                if (it.isNotEmpty()) {
                    productInfoMap.put(
                        RetinaEventKey.ProductBrand.key,
                        cartItem.brandNames.get(0) ?: ""
                    )
                }
            }
            productInfoMap.put(
                RetinaEventKey.ProductPosition.key,
                i + 1
            )
            productInfoMap.put(
                RetinaEventKey.ProductDp.key,
                getDoubleFromString(cartItem?.discountedPrice)
            )
            productInfoMap.put(
                RetinaEventKey.ProductMrp.key,
                getDoubleFromString(cartItem?.price)
            )
            productInfoMap.put(
                RetinaEventKey.ProductName.key,
                cartItem?.title ?: ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductSku.key,
                cartItem?.sku ?: ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductCurrency.key,
                getCurrency()
            )
            return productInfoMap
        }

        /**
         * Same conversion as the order version, but for CartItem2. A null list gives an empty
         * array, and any exception also gives an empty array.
         */
        private fun getProductArray(mCartItems: List<CartItem2>?): ArrayList<JsonObject> {
            return try {
                val cartItems = ArrayList<JsonObject>()
                if (mCartItems != null) {
                    for (i in mCartItems.indices) {
                        val cartItemV2 = mCartItems[i]
                        val obj = setCartItemDetailInMap(i, cartItemV2)
                        val objectJson = JsonParser.parseString(obj.toString()).asJsonObject
                        cartItems.add(objectJson)
                    }
                }
                cartItems
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Builds one cart-line entry. ProductId comes from productId, falling back to "", and
         * brand and name come from brand and subTitle. Because put with null removes a key, a null
         * brand, name or quantity simply leaves that key out. Position is i + 1 and the currency
         * is added to every entry.
         */
        @Throws(JSONException::class)
        private fun setCartItemDetailInMap(
            i: Int,
            cartItem: CartItem2?
        ): JSONObject {
            val productInfoMap = JSONObject()
            productInfoMap.put(
                RetinaEventKey.ProductId.key,
                if (cartItem == null) "" else cartItem.productId ?: ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductQuantity.key,
                cartItem?.quantity
            )
            productInfoMap.put(
                RetinaEventKey.ProductBrand.key,
                when {
                    cartItem != null -> cartItem.brand
                    cartItem != null -> cartItem.getBrandIds() ?: ""
                    else -> ""
                }
            )
            productInfoMap.put(
                RetinaEventKey.ProductPosition.key,
                i + 1
            )
            productInfoMap.put(
                RetinaEventKey.ProductDp.key,
                getDoubleFromString(cartItem?.discountedPrice)
            )
            productInfoMap.put(
                RetinaEventKey.ProductMrp.key,
                getDoubleFromString(cartItem?.price)
            )
            productInfoMap.put(
                RetinaEventKey.ProductName.key,
                if (cartItem != null) cartItem.subTitle else ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductSku.key,
                cartItem?.sku ?: ""
            )
            productInfoMap.put(
                RetinaEventKey.ProductCurrency.key,
                getCurrency()
            )
            return productInfoMap
        }

        /**
         * Convert Data into Payload Format for retina events.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            bannerImpression: BannerImpression?,
            isDnProductBanner: Boolean
        ): HashMap<String, Any?> {
            // This overload skips addCommonData. The timestamp comes from the impression itself,
            // and the event type is picked below.
            val data = HashMap<String, Any?>()
            // EventName is written even when eventName is null.
            data[RetinaEventKey.EventName.key] = eventName
            // DN product banners get no EventType at all. Otherwise WidgetButtonImpression and
            // BannerImpression map to impression, and WidgetButtonClicked or any other name maps
            // to click.
            if (!isDnProductBanner) {
                if (RetinaEvent.WidgetButtonImpression.eventName == eventName) {
                    data[RetinaEventKey.EventType.key] = RetinaEventType2.impression
                } else if (RetinaEvent.WidgetButtonClicked.eventName == eventName) {
                    data[RetinaEventKey.EventType.key] = RetinaEventType2.click
                } else if (RetinaEvent.BannerImpression.eventName == eventName) {
                    data[RetinaEventKey.EventType.key] = RetinaEventType2.impression
                } else {
                    data[RetinaEventKey.EventType.key] = RetinaEventType2.click
                }
            }
            bannerImpression?.let {
                // HitRecordedAt takes the impression's own millisecond timestamp instead of
                // getTimeInDecimalFormat().
                data[RetinaEventKey.HitRecordedAt.key] = it.timeStampInMilli
                data[RetinaEventKey.BannerNamespace0.key] = it.bannerNamespace0
                // The namespace-1 value is stored as InventoryPageSection and kept as the fallback
                // for DNPageSection.
                val ns1 = it.bannerNamespace1
                data[RetinaEventKey.InventoryPageSection.key] = ns1
                if (!RetinaUtil.isEmpty(it.bannerNamespace2)) {
                    data[RetinaEventKey.BannerNamespace2.key] = it.bannerNamespace2
                }
                data[RetinaEventKey.BannerPosition1.key] = it.bannerPosition1
                data[RetinaEventKey.BannerPosition2.key] = it.bannerPosition2
                data[RetinaEventKey.BannerTransactionId.key] = it.bannerTransactionId
                it.bannerPageData1?.let { data[RetinaEventKey.BannerPageData1.key] = it }
                it.bannerPageData2?.let { data[RetinaEventKey.BannerPageData2.key] = it }
                it.bannerImpressionVersion?.let {
                    data[RetinaEventKey.BannerImpressionVersion.key] = it
                }
                it.dnBrandId?.let { data[RetinaEventKey.BannerBrandId.key] = it }
                val trackingMeta = it.trackingMetaData
                // DNPageSection uses retina_tracking_title from the tracking metadata when
                // RetinaUtil.isEmpty reports it as non-empty. Without metadata, or without a
                // readable title, it falls back to bannerNamespace1.
                var plTitle: String? = ""
                trackingMeta?.let {
                    data[RetinaEventKey.BannerTrackingMetaData.key] = it
                    plTitle = getStringValueFromJson(it, "retina_tracking_title")
                }
                if (!RetinaUtil.isEmpty(plTitle)) {
                    data[RetinaEventKey.DNPageSection.key] = plTitle
                } else {
                    data[RetinaEventKey.DNPageSection.key] = ns1
                }
                data[RetinaEventKey.DnAdType.key] = it.dnAdType
                // Video fields are added only when dnAdType equals "video" ignoring case, so
                // "VIDEO" qualifies. Null durations count as 0.0, and only positive durations are
                // written.
                if ("video".equals(it.dnAdType, true)) {
                    data[RetinaEventKey.DnVideoAdType.key] = it.dnVideoAdType
                    val dvd: Double = it.dnVideoDuration ?: 0.0
                    val vd: Double = it.dnViewDuration ?: 0.0
                    if (vd > 0.0) {
                        data[RetinaEventKey.DnVideoViewDuration.key] = vd
                    }
                    if (dvd > 0.0) {
                        data[RetinaEventKey.DnVideoDuration.key] = dvd
                    }
                }
                // Widget type and version default to "", while the widget title is written as is,
                // null included.
                data[RetinaEventKey.DnWType.key] = it.dnWidgetType ?: ""
                data[RetinaEventKey.DnWidgetTitle.key] = it.widgetTitle
                data[RetinaEventKey.DnWTypeVersion.key] = it.dnWidgetVersion ?: ""
                // Page info is applied after the banner fields and replaces any Page* keys already
                // present.
                it.pageInfo?.let { pageInfo ->
                    addPageInfoInRetinaEvent(data, pageInfo)
                }
                it.productTags?.let {
                    data[RetinaEventKey.productTags.key] = it
                }
                it.productBadge?.let {
                    data[RetinaEventKey.ProductBadges.key] = it
                }
                // Button tracking fields are written last, under name-based keys. Nothing is added
                // without tracking data.
                updateSpEventPojoWithButtonTracking(it.buttonTracking, data)
            }
            return data
        }

        /**
         * Returns null for a missing key, and also for an element Gson cannot read as a single
         * string, such as an object or array, because asString throws there and the exception is
         * caught.
         */
        private fun getStringValueFromJson(jsonObject: JsonObject, key: String): String? {
            return try {
                jsonObject[key]?.asString
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Unlike the other builders, this one changes the caller's map in place and returns that
         * same map. Parent product values are written even when null.
         */
        fun convertPayloadToMap(
            payload: HashMap<String, Any?>,
            retinaPageInfo: RetinaPageInfo?,
            parentProductInfo: RetinaPageProductInfo?
        ): HashMap<String, Any?> {
            parentProductInfo?.let { productInfo ->
                payload[RetinaEventKey.PageProductId.key] = productInfo.productId
                payload[RetinaEventKey.PageProductBrand.key] = productInfo.productBrand
                payload[RetinaEventKey.PageProductSku.key] = productInfo.productSku
                payload[RetinaEventKey.PageProductName.key] = productInfo.productName
                payload[RetinaEventKey.PageProductDp.key] = productInfo.productDp
                payload[RetinaEventKey.PageProductMrp.key] = productInfo.productMrp
            }
            // Page info runs after the parent product, so a non-null productId or productName in
            // it replaces the parent's PageProductId or PageProductName.
            retinaPageInfo?.let { pageInfo ->
                addPageInfoInRetinaEvent(payload, pageInfo)
            }
            return payload
        }

        /**
         * Payload for an explore event, whose type and time come from the AnalyticsEvent rather
         * than from addCommonData.
         */
        fun convertPayLoadIntoMap(
            eventName: String?,
            pageLoadPojo: PageLoadPojo?,
            exploreData: AnalyticsEvent?
        ): HashMap<String, Any?> {
            val data = HashMap<String, Any?>()
            // EventName is written even when null. Page fields follow and never touch this key.
            data[RetinaEventKey.EventName.key] = eventName
            addPageLoadData(pageLoadPojo, data)
            // EventType and HitRecordedAt appear only when exploreData is present. The timestamp
            // is built from the event's own time.
            exploreData?.let { analyticsEvent ->
                data[RetinaEventKey.EventType.key] = analyticsEvent.eventType
                data[RetinaEventKey.HitRecordedAt.key] =
                    getTimeInDecimalFormat(analyticsEvent.eventTime.time)
                // Every retina payload field is copied as is, nulls included, so each Explore* key
                // appears whenever a retina payload exists.
                analyticsEvent.retinaPayload?.let { retinaPayload ->
                    data[RetinaEventKey.ExploreTagId.key] = retinaPayload.tagId
                    data[RetinaEventKey.ExploreTagValue.key] = retinaPayload.tagValue
                    data[RetinaEventKey.ExploreInfluencerId.key] = retinaPayload.influecerId
                    data[RetinaEventKey.ExploreInfluncerName.key] = retinaPayload.influncerHandle
                    data[RetinaEventKey.ExploreProductId.key] = retinaPayload.postProductId
                    data[RetinaEventKey.ExploreProductName.key] = retinaPayload.productName
                    data[RetinaEventKey.ExploreProductPosition.key] =
                        retinaPayload.productPosition
                    data[RetinaEventKey.ExploreProductVariantPageType.key] =
                        retinaPayload.productVariant
                    data[RetinaEventKey.ExploreBannerPostId.key] = retinaPayload.bannerPostId
                    data[RetinaEventKey.ExploreBannerTagId.key] = retinaPayload.bannerTagId
                    data[RetinaEventKey.ExploreScrollPosition.key] =
                        retinaPayload.scrollPosition
                    data[RetinaEventKey.ExploreItemPosition.key] = retinaPayload.itemPosition
                    data[RetinaEventKey.ExplorePostIds.key] = retinaPayload.postIds
                    data[RetinaEventKey.ExplorePostId.key] = retinaPayload.postId
                    data[RetinaEventKey.ExplorePostType.key] = retinaPayload.postType
                    data[RetinaEventKey.ExplorePostInflucnerId.key] =
                        retinaPayload.postInflucerId
                    data[RetinaEventKey.ExplorePostCreatedAt.key] = retinaPayload.postCreatedAt
                    data[RetinaEventKey.ExplorePostWatchTimeElapsedDuration.key] =
                        retinaPayload.postElapseTime
                    data[RetinaEventKey.ExplorePostWatchTimeTotalDuration.key] =
                        retinaPayload.postDuration
                    data[RetinaEventKey.ExplorePostInfluncerHandle.key] =
                        retinaPayload.postInfluencerHandle
                    data[RetinaEventKey.ExplorePostLikeCount.key] = retinaPayload.postLikeCount
                    data[RetinaEventKey.ExplorePostLikeStatus.key] =
                        retinaPayload.postLikeStatus
                    data[RetinaEventKey.ExplorePostProductCount.key] =
                        retinaPayload.postProductCount
                    data[RetinaEventKey.ExplorePostTitle.key] = retinaPayload.postTitle
                    data[RetinaEventKey.ExplorePosHasDetailsPage.key] =
                        retinaPayload.postHasBoolean
                    data[RetinaEventKey.ExplorePostWatchTimePercentage.key] =
                        retinaPayload.postWatchPercentage
                    data[RetinaEventKey.ExploreDirectToPostUserFlow.key] =
                        retinaPayload.postDirectToFlow
                    data[RetinaEventKey.ExplorePostSavedStatus.key] =
                        retinaPayload.postSaveStatus
                    data[RetinaEventKey.ExplorePostSaveCount.key] = retinaPayload.postSaveCount
                }
            }
            return data
        }

    }
}
