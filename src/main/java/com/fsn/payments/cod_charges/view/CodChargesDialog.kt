package com.fsn.payments.cod_charges.view

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.FragmentUpiOfferInfoBinding
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows a bottom sheet that weighs a UPI offer against cash-on-delivery charges: the amount to
 * pay, the struck-through COD fee, the discount, the grand total and the total savings. Its inputs
 * are mutable companion fields shared by every instance. Callers must set them before the view is
 * created, because onViewCreated reads them only once. onCreateView inflates the layout and wires
 * the offer button to dismiss. onViewCreated fills the text, requests the offer icon and hides any
 * row whose amount is zero or negative. The cross icon also dismisses through onClick.
 */
class CodChargesDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentUpiOfferInfoBinding
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        // These values persist between shows. Changing them after onViewCreated does not update a
        // sheet already on screen.
        var codCharge: Double = 0.0
        var offerPercent: Double = 0.0
        var offerDiscount: Double = 0.0
        var grandTotal: Double = 0.0
        var payAmount: Double = 0.0
        var offerTitle: String? = ""
        var iconUrl: String? = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            AppResources.StyleResources.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            AppResources.LayoutIds.fragment_upi_offer_info,
            container,
            false
        )
        // Binds the view that was already inflated instead of inflating through the binding class.
        binding = FragmentUpiOfferInfoBinding.bind(view).apply {
            this.offerButton.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivCross.setOnClickListener(this)
        val symbol = CommonUtils.formatCurrency(payAmount)
        binding.amount.text = symbol
        binding.titleUpiOffer.text = offerTitle ?: "UPI Offer"
        // toInt truncates the percentage, so 12.9 is shown as 12.
        val percentage = "${offerPercent.toInt()}"
        binding.percentage.text = percentage
        val fee = CommonUtils.formatCurrency(codCharge)
        binding.codFee.text =  fee
        // The fee is struck through because the savings line counts it as saved. ORing the flag
        // keeps the paint flags already set.
        binding.codFee.paintFlags = binding.codFee.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A minus sign is prepended to the formatted amount, so 50.0 shows as "-" followed by
        // formatCurrency(50.0).
        val discount = "-" + CommonUtils.formatCurrency(offerDiscount)
        binding.discount.text = discount
        val total = CommonUtils.formatCurrency(grandTotal)
        binding.grandTotlAmount.text =  total
        // Savings add the offer discount and the COD fee, so a discount of 30.0 and a fee of 40.0
        // format 70.0.
        val savings = CommonUtils.formatCurrency(offerDiscount + codCharge)
        binding.youAreSaving.text = getString(AppResources.StringResources.you_are_saving,savings)

        // The icon is requested only while a context is attached. A null iconUrl becomes an empty
        // string. If imageLoader is null, no request is made.
        context?.let { ctx ->
            val url = iconUrl ?: ""
            ImageProviderHolder.imageLoader?.loadWithPlaceholder(
                binding.upiOfferIcon,
                url,
                AppResources.DrawableResources.upi_icon,
                AppResources.DrawableResources.upi_icon,
            )
        }

        // A zero or negative charge hides the fee title, the percentage and the fee, while the
        // other rows stay.
        if (codCharge <= 0.0) {
            binding.cashOnDeliveryFeeTitle.visibility = View.GONE
            binding.percentage.visibility = View.GONE
            binding.codFee.visibility = View.GONE
        }
        // A zero or negative discount hides the discount amount and its title.
        if (offerDiscount <= 0.0) {
            binding.discount.visibility = View.GONE
            binding.upiOfferTitle.visibility = View.GONE
        }
    }

    /**
     * The cross icon is the only view registered here, so the clicked view is ignored.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

}
