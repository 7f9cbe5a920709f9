/*
 * Remote-config switches for the best-price display on PLP and PDP, plus segmentation with a
 * segment list; every field is nullable, defaulting to false or empty.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class DynamicBestPriceConfig(
    @SerializedName("enabled")
    var isEnabled: Boolean? = false,

    @SerializedName("showBestPriceOnPlp")
    var showBestPriceOnPlp: Boolean? = false,

    @SerializedName("showBestPriceOnPdp")
    var showBestPriceOnPdp: Boolean? = false,

    @SerializedName("enableSegmentation")
    var isSegmentationEnabled: Boolean? = false,

    @SerializedName("priveSegments")
    var segments: List<String>? = emptyList()
)
