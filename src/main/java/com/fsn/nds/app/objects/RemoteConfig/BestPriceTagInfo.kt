/*
 * Holds the texts, text colour, gradient colours and icon for one best-price tag, each left null
 * when its JSON key is absent.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

data class BestPriceTagInfo(
    @SerializedName("plpText") var plptext: String? = null,
    @SerializedName("pdpText") var pdptext: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("gradient") var gradient: List<String>? = null,
    @SerializedName("icon") var icon: String? = null
)
