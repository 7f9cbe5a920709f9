/*
 * Turns the inputs gathered in an EventBuilder into a flat key-to-value payload map for analytics
 * events. Callers fill an EventBuilder through its chaining setters or its public properties and
 * pass it to the EventPayloadMapper constructor. The constructor picks one RetinaPayloadBuilder
 * conversion from the event name and from which inputs are set, and stores the result in payload.
 * fillEventData can then layer event name, type, hit time and ProductImpression fields on top of
 * that map. The companion helpers write into a HashMap owned by the caller and need no mapper
 * instance.
 */
package com.fsn.nds.app.analytics.tracker

import com.fsn.nds.app.analytics.tracker.models.BannerImpression
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.retina.RetinaEvent
import com.fsn.nds.app.analytics.tracker.retina.RetinaEventKey
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPayloadBuilder
import com.fsn.nds.app.analytics.tracker.retina.RetinaSearchEventPojo
import com.fsn.nds.app.analytics.tracker.retina.getTimeInDecimalFormat
import com.fsn.nds.app.explore.analytics.models.AnalyticsEvent
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.SearchSuggestion
import org.json.JSONObject

class EventPayloadMapper {
    val eventBuilder: EventBuilder
    /**
     * Starts empty and stays empty when no constructor branch assigns it, for example an event not
     * named below that has no product, cartInfo or exploreData and is not WidgetButtonClicked.
     * fillEventData writes into whatever map is held here.
     */
    var payload: HashMap<String, Any?> = HashMap()

