/*
 * Holds optional details of a button interaction, such as action, label, click flag, count and
 * extra maps.
 */
package com.evleno.ndn_sdk.ng.model.impression_tracking

class ButtonTrackingData(
        val action: String? = null,
        val label: String? = null,
        val clicked: Boolean? = false,
        val count: Int? = null,
        val params: Map<*, *>? = null,
        val extras: Map<*, *>? = null,
)
