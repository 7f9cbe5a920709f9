/*
 * Same shape as NotificationFetchSessionUseCase: it exposes the local repository under its
 * interface type and defines no methods.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepository
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepositoryImpl

class NotificationUpdateSessionUseCase(
    repo: ExploreNotificationLocalRepositoryImpl
) {
    val repo: ExploreNotificationLocalRepository = repo
}
