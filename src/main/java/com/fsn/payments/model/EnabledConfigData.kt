package com.fsn.payments.model

import com.google.gson.annotations.SerializedName

/** A remote switch given as {"enabled": true}; a missing key counts as off. */
data class EnabledConfigData(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("expanded") val expanded: Boolean? = false
)
