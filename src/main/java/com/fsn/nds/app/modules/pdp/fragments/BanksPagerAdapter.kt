/*
 * Supplies one EmiTenureFragment page for each entry in banks and hands each page its bank list
 * through arguments. The owner fills banks and must call notifyDataSetChanged itself.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nds.app.modules.pdp.Banks

class BanksPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Each inner list is one page. EmiOptionsBottomSheetFragment puts credit card banks at index 0
     * and debit card banks at index 1.
     */
    val banks = arrayListOf<List<Banks>>()

    override fun createFragment(position: Int): Fragment {
        // A position past the end of the list yields an empty page rather than an exception.
        val itemBanksList = banks.getOrNull(position) ?: listOf()
        val bundle = Bundle().apply {
            // The list is copied into a new ArrayList because putParcelableArrayList requires that
            // type.
            putParcelableArrayList(EmiTenureFragment.BANKS_LIST, ArrayList(itemBanksList))
        }
        return EmiTenureFragment().apply {
            arguments = bundle
        }
    }

    override fun getItemCount(): Int = banks.size

}
