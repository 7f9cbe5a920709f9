/*
 * Extension on PaymentRetryFragment that runs two jobs while the view lifecycle is at least
 * STARTED. One sets binding.uiState and the other collects viewModel.selectedPaymentModeFlow into
 * an EducationFlowCollector built with 3, the fragment and it. Both jobs are cancelled on stop and
 * relaunched on each start.
 */
package com.fsn.payments.main.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationFlowCollector
import com.fsn.payments.model.PaymentRetryBottomSheetUiState
import kotlinx.coroutines.launch

fun PaymentRetryFragment.RepeatOnStartedObserver(
    uiState: PaymentRetryBottomSheetUiState,
    it: List<*>
) {

    lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                binding.uiState = uiState
            }
            launch {
                viewModel.selectedPaymentModeFlow.collect(EducationFlowCollector(3, this@RepeatOnStartedObserver, it))
            }
        }
    }

}
