/*
 * Receives both adapter toggle callbacks and search queries for an OptionsFragment, acting on the
 * view model that matches its attribute id. A toggle replaces the stored selection with the full
 * set and updates email-subscribed.
 */
package com.fsn.nds.app.modules.authentication.profile.view.fragment

import com.fsn.nds.app.modules.authentication.profile.view.OptionsAdapter
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption
import io.reactivex.functions.Consumer

class OptionsFragmentListener(private val fragment: OptionsFragment) : OptionsAdapter.OnOptionToggledListener, Consumer<String> {

    override fun onOptionToggled(toggled: Set<*>, option: PersonalizationOption, selected: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val options = toggled as Set<PersonalizationOption>
        when (fragment.attributes?.id) {
            "brand" -> {
                fragment.profileViewModel.setEmailSubscribed(options.isNotEmpty())
                fragment.brandViewModel?.selectedItems = options
                // While search text is present, setFollowed always receives false, whatever the
                // toggle state.
                if(fragment.binding.searchView.isEmpty())
                    fragment.brandViewModel?.setFollowed(option, selected)
                else fragment.brandViewModel?.setFollowed(option, false)

            }

            "interest" -> {
                fragment.profileViewModel.setEmailSubscribed(options.isNotEmpty())
                fragment.interestViewModel?.selectedItems = options
            }
        }
    }

    override fun accept(query: String?) {
        // Only the brand chain subscribes this, and it filters out blank queries.
        fragment.brandViewModel?.onSearchQueryChanged(query!!)
    }
}
