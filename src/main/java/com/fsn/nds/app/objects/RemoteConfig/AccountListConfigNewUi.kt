/*
 * Describes a JSON-read config holding AccountItem groups, a flat Section list, a help URL and two
 * flags that default to false.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class AccountListConfigNewUi(
    @SerializedName("accountItemList") val accountItemList: List<AccountItem> = emptyList(),
    @SerializedName("secondaryItemList") val secondaryItemList: List<Section> = emptyList(),
    @SerializedName("showToolbar") val showToolbar: Boolean = false,
    @SerializedName("showNewUI") val showNewUI: Boolean = false,
    @SerializedName("helpCenterUrl") val helpCenterUrl: String? = "",
)
