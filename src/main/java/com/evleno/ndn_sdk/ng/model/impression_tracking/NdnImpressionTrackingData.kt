/*
 * Describes where an impression happened and what was shown. It records the widget, child ids,
 * section and item positions, transaction and category strings and tracking metadata. It can also
 * carry a product tile, an image node, video durations and button details. @JvmField exposes the
 * properties to Java as plain fields, and @JvmOverloads generates shorter constructors for Java
 * callers. The image constructor passes a null product tile, and the video constructor passes a
 * null image node. Both fill the remaining fields with the primary defaults.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.server_response.ProductTile
import com.evleno.ndn_sdk.server_response.WidgetModel
import com.evleno.ndn_sdk.server_response.WidgetNode
import org.json.JSONObject

data class NdnImpressionTrackingData @JvmOverloads constructor(
        @JvmField val widgetToRender: WidgetModel? = null,
        @JvmField val childWId: String? = null,
        @JvmField val childTileId: String? = null,
        @JvmField val sectionIndex: Int = -1,
        @JvmField val ItemInSectionIndex: Int = -1,
        @JvmField val transactionId: String? = null,
        @JvmField val categories: String? = null,
        @JvmField val tackingMeta: JSONObject? = null,
        @JvmField val widgetDataItems: ProductTile? = null,
        @JvmField val widgetItemImage: WidgetNode? = null,
        @JvmField val videoTotalDuration: Double? = null,
        @JvmField val videoViewedDuration: Double? = null,
        @JvmField val isButtonClicked: Boolean? = false,
        @JvmField val isButtonVersionV2: Boolean = false,
        @JvmField val buttonTracking: ButtonTrackingData? = null
) {
    /** A click or view on a widget image, with no product tile. */
    constructor(
        widgetToRender: WidgetModel?, childWId: String?, childTileId: String?, sectionIndex: Int, ItemInSectionIndex: Int,
        transactionId: String?, categories: String?, tackingMeta: JSONObject?, widgetItemImage: WidgetNode
    ) : this(widgetToRender, childWId, childTileId, sectionIndex, ItemInSectionIndex, transactionId, categories, tackingMeta, null, widgetItemImage)

    /** A video tile's view, with its length and the seconds watched. */
    @JvmOverloads
    constructor(
        widgetToRender: WidgetModel?, childWId: String?, childTileId: String?, sectionIndex: Int, ItemInSectionIndex: Int,
        transactionId: String?, categories: String?, tackingMeta: JSONObject?, widgetDataItems: ProductTile?,
        videoTotalDuration: Double, videoViewedDuration: Double? = null
    ) : this(widgetToRender, childWId, childTileId, sectionIndex, ItemInSectionIndex, transactionId, categories, tackingMeta,
        widgetDataItems, null, videoTotalDuration, videoViewedDuration)
}
