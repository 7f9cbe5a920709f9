/*
 * Carries EMI display settings parsed by Gson. Bank icons stay a raw JsonObject, minimumEMIAmount
 * is kept as text rather than a number, and fields absent from the JSON fall back to false or
 * empty strings.
 */
package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class EmiConfig(
    @SerializedName("bankIcons")  val bankIcons: JsonObject? = null,
    @SerializedName("enabled")  val enabled: Boolean = false,
    @SerializedName("noCostEMIDisclaimer")  val noCostEMIDisclaimer: String = "",
    @SerializedName("minimumEMIAmount")  val minimumEMIAmount: String = "",
    @SerializedName("standardEMIDisclaimer")  val standardEMIDisclaimer: String = "",
    @SerializedName("subtitle")  val subtitle: String = "",
    @SerializedName("title")  val title: String = ""

)
