/*
 * Gson model of four edge insets, each an integer wrapped under "app". Every constructor parameter
 * defaults to null, so a side whose key is missing stays null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class Insets2(
    @SerializedName("bottom")
    val bottom: AppIntValue? = null,

    @SerializedName("top")
    val top: AppIntValue? = null,

    @SerializedName("left")
    val left: AppIntValue? = null,

    @SerializedName("right")
    val right: AppIntValue? = null

)
