package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Same keys as CornerRadius, but these fields are private with no accessors, so outside code
 * cannot read them.
 */
class CornerRadiusData {

    /* Parsed from "bottomLeft" */
    @SerializedName("bottomLeft")
    private var bottomLeft: AppIntValue? = null

    /* Parsed from "bottomRight" */
    @SerializedName("bottomRight")
    private var bottomRight: AppIntValue? = null

    /* Parsed from "topLeft" */
    @SerializedName("topLeft")
    private var topLeft: AppIntValue? = null

    /* Parsed from "topRight" */
    @SerializedName("topRight")
    private var topRight: AppIntValue? = null
}
