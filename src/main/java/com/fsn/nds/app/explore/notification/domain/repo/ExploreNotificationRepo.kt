/*
 * Remote contract: bindLifecycle takes a LifecycleOwner, and fetchNotifications posts a JSON body
 * with headers and returns a Flow of results.
 */
package com.fsn.nds.app.explore.notification.domain.repo

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonObject

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

interface ExploreNotificationRepo {
    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

    // Network Calls
    fun fetchNotifications(body: JsonObject, headers: HashMap<String, String>): Flow<Any>

}
