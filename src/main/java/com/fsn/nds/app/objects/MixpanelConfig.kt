/*
 * Gson-mapped Mixpanel settings: an enabled switch, a send-all flag, a trim size defaulting to
 * 900, and config keys.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class MixpanelConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("send_all")
    var sendAll: Boolean = false,
    @SerializedName("trim")
    var trimSize: Int = 900,
    @SerializedName("configs")
    var configKeySet: List<String> = listOf()
)
