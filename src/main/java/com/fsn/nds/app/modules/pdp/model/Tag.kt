/*
 * Parcelable, Gson-mapped tag with a label, image and description, plus an animation flag that
 * markAnimated can switch on after creation.
 */
package com.fsn.nds.app.modules.pdp.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag private constructor(
    @SerializedName("label") val label: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("is_animated") var isAnimated: Boolean,
    @SerializedName("description") val description: String
) : Parcelable {

    // Public constructor takes the description before the animation flag
    constructor(
        label: String,
        imageUrl: String,
        description: String,
        isAnimated: Boolean
    ) : this(label, imageUrl, isAnimated, description)

    /**
     * This method only ever sets the flag to true and offers no way back to false.
     */
    fun markAnimated() {
        isAnimated = true
    }
}
