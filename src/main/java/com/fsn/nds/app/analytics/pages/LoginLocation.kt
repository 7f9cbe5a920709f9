/*
 * Records where a login started and can be passed between Android components as a Parcelable.
 */
package com.fsn.nds.app.analytics.pages

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginLocation(
    val page: String,
    val location: String,
    val interaction: String?
) : Parcelable {

    fun getLocationKey(): String {
        // A non-null interaction wins; otherwise page cart and location top give cart:top.
        return interaction ?: "$page:$location"
    }
}
