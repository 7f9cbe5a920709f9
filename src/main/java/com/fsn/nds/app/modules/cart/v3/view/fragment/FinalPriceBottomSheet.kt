/*
 * Builds the body of a bottom sheet that lists price breakup rows. createContent inflates a layout
 * holding a RecyclerView, fills a PriceBreakupAdapter from the fragment arguments under
 * KEY_ITEM_LIST, and returns the root for the base class to frame.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartFinalPriceState
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupAdapter
import com.fsn.nds.databinding.RecyclerBinding

/**
 * "Product Price" sheet of a cart item: the rows of its final price breakup ("item_list_key", a
 * list of CartFinalPriceState), in the frame of BaseBottomSheetDialogFragment.
 */
class FinalPriceBottomSheet : BaseBottomSheetDialogFragment() {

    override fun createContent(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = DataBindingUtil.inflate<RecyclerBinding>(
            inflater, R.layout.final_price_bttomsheet_content_layout, container, false
        )
        val adapter = PriceBreakupAdapter()
        // If the arguments or the key are missing, the adapter gets an empty list, so the sheet
        // shows no rows instead of failing.
        adapter.items = arguments?.getParcelableArrayList<CartFinalPriceState>(KEY_ITEM_LIST) ?: mutableListOf()
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    companion object {
        /**
         * The code that opens the sheet must store its list under this same key.
         */
        const val KEY_ITEM_LIST = "item_list_key"
    }
}
