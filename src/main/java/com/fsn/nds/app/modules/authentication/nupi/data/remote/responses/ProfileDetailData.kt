/*
 * Carries the profile fields from a response together with one Compose check state per field.
 * setCheckedFlags ties each check to whether its field has a value. The counters compare how many
 * fields exist with how many are both present and checked. getData hands the object itself back
 * through the ResponsePayload contract.
 */
package com.fsn.nds.app.modules.authentication.nupi.data.remote.responses

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ProfileDetailData(
    var defaultAddress: DefaultAddress?,
    var dob: String?,
    var email: String?,
    var fullName: String?,
    var gender: String?
) : ResponsePayload<ProfileDetailData>, Parcelable {
    /**
     * These states sit in the class body, so Parcelize does not write them to the parcel, and each
     * starts as true.
     */
    var isGenderChecked :MutableState<Boolean> = mutableStateOf(true)
    var isNameChecked: MutableState<Boolean> = mutableStateOf(true)
    var isEmailChecked: MutableState<Boolean> = mutableStateOf(true)
    var isDobChecked: MutableState<Boolean> = mutableStateOf(true)
    var isAddressChecked: MutableState<Boolean> = mutableStateOf(true)


    fun ensureDefaultValues() {
        if (isGenderChecked == null) isGenderChecked = mutableStateOf(true)
        if (isNameChecked == null) isNameChecked = mutableStateOf(true)
        if (isEmailChecked == null) isEmailChecked = mutableStateOf(true)
        if (isDobChecked == null) isDobChecked = mutableStateOf(true)
        if (isAddressChecked == null) isAddressChecked = mutableStateOf(true)
    }
    fun setCheckedFlags() {
        // An empty string counts as absent here, so an empty name leaves its check off.
        isNameChecked.value = !fullName.isNullOrEmpty()
        isGenderChecked.value = !gender.isNullOrEmpty()
        isEmailChecked.value = !email.isNullOrEmpty()  // Unchecked if email is null or empty
        isDobChecked.value = !dob.isNullOrEmpty()
        isAddressChecked.value = defaultAddress != null // Unchecked if defaultAddress is null
    }

    fun isNameSelected(): Boolean = fullName != null && isNameChecked.value
    fun isGenderSelected(): Boolean = gender != null && isGenderChecked.value
    fun isDobSelected(): Boolean = dob != null && isDobChecked.value

    fun getTotalAttributes(): Int {
        // This counts non-null values, so an empty string still adds one.
        return listOf(fullName, gender, email, dob, defaultAddress).count { it != null }
    }
    /**
     * For example, name and email set and checked plus an address set but unchecked gives 2,
     * against a total of 3.
     */
    fun getCheckedFields(): Int {
        var count = 0
        if (defaultAddress != null && isAddressChecked.value) count++
        if (isGenderSelected()) count++
        if (isNameSelected()) count++
        if (isDobSelected()) count++
        if (email != null && isEmailChecked.value) count++
        return count
    }

    override fun getData(): ProfileDetailData {
        return this
    }

    override fun unwrapMessage(message: String?) {

    }

}
