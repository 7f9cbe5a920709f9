/*
 * Shows the offer details of one cart item in a bottom sheet. The offer arrives serialized in the
 * arguments. onViewCreated either binds an OffersAdapter built from it or dismisses the sheet when
 * the offer is absent or has no offer details, so onCreateView must already have inflated the
 * binding.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter
import com.fsn.nds.databinding.CartAdapterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductOffersBottomSheet : BottomSheetDialogFragment() {

    /* --------------------------------------------------------------------- */
    /*  view‑binding                                                         */
    /* --------------------------------------------------------------------- */
    lateinit var binding: CartAdapterBinding

    /* --------------------------------------------------------------------- */
    /*  life‑cycle                                                           */
    /* --------------------------------------------------------------------- */
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Applies the BottomSheetDialog style. This must run in onCreate, before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inf: LayoutInflater,
        c: ViewGroup?,
        b: Bundle?,
    ): View? {
        // The binding is kept in the lateinit field and read again in onViewCreated, so it must be
        // assigned here first.
        binding = DataBindingUtil.inflate<CartAdapterBinding>(
            inf, R.layout.dialog_product_offers,
            c, false
        )
        return binding.root
    }

    /**
     * An argument of another Serializable type makes the cast throw ClassCastException, while a
     * missing argument yields null and leads to dismissal.
     */
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)

        /* 1️⃣  serializable passed via args → ONE CartItem2.OfferCommunication */
        val offer = arguments?.getSerializable(BUNDLE_OFFER)?.let { ser ->
            (ser as CartItem2.OfferCommunication)           // cast
                .takeIf { it.getAllOfferDetails().isNotEmpty() }  // sanity‑check
        }

        /* 2️⃣  either wire the adapter or close immediately */
        if (offer != null) {
            binding.setAdapter(OffersAdapter(offer, ViewCallbackLambda(this, 10)))
        } else {
            // dismissAllowingStateLoss commits the removal even if the fragment's state was
            // already saved, where dismiss() would throw IllegalStateException.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val BUNDLE_OFFER = "bundle_offer"
    }
}
