package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.extensions.priceFormatter

class OfferDetailsSheet : OfferDetailsDialog() {

    internal object OfferSheetConstants {
        const val BOTTOM_SHEET_ID = 0
    }

    internal lateinit var actionListener: PdpDialogListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = binding.b.layoutParams
        // Falls back to 590dp only when there are no arguments; a bundle without the key gives 0.
        params.height =
            arguments?.getInt("bundle_height") ?: AppUtils.dpToPx(590)
        binding.b.layoutParams = params

        val layoutParams = binding.d.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = AppUtils.dpToPx(16)
        layoutParams.horizontalBias = 0f
        binding.d.layoutParams = layoutParams

        binding.e.visibility = View.VISIBLE

        binding.i.gravity = Gravity.START
        binding.h.gravity = Gravity.START

        binding.c.setImageResource(R.drawable.ic_back_thick)
        // This index makes the listener request height 0. The back text below uses the next index,
        // so it passes the current root height instead.
        binding.c.setOnClickListener(
            OfferSheetClickListener(this, OfferSheetConstants.BOTTOM_SHEET_ID)
        )

        binding.i.setTextAppearance(R.style.App_titleSmall)
        binding.a.text = getString(R.string.back)
        binding.a.setOnClickListener(
            OfferSheetClickListener(this, OfferSheetConstants.BOTTOM_SHEET_ID + 1)
        )

        arguments?.let {
            // getDouble gives 0.0 when the key is absent, so the label then shows a zero saving.
            val mrp = it.getDouble("offer_discount")

            binding.f.text = String.format(
                getString(R.string.save_rs),
                mrp.priceFormatter()
            )
        }
    }

}
