/*
 * Pairs an optional title with a nullable list of Section entries read from JSON.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class AccountItem(
    @SerializedName("sectionList") val sectionList: List<Section>? = emptyList(),
    @SerializedName("title") val title: String? = ""
)
