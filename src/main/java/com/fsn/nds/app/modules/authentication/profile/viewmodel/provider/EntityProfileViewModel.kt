/*
 * Profile view model for any followable entity. The entity name, which ProfileViewModelFactory
 * supplies, is handed to its FollowEntityRepository. Selections are diffed against followedItems,
 * and the additions and removals are sent as two separate updateFollow calls. Progress is observed
 * through followLoadingState.
 */
package com.fsn.nds.app.modules.authentication.profile.viewmodel.provider

import android.app.Application
import androidx.lifecycle.LiveData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.profile.viewmodel.ProfileViewModel
import com.fsn.nds.app.modules.personalization.model.PersonalizationOption
import com.fsn.nds.app.modules.plp.follow.repository.FollowEntityRepository
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import kotlinx.coroutines.flow.StateFlow

class EntityProfileViewModel(application: Application, entity: String) :
    LifeCycleOwnerViewModel(application), ProfileViewModel {
    private val repository = FollowEntityRepository(application, this, entity)
    /**
     * An unset selection reads as a copy of followedItems, so the diff in applyFollowChanges stays
     * empty until the UI assigns a set.
     */
    override var selectedItems: Set<PersonalizationOption>? = null
    get() = field ?: followedItems?.toSet()
    var followedItems: Set<PersonalizationOption>? = null


    init {
        repository.actionState.observe(this){

        }
    }

    /**
     * Follows are the selected items not already followed, and unfollows are the followed items
     * not selected. For example, with followed null and selected {X}, only X is sent and the
     * method returns false. It returns true when nothing needed sending.
     */
    override fun applyFollowChanges(ids: ArrayList<Any>): Boolean {
        var allDone = true
        selectedItems?.let { selectedItems ->

            val toFollow = selectedItems.filterNot { selectedItem -> followedItems?.contains(selectedItem) == true }
            val followIds = toFollow.map { it.id }
            if (followIds.isNotEmpty()) {
                allDone = false
                repository.updateFollow(1, ArrayList(followIds))
            }

            followedItems?.let { followedItems ->
                val toUnFollow = followedItems.filterNot { selectedItems.contains(it) }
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
     * Drops the pending selection, so the next read falls back to followedItems.
     */
    override fun invalidate() {
        selectedItems = null
    }

    override val loadingFlow: StateFlow<Boolean>
        get() = TODO("Not yet implemented")

    override fun setFollowed(id: PersonalizationOption, checked: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onSearchQueryChanged(text: String) {
        TODO("Not yet implemented")
    }

    override val searchResults: LiveData<ArrayList<Any?>>
        get() = TODO("Not yet implemented")

}
