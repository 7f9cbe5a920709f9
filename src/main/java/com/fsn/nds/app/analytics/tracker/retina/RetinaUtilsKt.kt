/*
 * Turns ad-platform widget impression and click data into analytics events and hands them to the
 * app's tracker. The caller passes an event string and NdnImpressionTrackingData to
 * triggerBannerAndProductImpressionAndClick. That function fills one BannerImpression from the
 * widget, data item, image, tracking meta and video durations. It then sends either a product
 * event with a ProductImpression built by toDnProductImpression, or a banner or button event. The
 * helpers split comma lists, parse doubles, convert milliseconds to seconds and read boolean flags
 * from the remote "personalization_tracking" JSON, which is fetched and parsed again on every
 * call.
 */
@file:JvmName("RetinaUtilsKt")

package com.fsn.nds.app.analytics.tracker.retina

import android.content.Context
import android.net.ConnectivityManager
import com.fsn.nds.app.analytics.tracker.models.BannerImpression
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.JsonParser
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.server_response.WidgetConfig
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Fallback ad type when the tracking data has no parameters.
 */
const val NDN_AD_TYPE_IMAGE = "image"

const val NDN_AD_TYPE_VIDEO = "video"

/**
 * These event strings are matched against the event argument with equals(..., true), so letter
 * case does not matter.
 */
const val NDN_EVENT_ADD_PLATFORM_IMPRESSION_V2 = "adplatform:impressionsv2"

const val NDN_EVENT_CLICK_EVENT = "adplatform:clicks"

/**
 * Compared case-insensitively with a data item's wtype to pick the product-event route.
 */
const val PRODUCT_WIDGET = "PRODUCT_WIDGET"

const val RETINA_TITLE_TRACKING = "retina_tracking_title"

const val WIDGET_FILTER_BUTTON_CLICK = "widget_filter_button_clicked"

const val WIDGET_FILTER_BUTTON_IMPRESSION = "widget_filter_button_impression"

fun getCurrency(): String? {
    return "INR"
}

fun getEnvironment(): String {
    // Both operands are the same literal and the comparison ignores case, so this returns "prod".
    return if ("Release".equals("Release", true)) {
        "prod"
    } else
        "nonprod"
}

/**
 * This getter and the version, vertical and currency getters around it return fixed literals; they
 * read nothing at runtime.
 */
fun getExploreSdkVersion(): String? {
    return "1.9.9"
}

fun getNdnSdkVersion(): String? {
    return "1.9.6"
}

fun getRetinaSdkVersion(): String {
    return "1.0.9"
}

fun getVerticalName(): String {
    return "examplestore"
}

fun getVersionCode(): Int {
    return 13375
}

fun getVersionName(): String {
    return "2.8.9"
}

/**
 * Each flag getter reads the key it names from the remote retina config and is false when the
 * config or the key is absent.
 */
fun cartDnWidgetMisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("cartDnWidgetMisfireHandlingEnabled")
}

fun pdpDnWidgetV2MisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("pdpDnWidgetV2MisfireHandlingEnable")
}

fun cartDnWidgetV2ImpressionMisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("cartDnWidgetV2MisfireHandlingEnable")
}

fun inlineDnWidgetMisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("inlineDnWidgetMisfireHandlingEnabled")
}

fun isHybridPageMisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("isHybridPageMisfireHandlingEnable")
}

fun isHybridPageV2MisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("hybridPageV2MisfireHandlingEnable")
}

fun pdpDnWidgetMisfireHandlingEnable(): Boolean {
    return getBooleanFromRetinaConfig("pdpDnWidgetMisfireHandlingEnable")
}

fun getAdobeMarketId(context: Context): String {
    val user = User.getInstance(context)
    // Returns an empty string when either getInstance or getUserId yields null.
    return user?.getUserId() ?: ""
}

fun getApplicationName(context: Context): String {
    return context.applicationInfo.loadLabel(context.packageManager).toString()
}

/**
 * When getRetinaConfig returns null, ret is null and ret!! throws; the catch turns that into
 * false, as optBoolean's default does for a missing key.
 */
fun getBooleanFromRetinaConfig(key: String): Boolean {
    val retinaConfig = getRetinaConfig()
    try {
        val ret = retinaConfig?.optBoolean(key, false)
        return ret!!
    } catch (e: Exception) {
        return false
    }
}

