package com.fsn.nds.app.objects.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Missing keys differ from explicit values: imageAspectRatio defaults to -1.0 and isPopupLogin to
 * null.
 */
data class LoginPopupData(
    @SerializedName("communicationImageURL")
    val communicationImageURL: String? = "",

    @SerializedName("imageAspectRatio")
    val imageAspectRatio: Double? = -1.0,

    @SerializedName("isPopupLogin")
    val isPopupLogin: Boolean? = null,

    @SerializedName("enableCommunication")
    val enableCommunication: Boolean? = false,

    @SerializedName("subTitle")
    val subTitle: String? = "",

    @SerializedName("title")
    val title: String? = "",

    /** The static message for the login path, set when communication is off or the config is missing. */
    val loginMessage: String? = null
)
