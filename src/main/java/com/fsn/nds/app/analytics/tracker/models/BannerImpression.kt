/*
 * Holds the data for one banner impression event: banner positions and namespaces, timing, widget
 * and ad details, page info, product tags and badges, and button tracking, with raw JSON metadata
 * alongside.
 */
package com.fsn.nds.app.analytics.tracker.models

import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.google.gson.JsonObject
import com.evleno.ndn_sdk.ng.model.impression_tracking.ButtonTrackingData

/**
 * Every property has a default, so a bare BannerImpression() is valid. Namespaces, transaction id,
 * event name and type, and widget title start as empty strings, while the rest start as null.
 * Equality, hashCode and copy cover all properties, and since each is a var, changing one after
 * storing the object in a hash set or map changes its hash.
 */
data class BannerImpression(
    var bannerPosition1: Int? = null,
    var bannerPosition2: Int? = null,
    var bannerNamespace0: String? = "",
    var bannerNamespace1: String? = "",
    var bannerNamespace2: String? = "",
    var bannerTransactionId: String? = "",
    var bannerPageData1: String? = null,
    var bannerPageData2: String? = null,
    var bannerImpressionVersion: String? = null,
    var timeStampInMilli: Double? = null,
    var eventName: String? = "",
    var eventType: String? = "",
    var dnBrandId: java.util.ArrayList<String>? = null,
    var trackingMetaData: JsonObject? = null,
    var dnWidgetType: String? = null,
    var dnWidgetVersion: String? = null,
    var dnAdType: String? = null,
    var pageInfo: RetinaPageInfo? = null,
    var dnVideoAdType: String? = null,
    var widgetTitle: String? = "",
    var dnVideoDuration: Double? = null,
    var dnViewDuration: Double? = null,
    var productTags: ArrayList<String>? = null,
    var productBadge: ArrayList<String>? = null,
    var buttonTracking: ButtonTrackingData? = null,
)