    constructor(eventBuilder: EventBuilder) {
        this.eventBuilder = eventBuilder

        // Branch order decides the payload. A set eventPayload wins over every event-name check,
        // so even a PageLoad event with a banner impression attached takes this path.
        val eventPayload = eventBuilder.eventPayload
        if (eventPayload != null) {
            payload =
                RetinaPayloadBuilder.convertPayLoadIntoMap(
                    eventBuilder.eventName,
                    eventPayload,
                    false
                )
        } else if (RetinaEvent.SearchComplete.eventName == eventBuilder.eventName ||
            RetinaEvent.ListingComplete.eventName == eventBuilder.eventName
        ) {
            // Search and listing completion events are converted from eventDetails alone, which is
            // passed through even when null.
            payload =
                RetinaPayloadBuilder.convertPayLoadIntoMap(
                    eventBuilder.eventName,
                    eventBuilder.eventDetails
                )
        } else if (RetinaEvent.ProceedToPayClick.eventName == eventBuilder.eventName) {
            payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
                RetinaEvent.ProceedToPayClick.eventName,
                eventBuilder.pageMeta,
                eventBuilder.cartObject
            )
        } else if (RetinaEvent.PayNowClick.eventName == eventBuilder.eventName) {
            // Same inputs as the proceed-to-pay branch, plus pageSource.
            payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
                RetinaEvent.PayNowClick.eventName,
                eventBuilder.pageMeta,
                eventBuilder.cartObject,
                eventBuilder.pageSource
            )
        } else if (RetinaEvent.PageLoad.eventName == eventBuilder.eventName) {
            // The mutable properties are copied into locals so that the null checks below
            // smart-cast them. The first non-null of product, order and cartObject picks the
            // conversion. For example, with both product and order set, the product form is used
            // and order is ignored. If none is set, only pageMeta and productPosition are
            // converted.
            val product = eventBuilder.product
            val order = eventBuilder.order
            val cartObject = eventBuilder.cartObject
            val itemList = eventBuilder.itemList

            payload =
                if (product != null)
                    RetinaPayloadBuilder.convertPayLoadIntoMap(
                        eventBuilder.pageMeta,
                        product,
                        eventBuilder.productPosition
                    )
                else if (order != null)
                    RetinaPayloadBuilder.convertPayLoadIntoMap(
                        eventBuilder.pageMeta,
                        order,
                        eventBuilder.pageSource
                    )
                else if (cartObject != null) {
                    // With a cart, a non-null itemList selects the item-list conversion; otherwise
                    // the productPosition form is used.
                    if (itemList != null)
                        RetinaPayloadBuilder.convertPayLoadIntoMap(
                            eventBuilder.pageMeta,
                            cartObject,
                            itemList
                        )
                    else
                        RetinaPayloadBuilder.convertPayLoadIntoMap(
                            eventBuilder.pageMeta,
                            cartObject,
                            eventBuilder.productPosition
                        )
                } else
                    RetinaPayloadBuilder.convertPayLoadIntoMap(
                        eventBuilder.pageMeta,
                        eventBuilder.productPosition
                    )
        } else {
            // For all other event names the priority is product, then cartInfo, then exploreData,
            // and only after those the WidgetButtonClicked check. So a widget click that carries a
            // product is converted as a product event.
            val product = eventBuilder.product
            val cartInfo = eventBuilder.cartInfo
            val exploreData = eventBuilder.exploreData
            if (product != null)
                payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
                    eventBuilder.eventName,
                    product,
                    eventBuilder.retinaPageInfo,
                    eventBuilder.listingName,
                    eventBuilder.listingType
                )
            else if (cartInfo != null)
                payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
                    eventBuilder.eventName,
                    cartInfo, eventBuilder.retinaPageInfo
                )
            else if (exploreData != null) {
                payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
                    eventBuilder.eventName,
                    eventBuilder.pageMeta,
                    exploreData
                )
            } else if (RetinaEvent.WidgetButtonClicked.eventName == eventBuilder.eventName) {
                // At this point payload is still the empty initial map, so the widget payload is
                // built from the page and product info alone.
                payload = RetinaPayloadBuilder.convertPayloadToMap(
                    payload,
                    eventBuilder.retinaPageInfo,
                    eventBuilder.retinaProductInfo
                )
            }
        }
    }

    /**
     * Call after construction. Its keys overwrite any matching keys the constructor conversion
     * produced. The event type is "click" only for ProductClick and "impression" for every other
     * name. Passing false to addPageParams means listing position, quantity and inventory are
     * always written, even when they are null.
     */
    fun fillEventData(data: ProductImpression) {
        payload[RetinaEventKey.EventName.key] = eventBuilder.eventName
        payload[RetinaEventKey.EventType.key] =
            if (RetinaEvent.ProductClick.eventName == eventBuilder.eventName)
                "click"
            else "impression"
        payload[RetinaEventKey.HitRecordedAt.key] = data.hitRecordedTimeInMilli
        addPageParams(payload, data, false)
    }

    companion object {
        /**
         * All six fields are stored unconditionally, so a null field still creates or overwrites
         * its key with null.
         */
        fun addProductInfo(payload: RetinaPageProductInfo, hashMap: HashMap<String, Any?>) {
            hashMap[RetinaEventKey.PageProductId.key] = payload.productId
            hashMap[RetinaEventKey.PageProductBrand.key] = payload.productBrand
            hashMap[RetinaEventKey.PageProductSku.key] = payload.productSku
            hashMap[RetinaEventKey.PageProductName.key] = payload.productName
            hashMap[RetinaEventKey.PageProductDp.key] = payload.productDp
            hashMap[RetinaEventKey.PageProductMrp.key] = payload.productMrp
        }

        /**
         * The nullable product fields are written only when present, which leaves any earlier
         * value under those keys in place. Inventory, hit time, event type, page name, position
         * and page type are always written.
         */
        fun addProductClickParams(
            product: Product,
            pageType: String?,
            hashMap: HashMap<String, Any?>,
            position: Int,
            productPage: String
        ) {
            if (product.id != null)
                hashMap[RetinaEventKey.ProductId.key] = product.id

            if (product.sku != null)
                hashMap[RetinaEventKey.ProductSku.key] = product.sku

            if (product.subTitle != null)
                hashMap[RetinaEventKey.ProductName.key] = product.subTitle

            if (product.title != null)
                hashMap[RetinaEventKey.ProductBrand.key] = product.title

            if (product.price != null)
                hashMap[RetinaEventKey.ProductMrp.key] = product.price

            if (product.discountedPrice != null)
                hashMap[RetinaEventKey.ProductDp.key] = product.discountedPrice

            if (product.discountedPrice != null)
                hashMap[RetinaEventKey.ProductDp.key] = product.discountedPrice

            hashMap[RetinaEventKey.ProductInventory.key] = product.quantity

            // The timestamp is taken when this helper runs, not when the click happened.
            hashMap[RetinaEventKey.HitRecordedAt.key] = getTimeInDecimalFormat()
            hashMap[RetinaEventKey.EventType.key] = "click"
            hashMap[RetinaEventKey.PageName.key] = productPage
            hashMap[RetinaEventKey.ProductPosition.key] = position
            // The page type is suffixed, so "brand" becomes "brand_view_all". A null pageType
            // becomes "null_view_all" through string templating.
            hashMap[RetinaEventKey.PageType.key] = "${pageType}_view_all"
        }

        /**
         * A null suggestion yields an empty JSONObject. Otherwise all five keys are always
         * present, with missing text fields sent as "". The icon is "history" for suggestions from
         * history and "search" for the rest.
         */
        fun buildSearchSuggestionJson(suggestion: SearchSuggestion?): JSONObject {
            return suggestion?.let {
                JSONObject().apply {
                    put("q", it.suggestionWord ?: "")
                    put("id", it.id ?: "")
                    put("type", it.type ?: "")
                    put("icon", if (it.isFromHistory) "history" else "search")
                    put("url", it.url ?: "")
                }
            } ?: JSONObject()
        }

        /**
         * Most fields are copied only when non-null, so earlier values in json are not erased by
         * missing data. productPosition is always written.
         */
        fun addPageParams(
            json: HashMap<String, Any?>,
            productImpression: ProductImpression,
            noNeedToSendListingPosition: Boolean = false
        ) {
            if (productImpression.pageName != null) json[RetinaEventKey.PageName.key] =
                productImpression.pageName
            if (productImpression.hybridPageType != null) json[RetinaEventKey.hybridPageType.key] =
                productImpression.hybridPageType
            if (productImpression.pageUrl != null) json[RetinaEventKey.PageUrl.key] =
                productImpression.pageUrl
            if (productImpression.pageBrandId != null) json[RetinaEventKey.pageBrandId.key] =
                productImpression.pageBrandId
            if (productImpression.pageBrandName != null)
                json[RetinaEventKey.pageBrandName.key] = productImpression.pageBrandName
            if (productImpression.pageCategoryName != null)
                json[RetinaEventKey.pageCategoryName.key] =
                    productImpression.pageCategoryName
            if (productImpression.pageCategoryId != null)
                json[RetinaEventKey.pageCategoryId.key] = productImpression.pageCategoryId
            if (productImpression.pageSearchTerm != null)
                json[RetinaEventKey.pageSearchTerm.key] = productImpression.pageSearchTerm
            if (productImpression.pageType != null) json[RetinaEventKey.PageType.key] =
                productImpression.pageType

            // Passing true skips these three keys entirely. With the default false they are
            // written even when null.
            if (!noNeedToSendListingPosition) {
                json[RetinaEventKey.listingPosition.key] = productImpression.listingPosition
                json[RetinaEventKey.ProductQuantity.key] = productImpression.productQuantity
                json[RetinaEventKey.ProductInventory.key] = productImpression.productInventory
            }
            if (productImpression.trackingMetaData != null)
                json[RetinaEventKey.trackingMetaData.key] = productImpression.trackingMetaData
            if (productImpression.productSku != null) json[RetinaEventKey.ProductSku.key] =
                productImpression.productSku
            if (productImpression.productId != null) json[RetinaEventKey.ProductId.key] =
                productImpression.productId
            if (productImpression.productMrp != null) json[RetinaEventKey.ProductMrp.key] =
                productImpression.productMrp
            if (productImpression.productDp != null) json[RetinaEventKey.ProductDp.key] =
                productImpression.productDp

            if (productImpression.productTags != null) json[RetinaEventKey.productTags.key] =
                productImpression.productTags

            json[RetinaEventKey.ProductPosition.key] = productImpression.productPosition
            if (productImpression.productName != null) json[RetinaEventKey.ProductName.key] =
                productImpression.productName
            if (productImpression.productBrand != null) json[RetinaEventKey.ProductBrand.key] =
                productImpression.productBrand
            if (productImpression.listingIdentifier != null) json[RetinaEventKey.ListingIdentifier.key] =
                productImpression.listingIdentifier
            if (productImpression.productInfo != null) json[RetinaEventKey.ProductInfo.key] =
                productImpression.productInfo
        }

    }

    /**
     * Only eventName is fixed at construction. Everything else defaults to null, or 0 for
     * productPosition, and is read once by the EventPayloadMapper constructor. pageMeta,
     * productPosition, itemList, eventPayload, order, cartObject and pageSource have no chaining
     * setter and must be assigned directly. Each chaining setter returns the same builder through
     * apply.
     */
    class EventBuilder {
        var pageMeta: PageLoadPojo? = null

        /**
         * PageLoad conversions receive this value even when it was never set, so an unset position
         * goes out as 0.
         */
        var productPosition: Int = 0
        var itemList: MutableList<Any?>? = null
        val eventName: String?

        var product: Product? = null
        var retinaProductInfo: RetinaPageProductInfo? = null

        var eventPayload: BannerImpression? = null

        var order: Order? = null

        var eventDetails: RetinaSearchEventPojo? = null
        var cartObject: CartResponse2? = null
        var cartInfo: CartItem2? = null
        var retinaPageInfo: RetinaPageInfo? = null
        var listingName: String? = null
        var listingType: String? = null
        var exploreData: AnalyticsEvent? = null
        var pageSource: String? = null

        /**
         * A null event name is stored as given and passed on into the payload conversions.
         */
        constructor(eventName: String?) {
            this.eventName = eventName
        }

        fun product(product: Product?) = apply { this.product = product }
        fun retinaPageInfo(retinaPageInfo: RetinaPageInfo?) = apply { this.retinaPageInfo = retinaPageInfo }
        fun retinaProductInfo(retinaProductInfo: RetinaPageProductInfo?) = apply { this.retinaProductInfo = retinaProductInfo }
        fun listingName(listingName: String?) = apply { this.listingName = listingName }

        /** The page name goes out as the hybrid page type of the product payload. */
        fun pageName(pageName: String?) = apply { this.listingType = pageName }
        fun cartInfo(cartInfo: CartItem2?) = apply { this.cartInfo = cartInfo }
        fun retinaSearchEventPojo(eventDetails: RetinaSearchEventPojo?) = apply { this.eventDetails = eventDetails }
        fun exploreData(exploreData: AnalyticsEvent?) = apply { this.exploreData = exploreData }
    }
}
