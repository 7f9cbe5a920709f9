/*
 * Describes an action with an id, title and deeplink, all nullable and mapped from JSON keys.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class Action(@SerializedName("id") var id: String? = null, @SerializedName("title") var title: String? = null, @SerializedName("deeplink") var deeplink: String? = null) {
    /**
     * Id values an Action may carry; id is a plain String, so other values are not rejected.
     */
    companion object {
        const val ACTION_ID_PRIMARY = "primary"
        const val ACTION_ID_SECONDARY = "secondary"
        const val ACTION_ID_TERTIARY = "tertiary"
    }
}
