/*
 * Sends a JSON analytics event when run: mode 0 sends to CleverTap and any other mode sends to
 * Mixpanel.
 */
package com.fsn.nds.app

import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import java.util.HashMap
import org.json.JSONObject

/** Lambda-converted runnable for WebBridge MixPanel/CleverTap JSON analytics. */
class AnalyticsJsonRunnable(
    private val json: String?,
    private val eventName: String?,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // Malformed JSON, or any failure while pushing, is swallowed, so the call silently
            // sends nothing.
            try {
                val jsonObject = JSONObject(json)
                val eventData = AppUtils.jsonObjectToMap(jsonObject)
                if (NDSApplication.getAppContext() != null) {
                    val context = NDSApplication.getAppContext()
                    val map = HashMap<String, Any?>()
                    map.putAll(eventData)
                    // Common properties are added after the event data has been copied in, which
                    // is the reverse of the order in AnalyticsEventRunnable.
                    CleverTapEvents.addCommonProperties(context, "", map)
                    CleverTapEvents.pushEvent(
                        context,
                        eventName,
                        map
                    )
                }
            } catch (_: Exception) {
            }
        } else {
            // In this mode json is the Mixpanel event name and eventName carries the properties
            // JSON. A whitespace-only name is still sent, and properties that fail to parse fall
            // back to an empty object.
            if (!json.isNullOrEmpty()) {
                var properties = JSONObject()
                try {
                    properties = JSONObject(eventName)
                } catch (_: Exception) {
                }
                MixpanelEvents.sendEvent(json, properties)
            }
        }
    }
}
