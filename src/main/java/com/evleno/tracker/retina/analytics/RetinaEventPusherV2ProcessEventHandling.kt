/*
 * Puts events from a cancelled publish back into the in-memory batch and adds their byte size to
 * the running total. They then go out with a later flush, and an empty list changes nothing.
 */
package com.evleno.tracker.retina.analytics

import org.json.JSONObject

internal fun RetinaEventPusherV2.addEventsBackOnCancel(eventsObj: List<JSONObject>, payloadSizeInBytes: Int) {
    if (eventsObj.isNotEmpty()) {
        try {
            eventJsonLocalList.addAll(eventsObj)
            totalBatchSizeInBytes += payloadSizeInBytes
        } catch (exc: IndexOutOfBoundsException) {
            retinaNonFatalLogger("IndexOutOfBoundsException in doOnCancel while clear the event list, " + "exc- ${exc.localizedMessage}")
        } catch (exc: Exception) {
            retinaNonFatalLogger("Exception in doOnCancel while clear the event list, " + "exc- ${exc.localizedMessage}")
        }
    }
}
