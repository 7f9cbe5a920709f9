/*
 * Suspends to read the session count from a ProductListSwipeCoachMarkDataStore built on the view
 * model's Application, creating a new store on each invocation.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import android.app.Application
import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore

internal class FetchFollowsLoader(
    private val viewModel: PlpFollowViewModel
) {
    suspend operator fun invoke(): Int {
        return ProductListSwipeCoachMarkDataStore(viewModel.getApplication<Application>()).getSessionCount()
    }
}
