/*
 * Turns app actions such as launches, page loads, cart and wishlist changes, product and banner
 * impressions, clicks and search suggestions into key-value payloads and hands them to the Retina
 * manager. Most methods fill an EventPayloadMapper.EventBuilder, wrap it in an EventPayloadMapper,
 * and then write extra keys straight into the mapper's payload map. Keys written after
 * construction replace any value the mapper set under the same name. Each method that builds an
 * EventPayloadMapper ends by passing its payload to track, except trackExploreEvent, which calls
 * the manager directly. The class keeps no state of its own between calls.
 */
package com.fsn.nds.app.analytics.tracker.provider.common

import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.tracker.EventPayloadMapper
import com.fsn.nds.app.analytics.tracker.models.BannerImpression
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.retina.RetinaEvent
import com.fsn.nds.app.analytics.tracker.retina.RetinaEventKey
import com.fsn.nds.app.analytics.tracker.retina.RetinaEventType2
import com.fsn.nds.app.analytics.tracker.retina.RetinaManager
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.analytics.tracker.retina.RetinaPayloadBuilder
import com.fsn.nds.app.analytics.tracker.retina.RetinaSearchEventPojo
import com.fsn.nds.app.analytics.tracker.retina.getTimeInDecimalFormat
import com.fsn.nds.app.analytics.tracker.retina.models.RetinaSearchInputSuggestionPojo
import com.fsn.nds.app.explore.analytics.models.AnalyticsEvent
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.SearchSuggestion
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evleno.tracker.retina.analytics.RetinaSDKEventName
import com.evleno.tracker.retina.utils.RetinaUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CommonAnalyticsTracker : Tracker2 {

    override fun updateRetinaConfig(shepherdConfig: String?) {
        try {
            // shepherdConfig.toString() turns a null argument into the text "null", which is not a
            // JSON object. The constructor then throws, and the catch below drops it just like
            // malformed text.
            val configJson = JSONObject(shepherdConfig.toString())
            // With no manager yet, the parsed config is discarded; this method never initialises
            // one.
            RetinaManager.instance?.updatedRetinaConfig(configJson)
        } catch (e: JSONException) {
            // an unparsable config is ignored
        }
    }

    /**
     * Sends a finished payload to the manager. When no manager exists, it calls
     * RetinaManager.initialise with the application context if that context is available, then
     * reads instance again. If instance is still null, the payload is dropped without error, so
     * callers need no setup step before the first event.
     */
    fun track(payload: HashMap<String, Any?>) {
        // initialise the Retina manager lazily when it is not available yet
        val rm: RetinaManager = RetinaManager.instance ?: run {
            NDSApplication.getAppContext()?.let { ctx ->
                RetinaManager.initialise(ctx)
            }
            // This return leaves track itself, not just the run block, so nothing is sent when
            // initialisation did not produce an instance.
            RetinaManager.instance ?: return
        }
        rm.track(payload)
    }

    /**
     * Unlike track, this forwards only when a manager already exists and otherwise drops the
     * allocation map.
     */
    fun trackABConfig(bucketAllocaionMap: Map<String, Any>?, abConfigReceived: Boolean) {
        RetinaManager.instance
            ?.trackABConfig(bucketAllocaionMap, abConfigReceived)
    }

    /**
     * Writes the event name, timestamp and event type directly into the payload map rather than
     * through builder fields.
     */
    override fun trackAppLaunch(deeplink: String?) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.AppLaunch.eventName
            )
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.EventName.key,
            eventPayloadMapper.eventBuilder.eventName
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.HitRecordedAt.key,
            getTimeInDecimalFormat()
        )
        // isBlank treats whitespace-only text as blank, so a deeplink made only of spaces is left
        // out, as is null or empty text.
        if (deeplink != null && !deeplink.isBlank()) {
            eventPayloadMapper.payload.put(
                RetinaEventKey.Deeplink.key,
                deeplink
            )
        }
        eventPayloadMapper.payload.put(
            RetinaEventKey.EventType.key, RetinaEventType2.system
        )
        track(eventPayloadMapper.payload)
    }

    /**
     * The page meta and position are set on the builder before it is handed to EventPayloadMapper,
     * whose payload is then sent unchanged.
     */
    override fun trackPageLoad(pageLoadPojo: PageLoadPojo, listingPosition: Int) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PageLoad.eventName
        )
        eventBuilder.pageMeta = pageLoadPojo
        eventBuilder.productPosition = listingPosition
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    /**
     * Works like trackPageLoad, but the page may be null and the cart response is also attached to
     * the builder.
     */
    fun trackPageLoadWithCart(
        page: PageLoadPojo?,
        cartResponse2: CartResponse2?,
        listingPosition: Int
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PageLoad.eventName
        )
        eventBuilder.cartObject = cartResponse2
        eventBuilder.pageMeta = page
        eventBuilder.productPosition = listingPosition
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    override fun trackPageLoadWithProduct(
        pageLoadPojo: PageLoadPojo,
        product: Product,
        productPosition: Int
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PageLoad.eventName
        )
        eventBuilder.product = product
        eventBuilder.pageMeta = pageLoadPojo
        eventBuilder.productPosition = productPosition
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    /**
     * Unlike the other page-load variants, no position is set here; the order and a page source
     * string go on the builder instead.
     */
    fun trackPageLoadWithOrder(
        page: PageLoadPojo?,
        order: Order?,
        pageSource: String?
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PageLoad.eventName
        )
        eventBuilder.order = order
        eventBuilder.pageMeta = page
        eventBuilder.pageSource = pageSource
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    /**
     * Built by hand like trackAppLaunch: the name, the timestamp, the given order id and the
     * system event type are put straight into the payload map.
     */
    override fun trackOrderCreated(orderId: String) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.OrderCreated.eventName
            )
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.EventName.key,
            eventPayloadMapper.eventBuilder.eventName
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.HitRecordedAt.key,
            getTimeInDecimalFormat()
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.OrderId.key,
            orderId
        )
        eventPayloadMapper.payload.put(
            RetinaEventKey.EventType.key, RetinaEventType2.system
        )
        track(eventPayloadMapper.payload)
    }

    /**
     * pageName goes into the builder's pageSource field, not into a page-name field.
     */
    fun trackPayNowClick(
        pageName: String?,
        page: PageLoadPojo?,
        cartResponse2: CartResponse2?
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PayNowClick.eventName
        )
        eventBuilder.cartObject = cartResponse2
        eventBuilder.pageMeta = page
        eventBuilder.pageSource = pageName
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    /**
     * Keys put after the mapper is built replace any value the mapper produced for them. The
     * listing identifier comes from listingInfo.second and the position from listingInfo.first,
     * which may be null and is then stored as null. The button type is always view_all.
     */
    override fun trackWidgetButtonClick(
        retinaPageInfo: RetinaPageInfo?,
        parentProductInfo: RetinaPageProductInfo,
        listingInfo: Pair<Number?, String>
    ) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(
                EventPayloadMapper.EventBuilder(RetinaEvent.WidgetButtonClicked.eventName)
                    .retinaPageInfo(retinaPageInfo)
                    .retinaProductInfo(parentProductInfo)
            )
        eventPayloadMapper.payload[RetinaEventKey.EventName.key] =
            eventPayloadMapper.eventBuilder.eventName
        eventPayloadMapper.payload[RetinaEventKey.EventType.key] = "click"
        eventPayloadMapper.payload[RetinaEventKey.ListingIdentifier.key] = listingInfo.second
        eventPayloadMapper.payload[RetinaEventKey.listingPosition.key] = listingInfo.first
        eventPayloadMapper.payload[RetinaEventKey.ButtonType.key] = "view_all"
        eventPayloadMapper.payload[RetinaEventKey.HitRecordedAt.key] =
            getTimeInDecimalFormat()
        track(eventPayloadMapper.payload)
    }

    /**
     * The list is handed to the builder as is; its items are typed Any?, and how each one is
     * mapped is left to EventPayloadMapper.
     */
    fun trackPageLoadWithList(
        pageLoadPojo: PageLoadPojo?,
        cartResponse2: CartResponse2?,
        listItem: MutableList<Any?>?
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.PageLoad.eventName
        )
        eventBuilder.cartObject = cartResponse2
        eventBuilder.pageMeta = pageLoadPojo
        eventBuilder.itemList = listItem
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    /**
     * After the mapper is built, steps run in a fixed order: position keys, listing identifier,
     * parent product info, then layoutMeta under the ProductInfo key. Because layoutMeta comes
     * after addProductInfo, it replaces anything stored under that key. The inventory key is
     * written last and holds product.quantity.
     */
    override fun trackAddToWishlist(
        retinaPageInfo: RetinaPageInfo?,
        retinaParentProductInfo: RetinaPageProductInfo?,
        product: Product,
        layoutMeta: JsonElement?,
        listingName: String?,
        pageName: String?,
        listingIdentifier: String?,
        listingPosition: Pair<Number?, String?>?
    ) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.AddToWishlist.eventName
            )
                .product(product)
                .retinaPageInfo(retinaPageInfo)
                .listingName(listingName)
                .pageName(pageName)
        )
        // For example, the pair (3, "grid") writes position 3 and listing position "grid", while
        // (-2, "grid") or (null, "grid") writes neither key.
        addPositionParams(listingPosition, eventPayloadMapper.payload)
        if (listingIdentifier != null) eventPayloadMapper.payload.put(
            RetinaEventKey.ListingIdentifier.key, listingIdentifier
        )
        if (retinaParentProductInfo != null) {
            EventPayloadMapper.addProductInfo(retinaParentProductInfo, eventPayloadMapper.payload)
        }
        if (layoutMeta != null) {
            eventPayloadMapper.payload.put(RetinaEventKey.ProductInfo.key, layoutMeta)
        }
        eventPayloadMapper.payload.put(
            RetinaEventKey.ProductInventory.key,
            product.quantity
        )
        track(eventPayloadMapper.payload)
    }

    /**
     * Product data comes from the cart item via cartInfo. None of the position, listing or
     * inventory keys of trackAddToWishlist are written.
     */
    fun trackAddToWishlistFromCart(
        cartItem: CartItem2,
        retinaPageInfo: RetinaPageInfo?
    ) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.AddToWishlist.eventName
            ).cartInfo(cartItem).retinaPageInfo(retinaPageInfo)
        )
        track(eventPayloadMapper.payload)
    }


    // positions below zero are not reported
    private fun addPositionParams(
        listingPosition: Pair<Number?, String?>?,
        payload: HashMap<String, Any?>
    ) {
        // The local var shadows the parameter so it can be cleared to null when the position is
        // rejected.
        var listingPosition: Pair<Number?, String?>? = listingPosition
        // A non-null pair whose first value is null is dropped as well. The check
        // uses toInt(), which truncates toward zero, so -0.5 becomes 0 and is still reported,
        // while -1.2 becomes -1 and drops the whole pair.
        if (listingPosition != null && listingPosition.first?.toInt()?.let { it < 0 } != false) {
            listingPosition = null
        }
        if (listingPosition != null) {
            // The original Number is stored, not the truncated one, so the pair (-0.5, x) passes
            // the check and is reported as -0.5. The second value is stored even when null.
            payload[RetinaEventKey.ProductPosition.key] = listingPosition.first
            payload[RetinaEventKey.listingPosition.key] = listingPosition.second
        }
    }

    /**
     * Here listingIdentifier comes before listingName, the reverse of trackAddToWishlist, so
     * positional callers must follow each signature. No inventory key is written for a removal.
     */
    override fun trackRemoveFromWishlist(
        retinaPageInfo: RetinaPageInfo?,
        retinaParentProductInfo: RetinaPageProductInfo?,
        product: Product,
        layoutMeta: JsonElement?,
        listingIdentifier: String?,
        listingName: String?,
        pageName: String?,
        listingPosition: Pair<Number?, String?>?
    ) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.RemoveFromWishlist.eventName
            )
                .product(product).retinaPageInfo(retinaPageInfo).listingName(listingName)
                .pageName(pageName)
        )
        addPositionParams(listingPosition, eventPayloadMapper.payload)
        if (listingIdentifier != null) eventPayloadMapper.payload.put(
            RetinaEventKey.ListingIdentifier.key, listingIdentifier
        )
        if (retinaParentProductInfo != null) {
            EventPayloadMapper.addProductInfo(retinaParentProductInfo, eventPayloadMapper.payload)
        }
        if (layoutMeta != null) {
            eventPayloadMapper.payload.put(RetinaEventKey.ProductInfo.key, layoutMeta)
        }
        track(eventPayloadMapper.payload)
    }

    override fun trackRemoveFromWishlistWidget(
        position: Int,
        product: Product,
        widgetName: String,
        pageName: String
    ) {
        val mapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.RemoveFromWishlist.eventName
            )
        )
        // Widget events pass a plain Int position and the widget name to the shared click helper
        // instead of using builder fields or page info objects.
        EventPayloadMapper.addProductClickParams(
            product,
            widgetName,
            mapper.payload,
            position,
            pageName
        )
        // The name is assigned after addProductClickParams, so it is RemoveFromWishlist whatever
        // that helper put under the name key.
        mapper.payload[RetinaEventKey.EventName.key] = RetinaEvent.RemoveFromWishlist.eventName
        track(mapper.payload)
    }

    /**
     * Like trackPayNowClick, but no page source is set.
     */
    fun trackProceedToPayClick(
        page: PageLoadPojo?,
        cartResponse2: CartResponse2?
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(
            RetinaEvent.ProceedToPayClick.eventName
        )
        eventBuilder.cartObject = cartResponse2
        eventBuilder.pageMeta = page
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    override fun trackSearchComplete(retinaSearchEventPojo: RetinaSearchEventPojo) {
        val eventName: String = RetinaEvent.ListingComplete.eventName
        val page: PageLoadPojo? = retinaSearchEventPojo.pageLoadPojo
        // The event becomes SearchComplete only when the page type is exactly search_listing. A
        // null page, a null page type or any other type yields ListingComplete.
        val retinaEventName: String =
            if (page != null && page.pageType != null && "search_listing" == page.pageType) RetinaEvent.SearchComplete.eventName else eventName
        val eventPayloadMapper =
            EventPayloadMapper(
                EventPayloadMapper.EventBuilder(retinaEventName)
                    .retinaSearchEventPojo(retinaSearchEventPojo)
            )
        track(eventPayloadMapper.payload)
    }

    override fun trackExploreEvent(
        exploreEventName: String,
        pageLoadPojo: PageLoadPojo?,
        payload: AnalyticsEvent
    ) {
        val eventBuilder = EventPayloadMapper.EventBuilder(exploreEventName)
        eventBuilder.pageMeta = pageLoadPojo
        eventBuilder.exploreData(payload)
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        // This calls the manager directly instead of track, so the event is dropped when no
        // manager exists yet; nothing here starts one.
        RetinaManager.instance?.track(eventPayloadMapper.payload)
    }

    override fun trackAddToCart(product: Product, retinaPageInfo: RetinaPageInfo?, listingName: String?, pageName: String?) {
        val eventPayloadMapper1: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.AddToCart.eventName
            ).product(product).retinaPageInfo(retinaPageInfo).listingName(listingName)
                .pageName(pageName)
        )
        track(eventPayloadMapper1.payload)
    }

    override fun trackProductEvent(
        name: String?,
        productImpression: ProductImpression?,
        bannerImpression: BannerImpression?
    ) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(name))
        // The payload the mapper built is replaced outright by the map converted from
        // bannerImpression, so any keys it held are lost. Everything below writes into the new
        // map.
        eventPayloadMapper.payload = RetinaPayloadBuilder.convertPayLoadIntoMap(
            eventPayloadMapper.eventBuilder.eventName, bannerImpression, true
        )
        // The type is impression only when name equals the ProductImpression event name; any other
        // name, null included, gives click.
        eventPayloadMapper.payload.put(
            RetinaEventKey.EventType.key, if (RetinaEvent.ProductImpression.eventName ==
                eventPayloadMapper.eventBuilder.eventName
            ) "impression"
            else "click"
        )
        // Page params are merged only when a product impression is given. Otherwise the payload
        // carries only the banner-derived data and the type.
        if (productImpression != null) {
            EventPayloadMapper.addPageParams(eventPayloadMapper.payload, productImpression, true)
        }
        track(eventPayloadMapper.payload)
    }

    override fun trackProductImpression(data: ProductImpression) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(RetinaEvent.ProductImpression.eventName))
        // fillEventData is called on the mapper before its payload is read, so whatever it writes
        // is part of what track sends.
        eventPayloadMapper.fillEventData(data)
        track(eventPayloadMapper.payload)
    }

    override fun trackProductImpressionWithParent(
        data: ProductImpression,
        retinaPageInfo: RetinaPageInfo,
        parentProductInfo: RetinaPageProductInfo
    ) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(RetinaEvent.ProductImpression.eventName))
        eventPayloadMapper.fillEventData(data)
        // The payload map itself is passed and nothing is assigned from the call, so any page and
        // parent-product data it adds lands in that same map. It runs after fillEventData, so its
        // writes win on shared keys.
        RetinaPayloadBuilder.convertPayloadToMap(
            eventPayloadMapper.payload,
            retinaPageInfo,
            parentProductInfo
        )
        track(eventPayloadMapper.payload)
    }

    override fun trackBannerImpression(bannerImpression: BannerImpression) {
        // The event name comes from the banner itself, so one method serves whichever banner
        // events the caller names.
        val eventBuilder = EventPayloadMapper.EventBuilder(bannerImpression.eventName)
        eventBuilder.eventPayload = bannerImpression
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(eventBuilder)
        track(eventPayloadMapper.payload)
    }

    override fun trackProductClick(data: ProductImpression) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(RetinaEvent.ProductClick.eventName))
        eventPayloadMapper.fillEventData(data)
        track(eventPayloadMapper.payload)
    }

    override fun trackProductClickWithParent(
        data: ProductImpression,
        retinaPageInfo: RetinaPageInfo,
        retinaParentProductInfo: RetinaPageProductInfo
    ) {
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(RetinaEvent.ProductClick.eventName))
        eventPayloadMapper.fillEventData(data)
        // Same order as trackProductImpressionWithParent: event data first, then page and parent
        // info written into the same map.
        RetinaPayloadBuilder.convertPayloadToMap(
            eventPayloadMapper.payload,
            retinaPageInfo,
            retinaParentProductInfo
        )
        track(eventPayloadMapper.payload)
    }

    override fun trackAddToWishlistWidget(
        position: Int,
        product: Product,
        widgetName: String,
        pageName: String
    ) {
        val mapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.AddToWishlist.eventName
            )
        )
        EventPayloadMapper.addProductClickParams(
            product,
            widgetName,
            mapper.payload,
            position,
            pageName
        )
        // The name is assigned after addProductClickParams, so it is AddToWishlist whatever that
        // helper put under the name key.
        mapper.payload[RetinaEventKey.EventName.key] = RetinaEvent.AddToWishlist.eventName
        track(mapper.payload)
    }

    /**
     * Mirrors trackAddToWishlistFromCart: only the cart item and the page info feed the payload.
     */
    fun trackRemoveFromCart(cartItem: CartItem2, retinaPageInfo: RetinaPageInfo?) {
        val eventPayloadMapper: EventPayloadMapper = EventPayloadMapper(
            EventPayloadMapper.EventBuilder(
                RetinaEvent.RemoveFromCart.eventName
            ).cartInfo(cartItem).retinaPageInfo(retinaPageInfo)
        )
        track(eventPayloadMapper.payload)
    }

    /**
     * Builds a search-suggestion event by hand. A click event gets the click position and the
     * clicked item as ClickMetaData; any other name is recorded as a load. In both cases the
     * suggestion list is attached, or an empty JSON object when there is none.
     */
    override fun trackSearchInputSuggestion(searchInputSuggestionPojo: RetinaSearchInputSuggestionPojo) {
        // eventName may be null; it is then stored as null, and the event takes the load branch.
        val eventName: String? = searchInputSuggestionPojo.eventName
        val eventPayloadMapper: EventPayloadMapper =
            EventPayloadMapper(EventPayloadMapper.EventBuilder(eventName))
        val payload: HashMap<String, Any?> = eventPayloadMapper.payload
        val pageSearchTerm: String? = searchInputSuggestionPojo.pageSearchTerm
        payload[RetinaEventKey.EventName.key] = eventName
        payload[RetinaEventKey.PageName.key] = searchInputSuggestionPojo.pageName
        payload[RetinaEventKey.PageType.key] = searchInputSuggestionPojo.pageType
        // A null search term leaves the key out rather than storing null, unlike pageName and
        // pageType.
        pageSearchTerm?.let { payload[RetinaEventKey.PageSearchTerm.key] = it }
        payload[RetinaEventKey.HitRecordedAt.key] = getTimeInDecimalFormat()

        //When autosuggest is clicked
        if (RetinaSDKEventName.search_autosuggest_click.name == eventName) {
            // Only the exact autosuggest-click name reaches this branch. ClickPosition is stored
            // at the top level and again inside the clicked item's JSON.
            payload[RetinaEventKey.EventType.key] = "click"
            payload[RetinaEventKey.ClickPosition.key] = searchInputSuggestionPojo.clickPosition
            val clickAutosuggestObj: JSONObject =
                EventPayloadMapper.buildSearchSuggestionJson(
                    searchInputSuggestionPojo.clickedAutoSuggestItem
                )
            clickAutosuggestObj.put("position", searchInputSuggestionPojo.clickPosition)
            pageSearchTerm?.let { clickAutosuggestObj.put("page_search_term", it) }
            // The org.json object is serialised and reparsed with Gson, so the payload holds a
            // Gson JsonObject, as AutoSuggestList does.
            val metaData: String = clickAutosuggestObj.toString()
            if (!RetinaUtil.isEmpty(metaData)) {
                val searchSuggestion: JsonElement = JsonParser.parseString(metaData)
                // Only an object result is stored; any other parsed form leaves ClickMetaData
                // unset.
                if (searchSuggestion is JsonObject) {
                    payload[RetinaEventKey.ClickMetaData.key] = searchSuggestion.asJsonObject
                }
            }
        } else {
            payload[RetinaEventKey.EventType.key] = "load"
        }

        //Display list of auto suggestions
        val searchAutoSuggestList: List<SearchSuggestion>? = searchInputSuggestionPojo.autoSuggestList as List<SearchSuggestion>?
        if (searchAutoSuggestList != null && !searchAutoSuggestList.isEmpty()) {
            // AutoSuggestCount is written only for a non-empty list. For a null or empty list, the
            // else branch stores an empty JsonObject and no count.
            payload[RetinaEventKey.AutoSuggestCount.key] = searchAutoSuggestList.size
            val suggestObj = JSONObject()
            // An exception inside this block is swallowed, which leaves AutoSuggestCount set but
            // no AutoSuggestList key.
            try {
                pageSearchTerm?.let { suggestObj.put("page_search_term", it) }
                val itemList = JSONArray()
                var i = 0
                val size: Int = searchAutoSuggestList.size
                // Each suggestion gets its zero-based index as position, so three suggestions are
                // sent as positions 0, 1 and 2 with AutoSuggestCount 3.
                while (i < size) {
                    val suggObj: JSONObject =
                        EventPayloadMapper.buildSearchSuggestionJson(
                            searchAutoSuggestList.get(i)
                        )
                    suggObj.put("position", i)
                    itemList.put(i, suggObj)
                    i++
                }
                if (itemList.length() > 0) {
                    suggestObj.put("suggestions", itemList)
                }
                if (!RetinaUtil.isEmpty(suggestObj.toString())) {
                    // The same org.json-to-Gson round trip as the click metadata, so
                    // AutoSuggestList is stored as a Gson JsonObject.
                    val searchSuggestion: JsonElement = JsonParser.parseString(suggestObj.toString())
                    if (searchSuggestion is JsonObject) {
                        payload[RetinaEventKey.AutoSuggestList.key] = searchSuggestion.asJsonObject
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // Null and empty lists both end here, so AutoSuggestList is present unless the try
            // block above fails.
            payload[RetinaEventKey.AutoSuggestList.key] = JsonObject()
        }
        track(eventPayloadMapper.payload)
    }
}
