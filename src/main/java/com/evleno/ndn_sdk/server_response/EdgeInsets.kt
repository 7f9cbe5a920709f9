/*
 * Holds four per-side AppIntValue insets parsed by Gson. Every constructor parameter defaults to
 * null, so any side the JSON omits stays null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class EdgeInsets(
    @SerializedName("bottom")
    val bottom: AppIntValue? = null,

    @SerializedName("top")
    val top: AppIntValue? = null,

    @SerializedName("left")
    val left: AppIntValue? = null,

    @SerializedName("right")
    val right: AppIntValue? = null
)
