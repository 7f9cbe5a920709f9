package com.fsn.nds.app.modules.notifications

/**
 * The notification channels by their notificationChannelId: push is channel 1, which the system
 * notification setting governs; email is channel 2.
 */
enum class NotificationChannelType(val id: Int) {
    PUSH(1),
    EMAIL(2)
}
