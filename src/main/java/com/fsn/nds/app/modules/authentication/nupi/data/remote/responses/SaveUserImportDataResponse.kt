/*
 * Holds the server's reply after imported user data is saved. It also counts how many profile
 * attributes the save actually synced, weighing the server's flags against what the user selected
 * in the profile data.
 */
package com.fsn.nds.app.modules.authentication.nupi.data.remote.responses

import androidx.annotation.Keep
import com.fsn.nds.infrastructure.api.response.ResponsePayload
import com.google.gson.annotations.SerializedName

@Keep
data class SaveUserImportDataResponse(
    @SerializedName("is_address_imported")
    val isAddressImported: Boolean? = false,
    @SerializedName("is_basic_detail_imported")
    val isBasicDetailImported: Boolean? = false,
    @SerializedName("is_email_imported")
    val isEmailImported: Boolean? = false,
    val status: String? = "",
    val title: String? = "",
    val description: String? = ""
) : ResponsePayload<SaveUserImportDataResponse> {

    /**
     * Counts the true entries among five flags. Address and email count as the server reported
     * them, and null counts as not synced. Name, date of birth and gender count only when basic
     * details were imported and the user selected that field. Example: address true, email null,
     * basic true with only name selected gives 2.
     */
    fun getSyncedAttributes(profileData: ProfileDetailData): Int {
        val list = listOf(
            this.isAddressImported,
            this.isEmailImported,
            if (this.isBasicDetailImported == true) profileData.isNameSelected() else false,
            if (this.isBasicDetailImported == true) profileData.isDobSelected() else false,
            if (this.isBasicDetailImported == true) profileData.isGenderSelected() else false
        )
        var count = 0
        for (element in list) {
            if (element == true && (++count < 0)) throw ArithmeticException("Count overflow has happened.")
        }
        return count
    }

    override fun getData(): SaveUserImportDataResponse {
        return this
    }

    override fun unwrapMessage(message: String?) {}
}
