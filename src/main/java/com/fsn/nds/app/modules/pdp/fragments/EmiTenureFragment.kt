/*
 * Shows one card type's banks as an expandable list, with one group per bank, reading the banks
 * from the BANKS_LIST argument. populateAdapter rebuilds the adapter's group names and its
 * name-to-bank map from a list. It runs once at startup and again each time the shared no-cost
 * flag in ProductViewModel changes. A TenureGroupExpandListener that shares lastExpandedPosition
 * keeps at most one group open.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.modules.pdp.Banks
import com.fsn.nds.app.modules.pdp.adapter.EmiBanksAdapter
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.rateandreview.utils.extension.setVisible
import kotlin.jvm.internal.Ref

class EmiTenureFragment : Fragment(R.layout.fragment_emi_options_detail) {
    lateinit var banksList: ArrayList<Banks>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Boxed so the listener can update it; -1 means nothing has been expanded yet.
        val lastExpandedPosition = Ref.IntRef().apply { element = -1 }

        // If the arguments or the key are missing, the list is empty, which shows the error
        // layout.
        banksList = arguments?.getParcelableArrayList(BANKS_LIST) ?: arrayListOf()
        val productViewModel = activity?.let { ViewModelProviders.of(it).get(ProductViewModel::class.java) }
        val emiBanksAdapter = EmiBanksAdapter()

        requireView().findViewById<ExpandableListView>(ViewIds.elEmiTenure).setAdapter(emiBanksAdapter)
        populateAdapter(banksList, emiBanksAdapter)

        requireView().findViewById<View>(ViewIds.emi_error_layout).setVisible(banksList.isEmpty())

        requireView().findViewById<ExpandableListView>(ViewIds.elEmiTenure).setOnGroupExpandListener(
            TenureGroupExpandListener(lastExpandedPosition, this)
        )
        // LiveData delivers an already-set value as soon as this observer starts, so this can
        // immediately replace the first population. When the flag is true, the list is emptied and
        // the error layout shows the no-offers text. When it is false, the full bank list returns.
        productViewModel?.noCostEmiData?.observe(viewLifecycleOwner) { isNoCost: Boolean ->
            populateAdapter(
                if(!isNoCost) banksList else arrayListOf(),
                emiBanksAdapter
            )
            requireView().findViewById<View>(ViewIds.emi_error_layout).setVisible(isNoCost || banksList.isEmpty())
            requireView().findViewById<View>(ViewIds.emi_error_layout)
                .apply {
                    findViewById<AppCompatTextView>(ViewIds.text_no_offers_available).setText(R.string.no_offers_available)
                    findViewById<AppCompatTextView>(ViewIds.text_no_offers_available_content).setText(R.string.no_offers_available_content)
                }
        }
    }

    /**
     * Group order follows the input list, and a null list gives no groups.
     */
    fun populateAdapter(list: ArrayList<Banks>?, expandableListAdapter: EmiBanksAdapter) {
        val groupList = arrayListOf<String>().apply {
            list?.forEach {
                add(it.bankName)
            }
        }
        // A bank with a blank name gets a group but no map entry. When two banks share a name,
        // both groups appear but the map keeps only the later bank for that name.
        val hashMap = hashMapOf<String, Banks>().apply {
            list?.forEachIndexed { index, banks ->
                if (banks.bankName.isNotBlank()) {
                    put(banks.bankName, list[index] )
                }
            }
        }
        expandableListAdapter.apply {
            groups = groupList
            banksByGroup = hashMap
            // The adapter receives the fragment's current context on each call, which is null if
            // the fragment is detached.
            context = this@EmiTenureFragment.context
            notifyDataSetChanged()
        }
        // Redraws the rows already on screen after the data is swapped.
        requireView().findViewById<ExpandableListView>(ViewIds.elEmiTenure).invalidateViews()
    }

    override fun onResume() {
        super.onResume()
        // Gives the list focus each time the fragment resumes, for example when its pager page
        // becomes current again.
        requireView().findViewById<ExpandableListView>(ViewIds.elEmiTenure).requestFocus()
    }

    companion object {
        const val BANKS_LIST = "banksList"
    }
}
