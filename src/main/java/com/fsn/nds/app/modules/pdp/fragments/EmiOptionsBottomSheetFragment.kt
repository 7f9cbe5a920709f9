/*
 * Builds the EMI options sheet from the EMI response held in the activity-scoped ProductViewModel.
 * onViewCreated sorts each bank entry into a credit or debit list and splits its plans into
 * no-cost and standard ones. It then hands the two lists to BanksPagerAdapter as two tabbed pages.
 * The no-cost switch writes into the same view model, which the EmiTenureFragment pages observe,
 * and dismissing the sheet resets that value to false. The dialog reference is captured in
 * onCreateDialog and used in onStart to expand the sheet, so that order is required.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.modules.pdp.Banks
import com.fsn.nds.app.modules.pdp.Emi
import com.fsn.nds.app.modules.pdp.EmiModel
import com.fsn.nds.app.modules.pdp.PaymentBankUtils
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.widgets.Switch
import com.fsn.nds.infrastructure.api.response.EmiResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EmiOptionsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog, which the framework calls before onStart reads it.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Null when the fragment has no activity at onViewCreated. In that case the switch and the
     * reset on dismiss do nothing.
     */
    var productViewModel: ProductViewModel? = null
    var noCostEmiSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_emi_options_bottom_sheet, container, false)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the shared no-cost flag so that a later EMI sheet starts with the flag false.
        productViewModel?.setNoCostEmiData(false)
    }

    override fun onStart() {
        super.onStart()
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bankPagerAdapter = BanksPagerAdapter(this)
        productViewModel = activity?.let { ViewModelProviders.of(it).get(ProductViewModel::class.java) }
        // When no response has been loaded, an empty one is used, which leaves both pages empty
        // with their error views showing.
        val emiResponse = productViewModel?.emiResponse?.value ?: EmiResponse(arrayListOf())
        val creditCardBanks = mutableListOf<Banks>()
        val debitCardBanks = mutableListOf<Banks>()
        // Starts as a list that no page shows. Entries of an unrecognised card type that come
        // before any credit or debit entry land here and are never displayed.
        var banks: MutableList<Banks> = mutableListOf()

        emiResponse.emiInfoForAmountDTOList.forEach { dtoItem ->
            run {
                // Entries of any other card type go to the list chosen last
                banks = when (dtoItem.cardType) {
                    PaymentBankUtils.CardType2.CREDITCARD.card -> creditCardBanks
                    PaymentBankUtils.CardType2.DEBITCARD.card -> debitCardBanks
                    else -> banks
                }

                // Plans keep their response order within each group. For example, plans of 3, 6
                // and 9 months where only the 3-month plan is flagged no-cost give noCostEmis [3]
                // and standardEmis [6, 9].
                val standardEmis = mutableListOf<Emi>()
                val noCostEmis = mutableListOf<Emi>()
                dtoItem.emiInfoByCodeList.forEach { itemDTO ->
                    run {
                        val emiModel = Emi(
                            itemDTO.emiValue,
                            itemDTO.emiBankInterest,
                            itemDTO.emiInterestPaid,
                            itemDTO.totalAmountWithInterest,
                            itemDTO.tenureInMonths
                        )
                        if (itemDTO.isNoCostEmi) {
                            noCostEmis.add(emiModel)
                        } else {
                            standardEmis.add(emiModel)
                        }
                    }
                }
                val bank = Banks(
                    dtoItem.bankName, dtoItem.bankCode,
                    dtoItem.emiInfoByCodeList.getOrNull(0)?.bankCharge ?: "", noCostEmis,
                    standardEmis
                )
                banks.add(bank)
            }
        }

        // List order fixes page order: credit cards on page 0 and debit cards on page 1, matching
        // the tab icons set below.
        val emiModel = EmiModel(listOf(creditCardBanks, debitCardBanks))
        view.findViewById<ViewPager2>(ViewIds.vpEmi).adapter = bankPagerAdapter
        view.findViewById<TabLayout>(ViewIds.tabCardOptions).tabMode = TabLayout.MODE_FIXED
        val cardList = emiModel.cardsList
        val localBankList = bankPagerAdapter.banks
        // The adapter's list is replaced in place and then notified, because the adapter exposes
        // it only as a read-only property.
        localBankList.clear()
        localBankList.addAll(cardList)
        bankPagerAdapter.notifyDataSetChanged()

        // The mediator creates one tab per adapter item, which gives exactly two tabs here.
        // Positions other than 0 and 1 would get no icon.
        TabLayoutMediator(
            view.findViewById(ViewIds.tabCardOptions),
            view.findViewById(ViewIds.vpEmi)
        ) { tab: TabLayout.Tab, position: Int ->
            when {
                position == 0 -> tab.setIcon(R.drawable.ic_credit_card_outlined)
                position == 1 -> tab.setIcon(R.drawable.debit_card_black)
            }
        }.attach()

        // The switch only writes to the view model; each EmiTenureFragment page observes
        // noCostEmiData and redraws itself.
        view.findViewById<Switch>(ViewIds.switch_no_cost_emi).setOnCheckedChangeListener { _, isChecked -> productViewModel?.setNoCostEmiData(isChecked) }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        this.dialog = dialog as BottomSheetDialog
        return this.dialog
    }
}
