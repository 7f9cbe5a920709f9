/*
 * Builds the live-notification request and relays its reply into a caller's FlowCollector. The
 * body carries live_notification as "1" or "0", the headers set store, and the use case's repo
 * sends both.
 */
package com.fsn.nds.app.explore.notification.domain.usecase

import com.google.gson.JsonObject

import java.util.HashMap

import kotlinx.coroutines.flow.FlowCollector

class ExploreNotificationFetchContinuation(
    private val forceLiveNotification: Boolean,
    private val useCase: ExploreNotificationFetchUseCase
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ) {

        val body = JsonObject().apply {

            try {

                addProperty(
                    "live_notification",
                    if (forceLiveNotification) "1" else "0"
                )

            } catch (_: Exception) {
            }
        }

        val headers = HashMap<String, String>().apply {
            put("store", "fashion")
        }

        val notificationFlow =
            useCase.repo.fetchNotifications(body, headers)

        // Mode 0 replaces each upstream value with an ExploreEmptyResponse before emitting it
        // downstream.
        notificationFlow.collect(
            NotificationResponseCollector(
                downstream = collector,
                mode = 0
            )
        )
    }
}
