/*
 * Stores the live-notification flag on the User object that User.getInstance returns for the data
 * source's Context. Reads wrap the stored flag in an ExploreNotificationResponse, and writes
 * unwrap it.
 */
package com.fsn.nds.app.explore.notification.domain.repo

import com.fsn.nds.app.explore.notification.data.NotificationLocalDataSource
import com.fsn.nds.app.explore.notification.domain.model.ExploreNotificationResponse
import com.fsn.nds.app.objects.User

class ExploreNotificationLocalRepositoryImpl(private val dataSource: NotificationLocalDataSource) :
    ExploreNotificationLocalRepository {

    override fun getNotificationSession(): ExploreNotificationResponse {
        val isNotificationEnabled =
            User.getInstance(dataSource.context).getIsLiveNotificationEnabled()

        // success is not passed, so it keeps its default of true.
        val result = ExploreNotificationResponse(
            isLiveNotificationEnabled = isNotificationEnabled

        )
        return result

    }


    override fun updateNotificationSession(session: ExploreNotificationResponse) {

        // Only the flag is written, as "1" for true and "0" for false, and success is dropped.
        val isNotificationEnabled = if(session.isLiveNotificationEnabled) "1" else "0"
        User.getInstance(dataSource.context)
            .setIsLivesNotification(dataSource.context, isNotificationEnabled)


    }
}
