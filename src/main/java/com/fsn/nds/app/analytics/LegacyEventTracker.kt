package com.fsn.nds.app.analytics

import android.os.Bundle

/**
 * The older category/action/label events: sent to Google Analytics, and with a Bundle also to
 * Firebase under the event type.
 */
object LegacyEventTracker {

    const val CLICK = "click"
    const val BUTTON = "button"
    const val TYPE_PUSH_OPTIN = "push_optin"
    const val TYPE_TRACK_ORDER = "track_order"
    const val ORDER_CONF = "order_confirmation"
    const val ORDER_NO = "order_no"

    object PushOptIn {
        const val ACCEPT = "accept"
        const val DECLINE = "decline"
    }

    /** Keys of the Bundle passed to trackEvent. */
    object Key {
        const val ORDER_ID = "order_id"
        const val ORDER_AMOUNT = "order_amount"
        const val PRODUCT_COUNT = "product_count"
        const val DL_ID = "dl_id"
    }

    /** An action on the current screen, with its type and value, counted count times. */
    @JvmStatic
    fun addPreviousScreenAction(name: String?, action: String?, type: String?, value: String?, count: Int) {
        repeat(count) { GoogleAnalyticsEvents.sendEvent(type, action, "$name:$value") }
    }

    @JvmStatic
    fun addPreviousScreenAction(category: String?, key: String?, value: String?) {
        GoogleAnalyticsEvents.sendEvent(category, key, value)
    }

    @JvmStatic
    fun trackEvent(category: String?, action: String?, type: String, label: String?, extras: Bundle?) {
        GoogleAnalyticsEvents.sendEvent(category, action, label)
        FirebaseEvents.logEvent(extras, type)
    }
}
