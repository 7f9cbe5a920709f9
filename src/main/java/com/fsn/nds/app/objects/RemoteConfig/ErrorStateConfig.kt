/*
 * Holds remotely configured error states keyed by code and picks one for a given code. It is
 * loaded through RemoteConfigManager under the key errorStateConfig.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.fsn.nds.app.objects.ErrorState
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class ErrorStateConfig(
    @SerializedName("enabled") private val isEnabled: Boolean?= false,
    @SerializedName("errors")
    private val errors: Map<String, ErrorState>?= null,
) {

    fun get(code: String, fallback: String? = null): ErrorState? {
        // Returns null when the config's enabled flag is false or null, or when there is no errors
        // map.
        val list = this.takeIf { isEnabled == true }?.errors ?: return null
        // An entry for the code counts only if its own isEnabled is true; otherwise the fallback
        // key's entry is returned without that check.
        return list[code]?.takeIf { it.isEnabled == true }
            ?: list[fallback]
    }


    companion object {
        fun get() = RemoteConfigManager.fetchObject(
            ErrorStateConfig::class.java,
            "errorStateConfig"
        ) as ErrorStateConfig?
    }
}
