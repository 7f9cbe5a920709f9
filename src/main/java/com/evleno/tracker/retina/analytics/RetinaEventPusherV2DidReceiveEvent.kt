/*
 * Validates an incoming event and adds it to the in-memory batch, flushing to the publisher by
 * byte size or by event count. Null, empty, untracked, disallowed, nameless or excluded events are
 * dropped. A kept event gets session data and, if missing, a hit_recorded_at timestamp. Each flush
 * cancels the batch timer, then snapshots and resets the list and byte total before publishing.
 */
package com.evleno.tracker.retina.analytics

import com.evleno.tracker.retina.utils.RetinaUtil
import org.json.JSONObject

internal fun RetinaEventPusherV2.didReceiveEvent(eventJson: JSONObject?) {
    // The lambda's return leaves didReceiveEvent, so a null event is logged and no exception is
    // thrown.
    checkNotNull(eventJson) {
        retinaNonFatalLogger("didReceiveEvent- event payload is Null")
        return
    }

    if (eventJson.length() == 0) {
        retinaNonFatalLogger("didReceiveEvent- event payload is Empty")
        return
    }

    if (!isTrackingEnable)
        return

    if (!RetinaUtil.isInternalEventsAllowed()) {
        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveEvent- tracking might be off," +
                " check- isInternalEventsAllowed- ${RetinaUtil.isInternalEventsAllowed()}", eventJson)

        return
    }

    val eventName: String? = eventJson.optString("event_name")
    if (RetinaUtil.isEmpty(eventName)) {
        RetinaUtil.retinaLogForEventDropped(isFirebaseNonFatalLoggingEnabled, "didReceiveEvent- Event Name was empty in event- ", eventJson)

        return
    }

    if (checkIfEventIsExcludedV2(eventName!!, eventJson)) {
        return
    }
    checkAndAddSessionDataInPojo(eventJson)
    if (RetinaUtil.isEmpty(eventJson.optString("hit_recorded_at"))) {
        eventJson.put("hit_recorded_at", RetinaUtil.getTimeStampInMilliSecond())
        retinaNonFatalLogger("hit_recorded_at was not added in event- $eventJson")
    }

    try {
        // On the size path the new event is kept out of the flushed batch and starts the next one.
        if (calculateSizeAndCheckIfExceedsToBatchSizeLimitInBytes(eventJson)) {
            batchTimeDisposables?.dispose()
            val sizeInBytes = totalBatchSizeInBytes
            totalBatchSizeInBytes = 0

            // The list is copied before clear so the published batch keeps its events.
            val list: ArrayList<JSONObject> = ArrayList(eventJsonLocalList)
            eventJsonLocalList.clear()
            eventJsonLocalList.add(eventJson)
            // The new batch's byte total starts from this event's JSON text length as bytes.
            totalBatchSizeInBytes += eventJson.toString().toByteArray().size
            invokePublisherAndResetBatchValues(sizeInBytes, list)
        } else {
            eventJsonLocalList.add(eventJson)
            // On the count path the new event is included in the flushed batch.
            if(eventJsonLocalList.size >= bufferCountForEvent){
                batchTimeDisposables?.dispose()
                val sizeInBytes = totalBatchSizeInBytes
                totalBatchSizeInBytes = 0

                val list: ArrayList<JSONObject> = ArrayList(eventJsonLocalList)
                eventJsonLocalList.clear()
                invokePublisherAndResetBatchValues(sizeInBytes, list)
            }
        }
    } catch (exception: Exception) {
        // Any exception is logged and swallowed, so the event may stay buffered or be lost.
        retinaNonFatalLogger("didReceiveEvent exception is- $exception")
    }
}
