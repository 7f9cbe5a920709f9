/*
 * Gson fills four read-only AppIntValue corners from the matching JSON keys; any corner missing
 * from the JSON stays null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class CornerRadius {

    @SerializedName("bottomLeft")
    val bottomLeft: AppIntValue? = null

    @SerializedName("bottomRight")
    val bottomRight: AppIntValue? = null

    @SerializedName("topLeft")
    val topLeft: AppIntValue? = null

    @SerializedName("topRight")
    val topRight: AppIntValue? = null
}
