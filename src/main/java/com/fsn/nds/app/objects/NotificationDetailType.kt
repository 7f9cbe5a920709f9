package com.fsn.nds.app.objects

/**
 * Which tab of the notification detail screen to open.
 */
data class NotificationDetailType(val tabId: Int)