/**
 * Splits on commas, trims each piece and drops blank ones, so "12, ,15 " gives ["12", "15"]; null
 * or "" gives an empty list.
 */
fun getListFromCommaSeparatedString(str: String?): ArrayList<String> {
    val resultList = ArrayList<String>()
    if (str == null || str.isEmpty())
        return resultList
    if (str.contains(",")) {
        try {
            val strings = str.split(",".toRegex())
            if (strings.isEmpty())
                return resultList
            for (string in strings) {
                if (string.isEmpty())
                    continue
                val trimmed_string = string.trim()
                if (trimmed_string.isNotEmpty())
                    resultList.add(trimmed_string)
            }
        } catch (e: Exception) {
        }
    } else {
        // Without a comma the string is kept whole and untrimmed, so " 7 " stays " 7 " and a blank
        // string becomes one entry.
        resultList.add(str)
    }
    return resultList
}

/**
 * Returns null when the remote value is null, empty or not valid JSON, because JSONObject throws
 * on bad input and the exception is caught.
 */
fun getRetinaConfig(): JSONObject? {
    return try {
        val personalizationTracking =
            RemoteConfigManager.getStringValue("personalization_tracking")
        // A null remote value passes through here as null, since null?.isEmpty() == true is false.
        val data = if (personalizationTracking?.isEmpty() == true) null else personalizationTracking
        if (data != null) JSONObject(data) else null
    } catch (exception: Exception) {
        null
    }

}

/**
 * Converts the current time in milliseconds to seconds with three decimals, so 12345 ms gives
 * 12.345; dividing a whole number of milliseconds by 1000 at scale 3 is exact, so ROUND_DOWN never
 * drops digits.
 */
fun getTimeInDecimalFormat(): Double {
    return try {
        getDoubleFromString(
            BigDecimal.valueOf(System.currentTimeMillis())
                .divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_DOWN).toString()
        )
    } catch (e: java.lang.Exception) {
        0.0
    }
}

fun getWifiConnectedState(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // True only when an active network exists, is connected or connecting, and is of Wi-Fi type;
    // mobile data gives false.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI
}

/**
 * With a null product, only productPosition is set and every other field keeps its default.
 */
fun toDnProductImpression(product: Product?, itemInSectionPos: Int): ProductImpression {
    val dnProductImpression = ProductImpression()
    dnProductImpression.productPosition = itemInSectionPos
    if (product != null) {
        dnProductImpression.productDp =
            if (product.getDiscountedPrice().isNullOrEmpty()) 0.0 else product.getDiscountedPrice().toDouble()
        dnProductImpression.productId = product.getId()
        dnProductImpression.productBrand = product.getDnProductBrandName()
        dnProductImpression.productSku = product.getSku()
        val tags = product.getTags()
        // productTags is assigned only when there is at least one tag, so an empty tag list leaves
        // it at its default.
        if (tags != null && !tags.isEmpty()) {
            val tagList: ArrayList<String> =
                ArrayList<String>()
            for (tag in tags) tagList.add(tag!!.getTitle())
            dnProductImpression.productTags = tagList
        }
        dnProductImpression.productName = product.getDnProductName()
        dnProductImpression.productMrp =
            if (product.getPrice().isNullOrEmpty()) 0.0 else product.getPrice().toDouble()
        val trackingData = product.getTrackingData()
        // JsonNull tracking data is not copied.
        if (trackingData != null && trackingData !is JsonNull) dnProductImpression.trackingMetaData =
            trackingData
    }
    return dnProductImpression
}

/**
 * Forwards with inventoryPosition null, so the banner position falls back to the widget timeout or
 * to -1.
 */
fun triggerBannerAndProductImpressionAndClick(
    event: String,
    ndnImpressionTrackingData: NdnImpressionTrackingData,
    timeStampInMilli: String,
    widgetVersion: String,
    pageData: String? = null,
    retinaPageInfo: RetinaPageInfo? = null
) {
    triggerBannerAndProductImpressionAndClick(
        event,
        ndnImpressionTrackingData,
        timeStampInMilli,
        widgetVersion,
        pageData,
        retinaPageInfo,
        null
    )
}

