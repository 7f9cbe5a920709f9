/*
 * Exposes the local notification repository, taking the concrete class but publishing it as the
 * interface; it defines no methods.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepository
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepositoryImpl

class NotificationFetchSessionUseCase(
    repo: ExploreNotificationLocalRepositoryImpl
) {
    val repo: ExploreNotificationLocalRepository = repo
}
