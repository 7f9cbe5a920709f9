/*
 * Holds a title, read through a getter that falls back to "From this Look" when the parsed value
 * is null or empty, and a position that starts at 0 and carries no JSON annotations.
 */
package com.evleno.explore.infrastructure.config.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FromLookConfig : Serializable {

    @Expose
    @SerializedName("title")
    private var title: String = "From this Look"


    fun getTitle(): String {
        if (TextUtils.isEmpty(title)) {
            return "From this Look"
        }
        return title
    }

    var position = 0

    companion object {
        fun resetTitle(c: FromLookConfig) {
            c.title = "From this Look"
        }
    }
}
