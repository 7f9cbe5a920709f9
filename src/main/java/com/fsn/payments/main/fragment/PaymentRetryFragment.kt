/*
 * Shows a non-cancelable bottom sheet of retry payment modes, built from bundle arguments and
 * data-bound to the activity-scoped PaymentRetryViewModel. onCreate sets the theme, onCreateDialog
 * expands the sheet and onCreateView binds the layout. onViewCreated then resets the selection,
 * turns the arguments into a list of mode UI states and an adjusted
 * PaymentRetryBottomSheetUiState, and hands both to the layout and the RecyclerView adapter. While
 * the fragment is resumed, the view model's dismissEventsFlow is collected.
 */
package com.fsn.payments.main.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationFlowCollector
import com.fsn.payments.AppResources
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentFailedEvent
import com.fsn.payments.databinding.PaymentRetryBottomSheetBinding
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.infrastructure.util.DividerItemDecoration
import com.fsn.payments.infrastructure.util.PaymentRetryHelper
import com.fsn.payments.main.adapter.PaymentRetryModeAdapter
import com.fsn.payments.model.PaymentRetryBottomSheetUiState
import com.fsn.payments.payment_failure.PaymentFailureUtils
import com.fsn.payments.payment_failure.model.FallbackMessages
import com.fsn.payments.viewmodel.PaymentRetryViewModel
import com.fsn.payments.viewmodel.SelectedPaymentMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentRetryFragment : HiltBottomSheetFragment() {
    companion object PaymentRetryConstants {
        const val INITIAL_STATE = 0
    }

    /**
     * Obtained from the activity, so every user of PaymentRetryViewModel in that activity shares
     * its selection state and flows.
     */
    internal val viewModel: PaymentRetryViewModel by activityViewModels()
    internal lateinit var binding: PaymentRetryBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A style of 0 is DialogFragment.STYLE_NORMAL, so only the custom theme changes how the
        // dialog looks.
        setStyle(INITIAL_STATE, AppResources.StyleResources.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setting the state before the dialog is shown makes the sheet open fully expanded rather
        // than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentRetryBottomSheetBinding.inflate(inflater, container, false)
        // Data binding needs a lifecycle owner before its layout expressions can observe
        // lifecycle-aware values such as LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside the sheet do not dismiss it.
        isCancelable = false
        // Every new view starts from the initial, empty selection.
        viewModel._selectedPaymentModeState.value = SelectedPaymentMode()
        PaymentsMixpanelTracker.track(PaymentFailedEvent("bottomSheet"))
        val bundle = arguments
        // Every argument has a fallback: a default UI state, an empty UPI mapping list, a null
        // alert and fallback messages, and an empty saving amount.
        val paymentRetryUiState: PaymentRetryBottomSheetUiState =
            bundle?.getParcelable("payment_retry_bottom_sheet_ui_state")
                ?: PaymentRetryBottomSheetUiState()
        val upiMappingList: ArrayList<UpiMapping> =
            bundle?.getParcelableArrayList("upi_mapping_list") ?: arrayListOf()
        val upiAlerts: PaymentAlert? = bundle?.getParcelable("upi_alert")
        val nonFallbackUiData: FallbackMessages? = bundle?.getParcelable("non_fallback")
        val savingAmount: String = bundle?.getString("saving_amount") ?: ""


        val paymentModeList = PaymentRetryHelper.getPaymentRetryModeUiStateList(
            context, paymentRetryUiState.paymentMethodList,
            upiMappingList, upiAlerts
        )
        viewModel.currentPaymentStatus = paymentRetryUiState.masterPaymentStatus

        // With no modes to offer, the sheet shows the fallback content instead. Image, title and
        // subtitle come from non_fallback, with the saving amount applied to the subtitle. The
        // message is cleared and the button reads Retry payments again.
        if (paymentModeList.isEmpty()) {
            PaymentEventsExecutor.getInstance().onPaymentFailureRetryBottomSheet()
            paymentRetryUiState.iconUrl = nonFallbackUiData?.imageUrl ?: ""
            paymentRetryUiState.title = nonFallbackUiData?.title ?: ""
            paymentRetryUiState.description =
                PaymentFailureUtils.applySavingAmount(nonFallbackUiData?.subTitle, savingAmount, true).orEmpty()
            paymentRetryUiState.message = ""
            paymentRetryUiState.payButtonText = "Retry payments again"
        }
        // A two-mode list led by cash on delivery gets a cash suffix, so Pay becomes Pay with
        // Cash. This branch never overlaps the empty-list case above.
        if (paymentModeList.size == 2 && paymentModeList[0].paymentMode == PaymentMethods.CASH_ON_DELIVERY.paymentMethodKey) {
            paymentRetryUiState.payButtonText =
                "${paymentRetryUiState.payButtonText} with Cash"
        }

        // This is set after both branches so the first bind already shows the adjusted texts.
        binding.uiState = paymentRetryUiState
        val adapter = PaymentRetryModeAdapter(viewModel)
        binding.itemsRecycler.adapter = adapter
        val retryModeAdapter = binding.itemsRecycler.adapter as PaymentRetryModeAdapter
        // The commit callback rebinds every submitted row, which covers rows DiffUtil would
        // otherwise skip as unchanged.
        retryModeAdapter.submitList(paymentModeList) {
            retryModeAdapter.notifyItemRangeChanged(0, paymentModeList.size)
        }
        RepeatOnStartedObserver(paymentRetryUiState, paymentModeList)

        // The divider is added only while the fragment still has a context.
        context?.let {
            val dividerItemDecoration = DividerItemDecoration(it)
            binding.itemsRecycler.addItemDecoration(dividerItemDecoration)
        }

        // Collection restarts on each resume and is cancelled on pause, so events are handled only
        // while the sheet is resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.dismissEventsFlow.collect(EducationFlowCollector(2, this@PaymentRetryFragment, paymentRetryUiState))
            }
        }
    }
}
