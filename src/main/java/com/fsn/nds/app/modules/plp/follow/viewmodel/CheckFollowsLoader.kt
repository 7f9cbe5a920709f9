/*
 * Reads the shown coach mark from a ProductListSwipeCoachMarkDataStore built on the view model's
 * Application, creating a new store on each call.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import android.app.Application
import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore

internal class CheckFollowsLoader(
    private val viewModel: PlpFollowViewModel
) {
    suspend operator fun invoke() =
        ProductListSwipeCoachMarkDataStore(viewModel.getApplication<Application>()).getShownCoachMark()
}
