/*
 * Passes the events to insertIntoTable with a second argument of 0.
 */
package com.evleno.tracker.retina.analytics

import org.json.JSONObject

internal fun RetinaEventPusherV2.insertListOnAppPause(listToInsert: ArrayList<JSONObject>) {
    insertIntoTable(listToInsert, 0)
}
