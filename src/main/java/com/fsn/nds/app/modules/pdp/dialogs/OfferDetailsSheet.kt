/*
 * Adapts the offer details dialog for use inside the best-price sheet. The coordinator takes the
 * height passed in the arguments, the layout is left-aligned with a back icon, and the header
 * shows the discount formatted with save_rs. Both the back icon and the bottom button call back
 * into the host through OfferSheetClickListener.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.extensions.formatDoubleAmount

class OfferDetailsSheet : OfferDetailsDialog() {

    internal object OfferSheetConstants {
        const val BOTTOM_SHEET_ID = 0
    }

    internal lateinit var actionListener: PdpDialogListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = binding.coordinatorLayout.layoutParams
        // getInt yields 0 when arguments exist without bundle_height; 590dp is used only when
        // there are no arguments at all.
        params.height =
            arguments?.getInt("bundle_height") ?: AppUtils.dpToPx(590)
        binding.coordinatorLayout.layoutParams = params

        val layoutParams = binding.imgOffer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = AppUtils.dpToPx(16)
        layoutParams.horizontalBias = 0f
        binding.imgOffer.layoutParams = layoutParams

        binding.offerHeaderGrp.visibility = View.VISIBLE

        binding.txtTitle.gravity = Gravity.START
        binding.txtDescription.gravity = Gravity.START

        binding.imgClose.setImageResource(R.drawable.ic_back_thick)
        binding.imgClose.setOnClickListener(
            OfferSheetClickListener(this, OfferSheetConstants.BOTTOM_SHEET_ID)
        )

        binding.txtTitle.setTextAppearance(R.style.App_titleSmall)
        binding.btnClose.text = getString(R.string.back)
        // Index 1 passes the sheet's current root height back to the host, while the icon's index
        // 0 passes 0.
        binding.btnClose.setOnClickListener(
            OfferSheetClickListener(this, OfferSheetConstants.BOTTOM_SHEET_ID + 1)
        )

        arguments?.let {
            // A missing offer_discount reads as 0.0, so the header then shows a zero amount.
            val mrp = it.getDouble("offer_discount")

            binding.tvHeader.text = String.format(
                getString(R.string.save_rs),
                mrp.formatDoubleAmount()
            )
        }
    }

}
