package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Remote switch of the product page's product actions (remote key "productActionConfig"); off
 * when the key is absent.
 */
data class ProductActionConfig(
    @SerializedName("enabled")
    var enabled: Boolean = false
) {
    fun isEnabled(): Boolean = enabled
}
