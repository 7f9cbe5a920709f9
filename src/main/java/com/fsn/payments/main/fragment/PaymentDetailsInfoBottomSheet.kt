/*
 * A bottom sheet that shows a price breakdown from its arguments. It has an optional heading and
 * description, a discount-title row, a total-discount row and a list of PriceItem entries. The
 * close icon and the "Got it" button both just dismiss it. onCreateView checks that every required
 * view exists and builds a nullable binding, onViewCreated fills each part from its argument key,
 * and onDestroy clears the binding. Any part whose argument is missing or empty is hidden or left
 * unset rather than failing.
 */
package com.fsn.payments.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fsn.nykaa.swatch.SwatchRegistry
import com.fsn.nykaa.swatch.infrastructure.FontStyleProvider.FontStyle2
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.PaymentDetailsInfoBottomSheetBinding
import com.fsn.payments.databinding.PaymentItemBinding
import com.fsn.payments.infrastructure.util.PriceItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentDetailsInfoBottomSheet : BottomSheetDialogFragment() {
    /**
     * Bundle keys read in onViewCreated and setPaymentDetails. LIST_ITEMS holds an ArrayList of
     * PriceItem, the two discount keys each hold a single PriceItem, and the header and
     * description keys hold strings.
     */
    companion object {
        private const val LIST_ITEMS = "list_items"
        private const val HEADER_TEXT_KEY = "header_key"
        private const val DESCRIPTION_TEXT_KEY = "description_key"
        private const val DISCOUNT_TITLE_KEY = "discount_title_key"
        private const val TOTAL_DISCOUNT_VALUE_KEY = "total_discount_value_key"
    }

    /**
     * Nullable so it can be released in onDestroy. Most reads go through ?., so they quietly do
     * nothing once it is null.
     */
    private var binding: PaymentDetailsInfoBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the custom theme is skipped, and the dialog keeps the default style.
        if (arguments == null) return
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.payments_info_bottomsheet, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = R.id.close
        val closeIcon = ViewBindings.findChildViewById<ImageView>(root, missingViewId)
        if (closeIcon != null) {
            missingViewId = R.id.discountTitle
            val discountTitleView = ViewBindings.findChildViewById<View>(root, missingViewId)
            if (discountTitleView != null) {
                val discountTitle = PaymentItemBinding.bind(discountTitleView)
                missingViewId = R.id.primaryCta
                val primaryCta = ViewBindings.findChildViewById<Button>(root, missingViewId)
                if (primaryCta != null) {
                    missingViewId = R.id.rvPriceItems
                    val rvPriceItems = ViewBindings.findChildViewById<RecyclerView>(root, missingViewId)
                    if (rvPriceItems != null) {
                        missingViewId = R.id.totalDiscount
                        val totalDiscountView = ViewBindings.findChildViewById<View>(root, missingViewId)
                        if (totalDiscountView != null) {
                            val totalDiscount = PaymentItemBinding.bind(totalDiscountView)
                            missingViewId = R.id.tvInfoErrorHeading
                            val tvInfoErrorHeading =
                                ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId)
                            if (tvInfoErrorHeading != null) {
                                missingViewId = R.id.tvInfoErrorHeadingDescription
                                val tvInfoErrorHeadingDescription =
                                    ViewBindings.findChildViewById<AppCompatTextView>(root, missingViewId)
                                if (tvInfoErrorHeadingDescription != null) {
                                    // The layout root must be a ConstraintLayout; any other type
                                    // throws ClassCastException.
                                    val layout = root as ConstraintLayout
                                    binding = PaymentDetailsInfoBottomSheetBinding(
                                        layout,
                                        closeIcon,
                                        discountTitle,
                                        primaryCta,
                                        rvPriceItems,
                                        totalDiscount,
                                        tvInfoErrorHeading,
                                        tvInfoErrorHeadingDescription
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(missingViewId))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the fragment is destroyed; onDestroyView below leaves the binding in
        // place.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Neither button reports anything to a caller; both only close the sheet.
        binding?.apply {
            closeIcon.setOnClickListener { dismiss() }
            primaryCta.setOnClickListener { dismiss() }
        }

        // Header Text
        arguments?.getString(HEADER_TEXT_KEY).also { headerText ->
            if (headerText.isNullOrEmpty()) {
                // A null or empty heading hides the view. Otherwise the text from the arguments
                // replaces the layout text.
                binding?.tvInfoErrorHeading?.visibility = View.GONE
            } else {
                binding?.tvInfoErrorHeading?.text = headerText
            }
        }
        // Description Text
        arguments?.getString(DESCRIPTION_TEXT_KEY).also { descriptionText ->
            if (descriptionText.isNullOrEmpty()) {
                binding?.tvInfoErrorHeadingDescription?.visibility = View.GONE
            } else {
                binding?.tvInfoErrorHeadingDescription?.text = descriptionText
            }
        }
        // Got it
        binding?.primaryCta?.text =
            PaymentLanguageHelper.getStringFromResourceValue("Got it")

        // Discount Title and Amount Text

        setDiscountTitleAndAmountText(
            binding?.discountTitle, arguments?.getParcelable<PriceItem>(
                DISCOUNT_TITLE_KEY
            )
        )
        // Total Discount Amount
        setDiscountTitleAndAmountText(
            binding?.totalDiscount, arguments?.getParcelable<PriceItem>(
                TOTAL_DISCOUNT_VALUE_KEY
            )
        )
        // Payment Details
        setPaymentDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun setDiscountTitleAndAmountText(
        layoutNewCartPaymentRowView: PaymentItemBinding?,
        priceItem: PriceItem?
    ) {

        // A style resource id from the swatch registry. It is 0 when there is no context, registry
        // or provider, in which case the layout's own text appearance is kept.
        val swatchAppearance = context?.let {
            SwatchRegistry.instance?.provider?.getTextAppearance(
                it,
                FontStyle2.TitleXSmall
            )
        } ?: 0

       // Returns before any styling, so a hidden row keeps whatever text it had.
       priceItem ?: run {
           layoutNewCartPaymentRowView?.contentLayout?.visibility = View.GONE
           return
       }

        layoutNewCartPaymentRowView?.contentLayout?.visibility = View.VISIBLE

        // The appearance is applied before setColor, so the colours set next override any text
        // colour the appearance carries.
        if (swatchAppearance != 0) {
            applySwatchStyle(layoutNewCartPaymentRowView?.titleText, swatchAppearance)
            applySwatchStyle(layoutNewCartPaymentRowView?.priceText, swatchAppearance)
        }

        // The title gets the common title colour and the price gets the discount colour.
        setColor(layoutNewCartPaymentRowView?.titleText, isCommonTitleColor = true)
        setColor(layoutNewCartPaymentRowView?.priceText, isCommonTitleColor = false)

        layoutNewCartPaymentRowView?.titleText?.text = priceItem.description
        layoutNewCartPaymentRowView?.priceText?.text = priceItem.getFormattedValue()
        // The help icon and the struck-through amount are always hidden in this sheet, whatever
        // the PriceItem holds.
        layoutNewCartPaymentRowView?.shippingHelpIcon?.visibility = View.GONE
        layoutNewCartPaymentRowView?.amountStrike?.visibility = View.GONE

    }

    private fun setPaymentDetails() {
        // The !! throws NullPointerException if the binding was already cleared. It is only called
        // from onViewCreated, after onCreateView has set the binding.
        val rvPriceItem = binding?.rvPriceItems!!
        // With no list, or an empty one, the RecyclerView gets neither a layout manager nor an
        // adapter and shows nothing.
        val list = arguments?.getParcelableArrayList<PriceItem>(LIST_ITEMS) ?: return
        if (list.isEmpty()) return
        val adapter = PriceSummaryAdapter(list, requireContext())
        rvPriceItem.setHasFixedSize(true)
        rvPriceItem.layoutManager = LinearLayoutManager(requireContext())
        rvPriceItem.adapter = adapter
    }


    private fun setColor(textView: TextView?, isCommonTitleColor: Boolean) {
        // Uses the theme-less getColor. It yields null when the fragment has no context, and then
        // the text colour is left unchanged.
        val finalColor =
            context?.resources?.getColor(if (isCommonTitleColor) R.color.paymentColorCommonTitles else R.color.paymentColorDiscountText)
        if (finalColor != null) {
            textView?.setTextColor(finalColor)
        }
    }

    private fun applySwatchStyle(textView: TextView?, swatchStyle: Int) {
        if (textView != null) {
            textView.setTextAppearance(context, swatchStyle)
        }
    }
}
