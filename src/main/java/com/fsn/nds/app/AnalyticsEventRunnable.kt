/*
 * Carries out one WebBridge action when run, chosen by mode. Mode 0 passes the SKU and campaign to
 * the product handler, and mode 1 passes them to the web view's select callback. Mode 2 parses the
 * campaign string as JSON and logs it as a CleverTap and an AppsFlyer event, with the SKU as the
 * event name. Any other mode opens the notification sheet or the auth sheet. Mode 2 reports its
 * result to the owner through notifyWebLiveState: 1 on success, and 0 on blank input or any
 * failure.
 */
package com.fsn.nds.app

import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationBottomSheet
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

/** Lambda-converted runnable for WebBridge product, tracking and notification actions. */
class AnalyticsEventRunnable(
    private val owner: WebBridge,
    private val productSku: String?,
    private val internalCampaign: String?,
    private val mode: Int
) : Runnable {

    /**
     * Defaults to mode 2, the analytics event path.
     */
    constructor(owner: WebBridge, productSku: String?, internalCampaign: String?) :
        this(owner, productSku, internalCampaign, 2)

    override fun run() {
        when (mode) {
            0 -> owner.productHandler!!.onQueryChanged(productSku, internalCampaign)
            1 -> owner.webView?.onSelect(productSku, internalCampaign)
            2 -> {
                // Both the event name and the JSON body must be non-blank; otherwise the owner is
                // told 0 and nothing is logged.
                if (!productSku.isNullOrBlank() && !internalCampaign.isNullOrBlank()) {
                    try {
                        val jsonObject = JSONObject(internalCampaign)
                        val eventData = AppUtils.jsonObjectToMap(jsonObject)

                        val map = HashMap<String, Any?>(eventData)
                        // Only the CleverTap copy gets the parsed date, because the AppsFlyer map
                        // later takes the untouched eventData, where the field stays a string.
                        if (map["start_date_automation"] != null) {
                            try {
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault())
                                // A value that does not match the year-month-day
                                // hour:minute:second zone pattern, or is not a String, throws
                                // here; the error is swallowed and the original entry stays.
                                val dateObj = sdf.parse(map["start_date_automation"] as String)
                                map["start_date_automation"] = dateObj
                            } catch (_: Exception) {
                            }
                        }

                        val cleverTapMap = HashMap<String, Any?>()
                        CleverTapEvents.addCommonProperties(owner.activity, "", cleverTapMap)
                        // Event fields go in after the common properties, so an event field with
                        // the same key overwrites the common value.
                        cleverTapMap.putAll(map)
                        CleverTapEvents.pushEvent(
                            owner.activity, productSku, cleverTapMap
                        )

                        val appsFlyerMap = HashMap<String, Any?>()
                        AppsFlyerTracker.addUserParams(owner.activity, appsFlyerMap)
                        appsFlyerMap.putAll(eventData)
                        AppsFlyerTracker.logEvent2(
                            owner.activity, productSku, appsFlyerMap
                        )
                        // Reached only if parsing and both event pushes return without throwing.
                        owner.notifyWebLiveState(1)
                    } catch (_: Exception) {
                        owner.notifyWebLiveState(0)
                    }
                } else {
                    owner.notifyWebLiveState(0)
                }
            }
            else -> {
                val manager = ExploreImpl.instance
                val fa = owner.activity
                // Nothing is shown without an activity.
                val requireNonNull = fa ?: return
                // A logged-in user on an AppCompatActivity gets the notification sheet for this
                // SKU and campaign. Otherwise the auth sheet is shown, and that includes a
                // logged-in user on a plain Activity.
                if (manager.isLoggedIn(fa) && fa is AppCompatActivity) {
                    val i = ExploreNotificationBottomSheet.ExploreNotificationBottomSheetFactory
                        .newInstance(productSku.orEmpty(), internalCampaign)
                    i.show(fa.supportFragmentManager, "")
                } else {
                    manager.showAuthSheet(requireNonNull, null)
                }
            }
        }
    }
}
