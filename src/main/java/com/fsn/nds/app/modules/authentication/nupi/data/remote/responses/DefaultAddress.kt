/*
 * Holds an address from a profile response and can be put in a Bundle as a Parcelable.
 */
package com.fsn.nds.app.modules.authentication.nupi.data.remote.responses

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class DefaultAddress(
    var fullName: String? = "",
    val addressLineOne: String?,
    val city: String?,
    val countryId: String?,
    val email: String?,
    val isDefault: Boolean?,
    val mobileNumber: String?,
    val pincode: String?
):Parcelable {
    fun getFormattedAddress() :String
    {
        // Null parts print as the word null, so a missing city gives "12 Road, null, 400001".
        return "${addressLineOne}, ${city}, ${pincode}"
    }
}
