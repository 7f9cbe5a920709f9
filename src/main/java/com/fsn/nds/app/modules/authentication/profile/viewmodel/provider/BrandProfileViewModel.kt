/*
 * View model for brand follows. It compares the user's selected options with the ones already
 * followed and sends the differences to a FollowEntityRepository created for the "brand" entity.
 * Until a selection is set, selectedItems falls back to a copy of followedItems, so with no edits
 * nothing is sent. followLoadingState exposes the repository's action state for the UI.
 */
package com.fsn.nds.app.modules.authentication.profile.viewmodel.provider

import android.app.Application
import androidx.lifecycle.LiveData
import com.fsn.nds.app.events.Event
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.modules.authentication.profile.viewmodel.ProfileViewModel
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption
import com.fsn.nds.app.modules.plp.follow.repository.FollowEntityRepository
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow

class BrandProfileViewModel(application: Application) : LifeCycleOwnerViewModel(application),
    ProfileViewModel {

    private val repository = FollowEntityRepository(application, this, "brand")
    /**
     * Reading returns the stored set, or a fresh set copied from followedItems while it is unset;
     * assigning null restores that fallback.
     */
    override var selectedItems: Set<PersonalizationOption>? = null
    get() = field ?: followedItems?.toSet()
    var followedItems: Set<PersonalizationOption>? = null
    override val loadingFlow = MutableStateFlow(false)
    override val searchResults = MutableLiveData<ArrayList<Any?>>()


    private val toggledItems = HashSet<PersonalizationOption>()

    init {
        repository.actionState.observe(this) {
        }
    }

    /**
     * Returns true only when no repository call was made. For example, with followed {A,B} and
     * selected {B,C}, C is sent to follow and A to unfollow, and the method returns false, leaving
     * completion to followLoadingState.
     */
    override fun applyFollowChanges(ids: ArrayList<Any>): Boolean {
        var allDone = true
        selectedItems?.let { selectedItems ->

            val toFollow = selectedItems
                    .filterNot { selectedItem -> followedItems?.contains(selectedItem) == true }
            val followIds = toFollow.map { it.id }
            if (followIds.isNotEmpty()) {
                allDone = false
                repository.updateFollow(1, ArrayList(followIds))
            }

            // Unfollows are only computed when followedItems is known; if it is null, only follows
            // are sent.
            followedItems?.let { followedItems ->
                val toUnFollow = followedItems
                        .filterNot { selectedItems.contains(it) }
                val unFollowIds = toUnFollow.map { it.id }
                if (unFollowIds.isNotEmpty()) {
                    allDone = false
                    repository.updateFollow(2, ArrayList(unFollowIds))
                }
            }
        }
        return allDone
    }

    @Suppress("UNCHECKED_CAST")
    override val followLoadingState: LiveData<Event<LoadingState>>
        get() = repository.actionState as LiveData<Event<LoadingState>>

    /**
     * Clears local edits, so selectedItems reads as followedItems again.
     */
    override fun invalidate() {
        toggledItems.clear()
        selectedItems = null
    }

    override fun setFollowed(id: PersonalizationOption, follow: Boolean) {
        if (follow)
            toggledItems += id
        else
            toggledItems -= id
    }

    /**
     * Only an empty query is handled; it resets the results to an empty list.
     */
    override fun onSearchQueryChanged(text: String) {
        if (text.isEmpty()) {
            searchResults.value = ArrayList()
        }
    }

}
