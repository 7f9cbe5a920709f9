/*
 * Shows a full-height bottom sheet about cash-on-delivery charges, built from a parcelable UI
 * state that callers pass in the fragment arguments. onCreateView inflates the data-bound layout.
 * onViewCreated then reads the state, binds it and copies its button name into the header. The
 * close icon and the header container both dismiss the sheet through the shared onClick. If no
 * state is supplied, a default-constructed one is bound instead.
 */
package com.fsn.payments.cod_charges.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.CodChargesBottomSheetBinding
import com.fsn.payments.model.PaymentCODChargesBottomSheetUiState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CodChargesBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: CodChargesBottomSheetBinding
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        // Arguments key under which callers put the PaymentCODChargesBottomSheetUiState that
        // onViewCreated reads.
        const val PAYMENT_CASH_CHARGE_UI_STATE_KEY =
            "payment_cash_charge_ui_state_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppResources.StyleResources.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.fragment_payment_cod_charges,
            container,
            false
        )
        binding.apply {
            // Binding observers follow the view lifecycle, so they stop when the view is destroyed
            // rather than when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key fall back to a default state, so the binding never
        // receives null.
        val uiState: PaymentCODChargesBottomSheetUiState =
            arguments?.getParcelable(PAYMENT_CASH_CHARGE_UI_STATE_KEY) ?: PaymentCODChargesBottomSheetUiState()
         binding.uiState=uiState
        binding.headerBinding.payText.text = uiState.buttonName
        // Applies the bindings at once, so the first frame already shows the state.
        binding.executePendingBindings()
        binding.closeIcon.setOnClickListener(this)
        binding.headerBinding.container.setOnClickListener(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Both registered views dismiss the sheet, so the clicked view is not checked.
     */
    override fun onClick(v: View?) {
        dismiss()
    }
}
