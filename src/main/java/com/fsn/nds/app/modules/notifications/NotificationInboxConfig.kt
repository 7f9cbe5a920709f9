package com.fsn.nds.app.modules.notifications

import com.clevertap.android.sdk.CTInboxStyleConfig

object NotificationInboxConfig {
    init {
        // Runs once, when the object is first accessed.
        val style = CTInboxStyleConfig()
        style.a = "#000000"
        style.f = "#000000"
        style.e = "Notifications"
        style.d = "#FFFFFF"
        style.c = "#FFFFFF"
    }
}
