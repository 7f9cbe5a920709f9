package com.fsn.nds.app.modules.imageSearch.educationModal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the image search education should be shown, based on the stored session count.
 */
class EducationFlowLambda(private val store: EducationStore) {
    /**
     * Suspends while the DataStore data flow is collected, passing each session count to caseId 0
     * of EducationFlowCollector.
     */
    suspend fun collectTo(flowCollector: FlowCollector<Boolean>) {
        val flow = store.searchCache.getSessionCountFlowable()
        flow.collect(EducationFlowCollector(0, flowCollector, store))
    }
}
