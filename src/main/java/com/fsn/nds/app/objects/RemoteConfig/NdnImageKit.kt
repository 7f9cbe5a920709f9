/*
 * Holds the image-kit section of the ndn config. Every field is mutable and nullable, so an absent
 * key stays null rather than false or 0, and readers must choose their own defaults. NdnConfig's
 * constructor default supplies an all-null instance.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

class NdnImageKit(
    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @SerializedName("image_kit_format")
    var imageKitFormat: String? = null,

    @SerializedName("support_avif")
    var supportAvif: Boolean? = null,

    @SerializedName("support_trim")
    var supportTrim: Boolean? = null,

    @SerializedName("show_actual_pixel")
    var showActualPixel: Boolean? = null,

    @SerializedName("max_multiplier")
    var maxMultiplier: Int? = null,

    @SerializedName("maintain_aspect_ratio")
    var maintainAspectRatio: Boolean? = null,

    @SerializedName("enable_image_kit_format")
    var enableImageKitFormat: Boolean? = null,

    @SerializedName("encode_quality")
    var encodeQuality: Int? = null
)
