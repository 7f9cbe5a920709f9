/*
 * On first access, builds a CleverTap inbox style: black back button and title text, white bar and
 * background, titled Notifications.
 */
package com.fsn.nds.app.modules.notifications

import com.clevertap.android.sdk.CTInboxStyleConfig

object NotificationInboxConfig {
    init {
        val style = CTInboxStyleConfig()
        style.backButtonColor = "#000000"
        style.navBarTitleColor = "#000000"
        style.navBarTitle = "Notifications"
        style.navBarColor = "#FFFFFF"
        style.inboxBackgroundColor = "#FFFFFF"
    }
}
