/*
 * Collects the activity view model's uiState through FilteredCouponStateFlow, so only Success and
 * Failure results continue.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import com.fsn.nds.app.modules.imageSearch.educationModal.EducationFlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.buffer

class ObserveCouponStateCoroutine (
    private val activity: RevampOrderConfirmationActivity,
    private val promptShown: Ref.ObjectRef<*>
) {
    suspend operator fun invoke() {
        // Suspends while uiState emits; buffer(1) lets the upstream run ahead of the collector by
        // one pending value.
        activity.viewModel.uiState
            .let { FilteredCouponStateFlow(it) }
            .buffer(1)
            .collect(EducationFlowCollector(1, activity, promptShown))
    }
}
