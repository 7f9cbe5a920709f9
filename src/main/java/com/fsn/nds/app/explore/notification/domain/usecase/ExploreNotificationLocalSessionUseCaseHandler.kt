/*
 * Groups the fetch and update session use cases so they travel as one value.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

data class ExploreNotificationLocalSessionUseCaseHandler (
    val notificationFetchSessionUseCase: NotificationFetchSessionUseCase,
    val notificationUpdateSessionUseCase: NotificationUpdateSessionUseCase
) {

}
