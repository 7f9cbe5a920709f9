package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetNode
import org.json.JSONObject

/**
 * sectionIndex and ItemInSectionIndex default to -1. ImpressionTracker2 uses them as cache keys,
 * so an unset index is filed under -1, not 0.
 */
data class NdnImpressionTrackingData(
        val widgetToRender: WidgetModel? = null,
        val childWId: String? = null,
        val childTileId: String? = null,
        val sectionIndex: Int = -1,
        val ItemInSectionIndex: Int = -1,
        val transactionId: String? = null,
        val categories: String? = null,
        val tackingMeta: JSONObject? = null,
        val widgetDataItems: ProductTile? = null,
        val widgetItemImage: WidgetNode? = null,
        val videoTotalDuration: Double? = null,
        val videoViewedDuration: Double? = null,
        val isButtonClicked: Boolean? = false,
        val isButtonVersionV2: Boolean = false,
        val buttonTracking: ButtonTrackingData? = null
)
