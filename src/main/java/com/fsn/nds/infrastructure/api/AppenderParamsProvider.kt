/*
 * Reads three remote config entries as Appender objects and gathers their apis maps so
 * AppenderCache can load them.
 */
package com.fsn.nds.infrastructure.api

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName
import org.jetbrains.annotations.Nullable

class AppenderParamsProvider : AppenderCache.DataProvider {

    private val appenderNames = arrayOf("apiParamsAppender1", "apiParamsAppender2", "apiParamsAppender3")

    data class Appender(
            @SerializedName("enabled") val enabled: Boolean,
            @SerializedName("apis") @Nullable val apis: Map<String, Map<String, String>>?
    )

    fun collectParams(): ArrayList<Map<String, Map<String, String>>> {
        val dynamicParams = ArrayList<Map<String, Map<String, String>>>()
        // The list follows the order of appenderNames, so the first name's map comes first in the
        // cache.
        for (appenderName in appenderNames) {
            val appender = RemoteConfigManager.fetchObject(Appender::class.java, appenderName)
            // An entry is skipped when it is missing, disabled, or has a null or empty apis. If
            // all three are skipped, the list is empty and the cache ends up empty.
            if (appender != null && appender.enabled && !appender.apis.isNullOrEmpty()) {
                dynamicParams.add(appender.apis)
            }
        }
        return dynamicParams
    }
}
