/*
 * Carries out one WebBridge action when run, chosen by mode, using a single payload string. The
 * actions are search submission, a share warning, native deeplink routing, and web view navigation
 * or dismissal. Others hand a UUID to the fit-code handler or send live-session tracking JSON to
 * CleverTap, AppsFlyer and Mixpanel. Any mode without its own branch opens the payload as a URL
 * through the orders handler. The two-argument constructor selects mode 7, the tracking path.
 */
package com.fsn.nds.app

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.liveSession.model.LivesTracking
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter
import com.fsn.nds.infrastructure.api.GsonHelper
import java.util.HashMap
import org.json.JSONObject

/** Lambda-converted runnable for WebBridge analytics/liveTracking/navigate/search actions. */
class DeeplinkActionRunnable(
    private val mode: Int,
    private val owner: WebBridge,
    private val payload: String?
) : Runnable {
    constructor(owner: WebBridge, payload: String?) : this(7, owner, payload)

    override fun run() {
        when (mode) {
            // Modes 0 and 2 behave the same: the payload is submitted as a search with an empty
            // second argument.
            0 -> owner.productHandler!!.onSearchSubmitted(payload, "")
            // A null payload becomes an empty warning, and a null share handler drops it.
            1 -> owner.shareHandler?.onWarning(payload.orEmpty())
            2 -> owner.productHandler!!.onSearchSubmitted(payload, "")
            3 -> {
                // The cast requires the owner's activity to be an AppCompatActivity. The payload
                // is parsed as a URI and routed as a deeplink tagged with the live-session web
                // view page type.
                val webViewActivity = owner.activity as AppCompatActivity
                val deeplinkIntent = Intent().setData(Uri.parse(payload))
                val nativeDeeplinkRouter = NativeDeeplinkRouter(
                    webViewActivity, deeplinkIntent, EventTracker.PageType.LiveSessionWebView
                )
                nativeDeeplinkRouter.startRouting()
            }
            4 -> owner.webView?.onNavigate(payload)
            5 -> owner.fitCodeHandler!!.onUuidReceived(payload.orEmpty())
            6 -> owner.webView?.onDismiss(payload)
            7 -> {
                // A blank payload is ignored. Any parse or tracking failure is swallowed, which
                // also skips every service after the one that failed.
                if (!payload.isNullOrBlank()) {
                    try {
                        val jsonObject = JSONObject(payload)
                        // The payload is first checked as JSON by JSONObject, then serialized
                        // again and mapped onto LivesTracking by Gson.
                        val gsonObject = GsonHelper.getInstance()
                            .fromJson(LivesTracking::class.java, jsonObject.toString())
                        val liveTracking = gsonObject as LivesTracking

                        //Clevertap
                        val clevertapEventName = liveTracking.clevertapEventName
                        // CleverTap and AppsFlyer each send only when their event name is set. A
                        // missing payload still sends the event, carrying only the common or user
                        // properties.
                        if (clevertapEventName != null) {
                            val clevertapEventPayload = liveTracking.clevertapEventPayload
                            val map = HashMap<String, Any?>()
                            CleverTapEvents.addCommonProperties(owner.activity, "", map)
                            if (clevertapEventPayload != null) {
                                map.putAll(clevertapEventPayload)
                            }
                            CleverTapEvents.pushEvent(
                                owner.activity,
                                clevertapEventName,
                                map
                            )
                        }

                        //AppsFlyer
                        val appsFlyerEventName = liveTracking.appsFlyerEventName
                        if (appsFlyerEventName != null) {
                            val appsFlyerClevertapEventPayload =
                                liveTracking.appsFlyerClevertapEventPayload
                            val map = HashMap<String, Any?>()
                            AppsFlyerTracker.addUserParams(owner.activity, map)
                            if (appsFlyerClevertapEventPayload != null) {
                                map.putAll(appsFlyerClevertapEventPayload)
                            }
                            AppsFlyerTracker.logEvent2(
                                owner.activity,
                                appsFlyerEventName,
                                map
                            )
                        }

                        //MixPanel
                        val mixpanelEventName = liveTracking.mixPanelEventName
                        if (mixpanelEventName != null) {
                            val mixpanelEventPayload = liveTracking.mixPanelEventPayload
                            // Mixpanel receives its payload as is, possibly null, with no added
                            // properties.
                            MixpanelEvents.trackEventWithMap(mixpanelEventName, mixpanelEventPayload)
                        }

                    } catch (_: Exception) {
                    }
                }
            }
            else -> owner.ordersHandler!!.openUrl(payload)
        }
    }
}
