/*
 * Brand book settings. When a key is absent, PDP display defaults to off and the nudge image to a
 * fixed URL.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class BrandBookConfig(
    @SerializedName("pdpEnabled") val pdpEnabled: Boolean = false,
    @SerializedName("educationNudgeImage") val educationNudgeImage: String =
        "https://images-static.shop.example/uploads/820d993f-c588-4a17-aefa-3a6150b19815.png"
)
