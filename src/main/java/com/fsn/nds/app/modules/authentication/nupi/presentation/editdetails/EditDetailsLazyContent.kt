/*
 * Fills a lazy list with the edit-details screen: a fixed header item, then one row per entry in
 * items, then a fixed action item. Every field state, the profile, the change flags and both
 * callbacks are handed unchanged to FieldItemsLambda, which renders each row by its index.
 * IndexedItemMapper, built over the same list, supplies each row's content type.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import androidx.compose.foundation.lazy.LazyListScope
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

class EditDetailsLazyContent(
    private val items: ArrayList<UserFieldType>,
    private val nameField: NfInputTextFieldState,
    private val emailField: NfInputTextFieldState,
    private val phoneField: NfInputTextFieldState,
    private val addressField: NfInputTextFieldState,
    private val otherField: NfInputTextFieldState,
    private val profile: ProfileDetailData,
    private val onAction: (UserFieldType, Boolean) -> Unit,
    private val changeFlags: Int,
    private val onItemClick: (UserFieldType) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        scope: LazyListScope
    ) {
        scope.item(content = EditScreenComposables.fieldLambda)
        // The null key leaves rows keyed by their position. The count is read from items each time
        // the list is built, so an empty list yields only the header and the action item.
        scope.items(
            items.size,
            null,
            IndexedItemMapper(ReturnNullFunction, items),
            FieldItemsLambda(
                items,
                nameField,
                emailField,
                phoneField,
                addressField,
                otherField,
                profile,
                onAction,
                changeFlags,
                onItemClick
            )
        )
        scope.item(content = EditScreenComposables.actionLambda)
    }
}
