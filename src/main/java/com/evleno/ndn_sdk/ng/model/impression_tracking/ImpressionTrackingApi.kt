/*
 * Contract for caching impression events, reporting them through a listener with an adapter's item
 * ranges, and clearing the cache. T appears in no method.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

import com.evleno.ndn_sdk.NdnSdk.ImpressionListener
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter

interface ImpressionTrackingApi<T> {

    class Holder

    fun addImpression(trackingCachedData: RetinaEventCachedPojo)

    fun flushImpressions(
        sender: ImpressionListener?,
        adapter: WidgetViewAdapter?,
        flush: Boolean
    )

    fun clearCache()
}
