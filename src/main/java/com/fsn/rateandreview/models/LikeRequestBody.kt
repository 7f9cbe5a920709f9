/*
 * JSON body that carries only the flag string of a like action.
 */
package com.fsn.rateandreview.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeRequestBody(
        val flag: String
)
