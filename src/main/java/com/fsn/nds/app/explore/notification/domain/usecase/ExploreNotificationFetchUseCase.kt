/*
 * Entry point for the subscribe request: invoke returns a cold flow whose collection runs
 * ExploreNotificationFetchContinuation. Nothing is sent until a collector subscribes, and each new
 * collection sends the request again.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepo
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepoImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ExploreNotificationFetchUseCase(
    repo: ExploreNotificationRepoImpl
) {
    /**
     * Stored under the interface type, although the constructor takes the concrete repo.
     */
    val repo: ExploreNotificationRepo = repo

    /**
     * A flow that sends the live-notification subscription request when collected.
     */
    operator fun invoke(forceLiveNotification: Boolean): Flow<Any?> =
        flow { ExploreNotificationFetchContinuation(forceLiveNotification, this@ExploreNotificationFetchUseCase)(this) }
}
