/*
 * Describes one account entry read from JSON through Gson's serialized-name mapping.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent text keys stay empty and visibility stays true.
 */
data class AccountData(
    @SerializedName("title") val title: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("action") val action: String = "",
    @SerializedName("iconUrl") val iconUrl: String = "",
    @SerializedName("listType") val listType: String = "",
    @SerializedName("visibility") val visibility: Boolean = true,
    @SerializedName("alternateAction") val alternateAction: String = ""
)
