/*
 * Gson model holding the token string found under a registration reply's data key.
 */
package com.fsn.nds.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("token")
    val token: String
)
