package com.fsn.nds.app.modules.imageSearch.educationModal

import com.fsn.nds.DispatchingFlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Collects the education visibility flow and forwards each value to the view model.
 */
class EducationSyncLambda(private val educationState: EducationViewModel) {
    suspend fun run() {
        val store = educationState.cache
        // run() suspends for as long as the inner DataStore collection lasts.
        val visibilityFlow = flow<Boolean> { EducationFlowLambda(store).collectTo(this) }
        visibilityFlow.collect(DispatchingFlowCollector(educationState, 5))
    }
}
