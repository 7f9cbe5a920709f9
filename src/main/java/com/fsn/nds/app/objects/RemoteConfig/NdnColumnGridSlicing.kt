/*
 * Maps JSON key columns to the Int property enabled, and key enabled to Boolean.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class NdnColumnGridSlicing (
    @SerializedName("columns") val enabled: Int?  = null,
    @SerializedName("enabled") val Boolean: Boolean? = null)
