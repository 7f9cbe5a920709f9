/*
 * Chooses between a toast event and the filter alert for the quick filters. If a gender_filter
 * value is present and GenderFilterPrefs.enabled is set, a stored session count below three, such
 * as 2, posts Event(2) to toastEvent and stops there. In every other case, such as a count of 3 or
 * no gender filter, maybeShowFilterAlert is called instead.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import android.app.Application
import com.fsn.nds.app.GenderFilterPrefs
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.FilterValue

internal class GenderFilterCheck(
    private val viewModel: PlpFollowViewModel,
    private val quickFilters: ArrayList<out FilterValue>
) {
     suspend fun check() {
        val hasGenderFilter = quickFilters.any { it.key == "gender_filter" }

        if (hasGenderFilter && GenderFilterPrefs.enabled) {
            val prefs = GenderFilterPrefs(viewModel.getApplication<Application>().applicationContext)
            val viewCount = prefs.readSessionCount()

            if (viewCount < 3) {
                viewModel.toastEvent.postValue(Event(2))
                return
            }
        }
        viewModel.maybeShowFilterAlert(viewModel, quickFilters)
    }
}
