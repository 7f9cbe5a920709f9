/*
 * Composes one editable profile row per lazy-list index, pairing each field description with its
 * input state and with its checked flag from the profile.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fsn.imagesearch.views.DelegatingLambda
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

/**
 * Each of the five input states serves exactly one UserFieldType; items decides which rows appear
 * and in what order.
 */
class FieldItemsLambda(
    private val items: List<UserFieldInfo>,
    private val nameInput: NfInputTextFieldState,
    private val genderInput: NfInputTextFieldState,
    private val dobInput: NfInputTextFieldState,
    private val emailInput: NfInputTextFieldState,
    private val addressInput: NfInputTextFieldState,
    private val profile: ProfileDetailData,
    private val onFieldChange: (Any?, Any?) -> Unit,
    private val onFieldSelected: (Any?) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val fieldInfo = items[index]
        // Both lookups are exhaustive over UserFieldType, so a new enum value needs a branch in
        // each.
        val input = when (fieldInfo.fieldType) {
            UserFieldType.NAME -> nameInput
            UserFieldType.GENDER -> genderInput
            UserFieldType.DATE -> dobInput
            UserFieldType.EMAIL -> emailInput
            UserFieldType.ADDRESS -> addressInput
        }
        // The address row counts as selected only when its flag is set and the profile has a
        // defaultAddress; the other rows use only their own flag.
        val checked = when (fieldInfo.fieldType) {
            UserFieldType.NAME -> profile.isNameChecked
            UserFieldType.GENDER -> profile.isGenderChecked
            UserFieldType.DATE -> profile.isDobChecked
            UserFieldType.EMAIL -> profile.isEmailChecked
            UserFieldType.ADDRESS -> profile.isAddressChecked
        }
        // Keyed on onFieldChange, so the same DelegatingLambda is reused across recompositions
        // until a different onFieldChange arrives.
        val onValueChange = remember(onFieldChange) { DelegatingLambda(onFieldChange, 3) }
        // The leading modifier parameter is left at its default
        UserInfoField(
            label = fieldInfo.label,
            fieldType = fieldInfo.fieldType,
            inputState = input,
            isChecked = checked.value,
            isAddressSelected = profile.isAddressChecked.value && profile.defaultAddress != null,
            onFieldChange = onValueChange,
            onFieldSelected = onFieldSelected
        )

    }
}
