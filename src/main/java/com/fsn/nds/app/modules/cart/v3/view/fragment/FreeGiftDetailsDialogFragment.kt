package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.databinding.FreeGiftBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Details of a free product in the cart (its CartProduct as JSON under KEY_PRODUCT_ITEM), shown in
 * the free gift view of cart_fragment_free_gift_details_v3.
 */
class FreeGiftDetailsDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FreeGiftBindingBase>(
            inflater, R.layout.cart_fragment_free_gift_details_v3, container, false
        )
        return binding.root
    }

    companion object {
        const val KEY_PRODUCT_ITEM = "FreeItemDetailsDialogFragment.productItem"
    }
}
