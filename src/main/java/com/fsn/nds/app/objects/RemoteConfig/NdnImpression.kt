/*
 * Impression toggle; JvmOverloads adds a no-argument constructor that leaves enabled false.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class NdnImpression @JvmOverloads constructor(
    @SerializedName("enabled")
    val enabled: Boolean? = false)
