package com.fsn.nds.app.explore.notification.domain.usecase

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepo
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepoImpl

class ExploreNotificationFetchUseCase(
    repo: ExploreNotificationRepoImpl
) {
    /**
     * Holds the concrete remote repository, typed as its interface.
     */
    val repo: ExploreNotificationRepo = repo
}
