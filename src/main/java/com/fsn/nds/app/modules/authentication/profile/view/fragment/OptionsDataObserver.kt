/*
 * Turns LiveData emissions into OptionsAdapter updates, with the mode deciding how the value is
 * cast and which selection goes with it. Field emissions pass the field's input options together
 * with the selection held by the fragment's brand or interest view model. The email-subscribed
 * flag then follows whether that selection is non-empty. The view models are read from the
 * fragment on every emission, so they must be assigned before the observer is registered.
 */
package com.fsn.nds.app.modules.authentication.profile.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.modules.authentication.profile.view.OptionsAdapter
import com.fsn.nds.app.modules.personalization.model.PersonalizationField
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption
import java.util.HashSet

/**
 * Mode 0 handles brand search results, mode 1 the brand field and any other mode the interest field.
 */
class OptionsDataObserver(
    private val adapter: OptionsAdapter,
    private val fragment: OptionsFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val adt = adapter
                val selectedItems: Set<PersonalizationOption>? =
                    fragment.brandViewModel?.selectedItems
                adt.compact = true
                // The cast relies on searchResults emitting a list of options rather than a field.
                adt.options = it as MutableList<PersonalizationOption>?
                adt.selected = selectedItems
                // A missing selection becomes an empty set, so in this mode the adapter is never
                // handed a null selection.
                if (selectedItems == null) adt.selected = HashSet<PersonalizationOption>()
                adt.notifyDataSetChanged()
            }
            1 -> {
                adapter.setOptions(
                    (it as PersonalizationField).input.options,
                    fragment.brandViewModel?.selectedItems
                )
                // For example, one followed brand gives true, and no followed brands or a null
                // view model gives false.
                fragment.profileViewModel
                    .setEmailSubscribed(!fragment.brandViewModel?.selectedItems.isNullOrEmpty())
            }
            else -> {
                adapter.setOptions(
                    (it as PersonalizationField).input.options,
                    fragment.interestViewModel?.selectedItems
                )
                fragment.profileViewModel
                    .setEmailSubscribed(!fragment.interestViewModel?.selectedItems.isNullOrEmpty())
            }
        }
    }
}
