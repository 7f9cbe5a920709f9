/*
 * Carries optional items and a position together with the event's ViewType.
 */
package com.evleno.ndn_sdk.ng.events

import com.evleno.ndn_sdk.ng.enums.ViewType

class SectionEvent(
    val items: List<Any?>?,
    val position: Int?,
    val eventType: ViewType
)
