/*
 * Contract for reading and storing the live-notification flag, which
 * ExploreNotificationLocalRepositoryImpl backs with the User object.
 */
package com.fsn.nds.app.explore.notification.domain.repo

import com.fsn.nds.app.explore.notification.domain.model.ExploreNotificationResponse

interface ExploreNotificationLocalRepository {
    fun getNotificationSession(): ExploreNotificationResponse
    fun updateNotificationSession(session: ExploreNotificationResponse)
}
