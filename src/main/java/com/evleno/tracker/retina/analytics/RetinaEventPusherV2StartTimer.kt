/*
 * Runs when the batch timer fires and there are buffered events. It snapshots the list and byte
 * total, resets both and emits the pair to publisher. An empty buffer emits nothing.
 */
package com.evleno.tracker.retina.analytics

import org.json.JSONObject

internal fun RetinaEventPusherV2.publishBufferedEventsOnTimer() {
    if (eventJsonLocalList.size > 0) {
        val sizeInBytes = totalBatchSizeInBytes
        // The copy is taken before clear, so the emitted list keeps its events.
        val list: ArrayList<JSONObject> = ArrayList(eventJsonLocalList)
        totalBatchSizeInBytes = 0

        try {
            if (eventJsonLocalList.isNotEmpty()) {
                eventJsonLocalList.clear()
            }
        } catch (exc: IndexOutOfBoundsException) {
            retinaNonFatalLogger("IndexOutOfBoundsException in bufferTimeInSecond while clear the event list, " + "exc- ${exc.localizedMessage}")
        } catch (exc: Exception) {
            retinaNonFatalLogger("Exception in bufferTimeInSecond while clear the event list, " + "exc- ${exc.localizedMessage}")
        }

        val pair: Pair<Int, ArrayList<JSONObject>> = Pair(sizeInBytes, list)
        // The pair's first value is the byte total and the second is the event list.
        publisher.onNext(pair)
    }
}
