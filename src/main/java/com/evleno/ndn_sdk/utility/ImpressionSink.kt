/*
 * Contract for taking one impression event and answering whether it may be reported now; Position
 * holds a vertical scroll offset.
 */
package com.evleno.ndn_sdk.utility

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData

interface ImpressionSink {

    fun trackImpressionEvent(
        eventKey: String,
        item: NdnImpressionTrackingData,
        time: String,
        widgetVersion: String,
    ): Boolean
    data class Position(val dy:Int)
    class ReservedMarker
}
