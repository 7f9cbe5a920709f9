/*
 * Gson-mapped enabled flag, default false, plus an optional url.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class IPAddressConfig(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("url") val url: String? = null
)
