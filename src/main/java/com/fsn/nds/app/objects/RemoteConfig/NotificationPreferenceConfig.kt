/*
 * Holds notification-preference settings from remote config, with the property initializers used
 * for any key the JSON omits: state and cache days 0, three fixed tabs, and built-in push media
 * links.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.app.objects.NotificationData
import com.google.gson.annotations.SerializedName

 class NotificationPreferenceConfig {
    @SerializedName("state")
    var state = 0

    @SerializedName("fixedTabCount")
    var fixedTabCount = 3

    @SerializedName("cacheInDays")
    var cacheInDays = 0

    @SerializedName("notificationPopUp")
    var notificationPopUp: NotificationData.NotificationType? =
        null

    @SerializedName("orderDelivery")
    var orderDelivery: NotificationData.NotificationType? = null

    @SerializedName("pushGif")
    var pushGif =
        "https://images-static.storefront.example/uploads/d4f9900a-3efc-4a90-9c12-bf42e2e28040.gif"

    @SerializedName("pushImg")
    var pushImg =
        "https://images-static.storefront.example/uploads/4998415b-c468-4800-9b1f-fc13cd76044c.jpg"

    /*
    1 = enabled
     */
    val isEnabled: Boolean
        get() = state == 1
}