fun triggerBannerAndProductImpressionAndClick(
    event: String,
    ndnImpressionTrackingData: NdnImpressionTrackingData,
    timeStampInMilli: String,
    widgetVersion: String,
    pageData: String? = null,
    retinaPageInfo: RetinaPageInfo? = null,
    inventoryPosition: Int? = null
) {
    // Everything is first collected into one BannerImpression, and nothing is sent unless
    // TrackerProvider returns a tracker.
    val bannerImpression = BannerImpression()
    val widget = ndnImpressionTrackingData.widgetToRender
    var widgetType: String? = ""
    var widgetConfig: WidgetConfig? = null
    // Without a widget, the type, link text, image URL and button text all stay "" and no widget
    // config is read.
    if (widget != null) {
        widgetType = widget.widgetType?.getWidgetTypeName() ?: ""
        widgetConfig = widget.config
    }
    val linkText =
        if (widget != null) widget.linkText else ""
    val imageUrl =
        if (widget != null) widget.imageUrl else ""
    val buttonText =
        if (widget != null) widget.buttonText else ""
    bannerImpression.dnWidgetType = widgetType
    bannerImpression.dnWidgetVersion = widgetVersion
    // Clicks get no impression version; "adplatform:impressionsv2" gets "v2", and every other
    // event, the filter button ones included, gets "v1".
    if (!NDN_EVENT_CLICK_EVENT.equals(event, true)) {
        bannerImpression.bannerImpressionVersion =
            if (NDN_EVENT_ADD_PLATFORM_IMPRESSION_V2.equals(event, true)) "v2" else "v1"
    }
    val defaultItemIndex = widget?.timeout ?: -1
    // An explicit inventoryPosition wins unless it is -1: 3 gives 3, while null or -1 with widget
    // timeout 2 gives 2, and with no widget gives -1.
    val itemIndex = if (inventoryPosition != null && inventoryPosition != -1) inventoryPosition else defaultItemIndex
    bannerImpression.bannerNamespace0 = linkText
    bannerImpression.bannerNamespace1 = buttonText
    bannerImpression.bannerNamespace2 = ndnImpressionTrackingData.childTileId ?: ""
    bannerImpression.bannerPosition1 = itemIndex
    bannerImpression.bannerPosition2 = ndnImpressionTrackingData.ItemInSectionIndex
    bannerImpression.bannerTransactionId = ndnImpressionTrackingData.transactionId ?: ""
    // A null pageData is sent as "default".
    bannerImpression.bannerPageData1 = pageData ?: "default"
    bannerImpression.bannerPageData2 = imageUrl
    bannerImpression.widgetTitle = widgetConfig?.getTitle() ?: ""
    val widgetDataItem = ndnImpressionTrackingData.widgetDataItems
    val parameters = widgetDataItem?.getParameters()
    var brandIds: String? = ""
    val widgetItemImage = ndnImpressionTrackingData.widgetItemImage
    // Brand ids come from the data item, then its parameters' brands; only when there is no data
    // item is the item image used.
    if (widgetDataItem != null) {
        brandIds = widgetDataItem.getBrandIds() ?: parameters?.getBrands()
    } else if (widgetItemImage != null) {
        brandIds = widgetItemImage.getBrandIds() ?: ""
    }
    val resultList = getListFromCommaSeparatedString(brandIds)
    // An empty brand list is sent as ["-1"], so null brand ids yield ["-1"] and "4,9" yields ["4",
    // "9"].
    if (resultList.size == 0) {
        resultList.add("-1")
    }
    bannerImpression.dnBrandId = resultList
    // A non-numeric timestamp string becomes 0.0.
    bannerImpression.timeStampInMilli = getDoubleFromString(timeStampInMilli)
    try {
        val trackingMetaObj = ndnImpressionTrackingData.tackingMeta
        if (trackingMetaObj != null) {
            // trackingMeta is reparsed from its string form. If parsing fails, or the result is
            // not a JsonObject, trackingMetaData is left unset and the event is still sent.
            val trackingMetaData = JsonParser.parseString(trackingMetaObj.toString())
            if (trackingMetaData is JsonObject) {
                bannerImpression.trackingMetaData = trackingMetaData.asJsonObject
            }
        }
    } catch (e: Exception) {
    }
    // When parameters exist, their adType is used as is, even if it is null.
    val adType = if (parameters != null) parameters.adType else NDN_AD_TYPE_IMAGE
    val dnVideoType = parameters?.videoAdType
    bannerImpression.dnAdType = adType
    bannerImpression.pageInfo = retinaPageInfo
    val videoTotalDuration = ndnImpressionTrackingData.videoTotalDuration ?: 0.0
    val videoTotalDurationViewed = ndnImpressionTrackingData.videoViewedDuration ?: 0.0
    // Video fields are set only for the "video" ad type, compared ignoring case, and durations are
    // set only when above zero; 0.0 also stands for a missing duration.
    if (NDN_AD_TYPE_VIDEO.equals(adType, true)) {
        bannerImpression.dnVideoAdType = dnVideoType
        if (videoTotalDuration > 0) bannerImpression.dnVideoDuration = videoTotalDuration
        if (videoTotalDurationViewed > 0) bannerImpression.dnViewDuration = videoTotalDurationViewed
    }
    val tracker = TrackerProvider.getTracker()
    // When there is no tracker, the built event is dropped without any error.
    if (tracker != null) {
        // Checking for product trackings.
        if (widgetDataItem != null && PRODUCT_WIDGET.equals(widgetDataItem.getWtype(), true)) {
            // The inside tag list becomes the badges; the outside tag, or the bottom tag for
            // PRODUCT_WIDGET_V3, becomes the product tags.
            bannerImpression.productBadge =
                getListFromCommaSeparatedString(widgetDataItem.getInsideTag())
            var badge = ""
            if (WidgetType.PRODUCT_WIDGET_V3.name.equals(widgetType, true)) {
                badge = widgetDataItem.getBottomTag()
            } else {
                badge = widgetDataItem.getOutsideTag()
            }
            bannerImpression.productTags = getListFromCommaSeparatedString(badge)
            var productImpression: ProductImpression? = null
            // The item's jsonData is parsed with Gson into a Product; without jsonData,
            // productImpression stays null but the product event is still sent.
            val jSonData = widgetDataItem.jsonData
            if (jSonData != null) {
                val product = GsonHelper.getInstance().gson.fromJson(jSonData, Product::class.java)
                productImpression = toDnProductImpression(product, ndnImpressionTrackingData.ItemInSectionIndex)
            }
            // The early return after this block means product widgets never reach the banner or
            // button events below.
            if (NDN_EVENT_CLICK_EVENT.equals(event, true)) {
                (tracker as CommonAnalyticsTracker).trackProductEvent(
                    RetinaEvent.ProductClick.eventName,
                    productImpression,
                    bannerImpression
                )
            } else {
                (tracker as CommonAnalyticsTracker).trackProductEvent(
                    RetinaEvent.ProductImpression.eventName,
                    productImpression,
                    bannerImpression
                )
            }
            return
        }
        // Event names are chosen in this order: filter button impression, filter button click, ad
        // click, and banner impression for anything else; buttonTracking is attached only for the
        // two button events.
        val isFilterButtonImpression = WIDGET_FILTER_BUTTON_IMPRESSION.equals(event, true)
        val buttonTracking = ndnImpressionTrackingData.buttonTracking
        if (isFilterButtonImpression) {
            bannerImpression.eventName = RetinaEvent.WidgetButtonImpression.eventName
            bannerImpression.buttonTracking = buttonTracking
        } else if (WIDGET_FILTER_BUTTON_CLICK.equals(
                event,
                true
            )
        ) {
            bannerImpression.eventName = RetinaEvent.WidgetButtonClicked.eventName
            bannerImpression.buttonTracking = buttonTracking
        } else if (NDN_EVENT_CLICK_EVENT.equals(event, true)) {
            bannerImpression.eventName = RetinaEvent.BannerClick.eventName
        } else {
            bannerImpression.eventName = RetinaEvent.BannerImpression.eventName
        }
        (tracker as CommonAnalyticsTracker).trackBannerImpression(bannerImpression)
    }
}

/**
 * Same conversion as the no-argument overload but for a given time, so 1500 ms gives 1.5.
 */
fun getTimeInDecimalFormat(timeInMilliSecond: Long): Double {
    return try {
        getDoubleFromString(
            BigDecimal.valueOf(timeInMilliSecond)
                .divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_DOWN).toString()
        )
    } catch (e: java.lang.Exception) {
        0.0
    }
}

fun getDoubleFromString(str: String?): Double {
    // Null or unparseable input gives 0.0, so "abc" gives 0.0 and "2.75" gives 2.75.
    return str?.toDoubleOrNull() ?: 0.0
}
