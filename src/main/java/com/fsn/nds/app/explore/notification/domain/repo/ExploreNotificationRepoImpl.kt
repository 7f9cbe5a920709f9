package com.fsn.nds.app.explore.notification.domain.repo

import androidx.lifecycle.LifecycleOwner

import com.fsn.nds.infrastructure.api.modules.RequestApi
import com.fsn.nds.infrastructure.api.response.BaseRepository
import com.google.gson.JsonObject

import java.util.HashMap

import javax.inject.Inject

class ExploreNotificationRepoImpl @Inject constructor(val apiService: RequestApi) : BaseRepository(), ExploreNotificationRepo {
    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Hands the owner to the BaseRepository method observe.
        observe(lifecycleOwner)
    }

    /**
     * Body and headers go to postJson unchanged, and the result is returned as the flow from
     * asFlow.
     */
    override fun fetchNotifications(body: JsonObject, headers: HashMap<String, String>) =
        asFlow {
            // The ChannelCallback that asFlow runs the block on is passed as the third postJson
            // parameter.
            apiService.postJson(body, headers, this)
        }

}
