/*
 * Holds a Gson-parsed border: a Double alpha, a color string and one AppIntValue per side (bottom,
 * left, right, top). Keys missing from the JSON stay null.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class BorderEdges {

    @SerializedName("alpha")
    private var alpha: Double? = null

    @SerializedName("bottom")
    private var bottom: AppIntValue? = null

    @SerializedName("color")
    private var color: String? = null

    @SerializedName("left")
    private var left: AppIntValue? = null

    @SerializedName("right")
    private var right: AppIntValue? = null

    @SerializedName("top")
    private var top: AppIntValue? = null
}
