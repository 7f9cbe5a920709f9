/*
 * Holds a type name and an enabled flag, keyed for Gson.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("type") val type: String = "",
    @SerializedName("enabled") val enabled: Boolean = false
)
