/*
 * Carries an error payload read or written through Gson; code and message are public, while title
 * and imageUrl are private and set only through the constructor or deserialization.
 */
package com.evleno.explore.infrastructure.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorResponse(
        @Expose
        @SerializedName("code")
        var code: Int?,

        @Expose
        @SerializedName("title")
        private var title: String?,

        @Expose
        @SerializedName("message")
        var message: String?,

        @Expose
        @SerializedName("imageUrl")
        private var imageUrl: String?
) : Serializable  {

    /**
     * It is not a constructor parameter, so each constructed instance starts with "fail".
     */
    @Expose
    @SerializedName("status")
    private var status: String? = "fail"
}
