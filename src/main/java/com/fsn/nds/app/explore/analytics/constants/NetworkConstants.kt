/*
 * Groups fixed string keys for explore, live notifications and the store, plus subscribed and
 * unsubscribed flag values.
 */
package com.fsn.nds.app.explore.analytics.constants

import androidx.annotation.Keep

@Keep
object NetworkConstants {
    const val KEY_EXPLORE = "explore"
    const val KEY_LIVE_NOTIFICATION = "live_notification"
    const val KEY_STORE = "store"
    const val STORE = "fashion"

    const val SUBSCRIBED_VALUE = "1"
    const val UN_SUBSCRIBED_VALUE = "0"
}
