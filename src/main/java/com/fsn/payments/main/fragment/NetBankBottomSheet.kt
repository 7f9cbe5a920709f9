/*
 * Lists net-banking options passed in arguments and keeps one selectedIndex, with each NetBank
 * carrying its own isSelected flag. setupDialog picks the starting bank, reports it through
 * onNetBankSelected and hands the list to the adapter. Taps on a row then move the selection
 * through the adapter's lambda. The Pay button dismisses the sheet and runs onPayClicked.
 * Callbacks must be assigned before setupDialog for the first selection to reach them.
 */
package com.fsn.payments.main.fragment

import android.app.Dialog
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.PayButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evleno.pg_facade.NetBank
import java.util.LinkedHashMap

class NetBankBottomSheet : BottomSheetDialogFragment() {
    val banksById = LinkedHashMap<Any, Any>()
    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }

    val netBanks by lazy {
        arguments?.getParcelableArrayList<NetBank>("net_bank_list") ?: emptyList()
    }
    val payButtonText by lazy {
        arguments?.getString("pay_button_text") ?: ""
    }
    /**
     * -1 means nothing chosen yet; setupDialog replaces it before the list is shown.
     */
    var selectedIndex = -1
    var onNetBankSelected: ((NetBank) -> Unit)? = {}
    var onPayClicked:(()->Unit)? = {}

    /**
     * Clears the old row's flag and redraws it, then flags, reports and redraws the tapped row.
     * Moving from 2 to 5 refreshes only rows 2 and 5.
     */
    val adapter: NetBankingAdapter = NetBankingAdapter{ _, position->
        if (selectedIndex != -1) {
            netBanks[selectedIndex].isSelected = false
            adapter.notifyItemChanged(selectedIndex)
        }
        selectedIndex = position
        netBanks[selectedIndex].isSelected = true
        onNetBankSelected?.invoke(netBanks[position])
        adapter.notifyItemChanged(selectedIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        onPayClicked = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        banksById.clear()
    }
    override fun onStart() {
        super.onStart()
        // 3 is the expanded sheet state
        (dialog as BottomSheetDialog).behavior.setState(3)
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    var binding: PayButtonBinding? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = layoutInflater.inflate(R.layout.layout_payment_net_bank_bottomsheet_dialog_v2, null, false)

        binding = PayButtonBinding.bind(view)
        dialog.setContentView(view)

        with(binding!!) {
            tvQuantityTitle.text=PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_choose_bank_pay)
            // The first bank already flagged isSelected wins; later flagged entries are not
            // cleared.
            for ((index, netBank) in netBanks.withIndex()) {
                if(netBank.isSelected){
                    selectedIndex = index
                    break
                }
            }
            // With no bank pre-selected, the first one is flagged and reported.
            if(selectedIndex == -1){
                selectedIndex = 0
                netBanks[selectedIndex].isSelected = true
                onNetBankSelected?.invoke(netBanks[selectedIndex])
            }
            else{
                onNetBankSelected?.invoke(netBanks[selectedIndex])
            }
            rvQuantityDialog.adapter = adapter
            adapter.submitList(netBanks)
            // dismiss runs before onPayClicked. onDestroy later sets onPayClicked to null, so the
            // call is skipped after that.
            buttonPay.setOnClickListener {
                dismiss()
                onPayClicked?.invoke()
            }

        }

    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
