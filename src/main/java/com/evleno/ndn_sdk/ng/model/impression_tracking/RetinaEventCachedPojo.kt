/*
 * One cached impression event. timeStamp and timeStampShouldUpdate are mutable because
 * flushImpressions rewrites them in place.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

data class RetinaEventCachedPojo(
        val event: String?,
        val ndnImpressionTrackingData: NdnImpressionTrackingData?,
        var timeStamp: String?,
        val widgetVersion: String?,
        var timeStampShouldUpdate: Boolean = false
)
