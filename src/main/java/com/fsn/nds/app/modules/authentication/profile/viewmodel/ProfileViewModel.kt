/*
 * Contract for profile view models that track selected options against followed ones, commit the
 * changes through applyFollowChanges, and expose loading state and search results for the UI to
 * observe.
 */
package com.fsn.nds.app.modules.authentication.profile.viewmodel

import androidx.lifecycle.LiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption
import com.fsn.nds.app.objects.ViewModels.LoadingState
import kotlinx.coroutines.flow.StateFlow

interface ProfileViewModel {
    fun applyFollowChanges(ids: ArrayList<Any>): Boolean
    val loadingFlow: StateFlow<Boolean>
    fun setFollowed(id: PersonalizationOption, checked: Boolean)
    fun invalidate()
    fun onSearchQueryChanged(text: String)
    val searchResults: LiveData<ArrayList<Any?>>
    val followLoadingState: LiveData<Event<LoadingState>>
    var selectedItems: Set<PersonalizationOption>?
}
