/*
 * Holds expiry data read from JSON by Gson, and can be passed between Android components as a
 * Parcelable or through Java serialization.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Only expiryInMillis has a default, so the three text fields must always be passed, though each
 * may be null.
 */
@Parcelize
data class ExpiryDetails(
    @SerializedName("expiryInMillis")
    val expiryInMillis: Long? = null,
    @SerializedName("validityText")
    var validityText: String?,
    @SerializedName("expiryText")
    var expiryText: String?,
    @SerializedName("prefixText")
    var prefixText: String?
) : Parcelable, Serializable
