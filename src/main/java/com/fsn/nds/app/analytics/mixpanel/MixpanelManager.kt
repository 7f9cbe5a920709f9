package com.fsn.nds.app.analytics.mixpanel

import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Holds the Mixpanel client and the expired-property cleaner the application creates at start;
 * both null while analytics is off.
 */
object MixpanelManager {
    @JvmField
    var mixpanelAPI: MixpanelAPI? = null

    @JvmField
    var eventHelper: MixpanelEventHelper? = null
}
