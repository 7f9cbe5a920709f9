/*
 * Gson model of default text styling. Its keys match TextStyle2 without padding, and it adds a
 * visibility flag. Unlike the other text styles, font is public here.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

class TextStyleDefault{
        /**
         * The class has a no-arg constructor that runs field initialisers, so a missing "visible"
         * key keeps true. An explicit JSON null still makes the field null.
         */
        @SerializedName("visible")
        val visible : Boolean? = true

        @SerializedName("color")
        val color : String? =null

        @SerializedName("font")
        val font : PlatformFont? =null

        @SerializedName("size")
        val size : AppIntValue? =null

        @SerializedName("fontFamily")
        val fontFamily : String? =null

        @SerializedName("fontWeight")
        val fontWeight : Int? =null

        @SerializedName("letterSpacing")
        val letterSpacing : AppStringValue? =null

        @SerializedName("lineSpacing")
        val lineSpacing : AppIntValue? =null

        @SerializedName("maxLines")
        val maxLines : AppIntValue? =null

        @SerializedName("alignment")
        val alignment : String? =null


}
