/*
 * Carries the live-notification flag between the local repository and its callers; success
 * defaults to true.
 */
package com.fsn.nds.app.explore.notification.domain.model

data class ExploreNotificationResponse(
    val success: Boolean = true,
    val isLiveNotificationEnabled: Boolean
)
