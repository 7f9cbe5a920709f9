/*
 * Shows the first best offer in a two-text bottom sheet with a single button that dismisses it.
 * onCreate reads the parcelable BestPriceData from the arguments, and onViewCreated places the
 * offer's title in secondText and its description in firstText. If the data is missing or the list
 * is empty, firstOrNull yields null and both texts are cleared. The binding is assigned in
 * onCreateView, so it must not be used before that call.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.BestPriceData
import com.fsn.nds.databinding.ButtonTwoTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BestPriceOfferDialog : BottomSheetDialogFragment() {
    lateinit var binding: ButtonTwoTextBinding
    private var bestPriceData: BestPriceData? = null
    object Constants {
        const val BEST_PRICE_DATA = "BEST_PRICE_DATA"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        arguments?.run {
            if (containsKey(Constants.BEST_PRICE_DATA)) {
                bestPriceData = getParcelable(Constants.BEST_PRICE_DATA)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonTwoTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = bestPriceData?.bestOfferList?.firstOrNull()?.title
        binding.secondText.text = title
        val desc = bestPriceData?.bestOfferList?.firstOrNull()?.description
        binding.firstText.text = desc
        binding.button.setOnClickListener {
            dismiss()
        }
    }
}
