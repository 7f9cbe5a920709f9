package com.fsn.payments.expressCheckout.quickPay.presentation

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.fsn.nykaa.swatch.R as SwatchR
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.nykaa.swatch.infrastructure.extensions.show
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.getColorFromAttribute
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.firebase.IScreenRenderingTraceLogListener
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.PaymentEvent
import com.fsn.payments.expressCheckout.quickPay.data.CardType
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutHeader
import com.fsn.payments.expressCheckout.quickPay.data.ExpressShippingAddress
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.clearConstraint
import com.fsn.payments.infrastructure.util.extension.topToBottomOf
import com.fsn.payments.infrastructure.util.extension.updateMargin
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil
import org.json.JSONObject

@AndroidEntryPoint
class QuickPayFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * These labels become part of the recommended payment title.
         */
        private const val DEBIT_CARD = "Debit Card"
        private const val CREDIT_CARD = "Credit Card"
    }

    private var bestOfferAmount: Int = 0
    private var codAmountIfApplicable: Double = 0.0
    private var mBinding: ExpressCheckoutBaseBinding? = null
    /**
     * The flag is read once, when the fragment is created. Config changes after that do not affect
     * this instance.
     */
    private val isECUiRevampEnable = RemoteConfigHelper.isECUiRevampEnabled()
    /**
     * Each setFor* method overwrites this value. It stays empty until one of them has run.
     */
    private var currentPaymentMode: String = ""

    private fun setAddressView(
        expressCheckoutAddress: ExpressShippingAddress,
        expressCheckoutSubheadline: ExpressCheckoutHeader
    ) {
        mBinding?.apply {

            // Without a delivery time the EDD row stays as it is, and the divider is anchored
            // under priceText, which holds the address line here.
            val isSubtitleVisible = expressCheckoutSubheadline.deliveryTime.isNotEmpty()
            val disableBtnColor = DefaultColorPalette(requireContext()).context
                .getColorFromAttribute(SwatchR.attr.colorPrimaryBrand)
            subtitleText.setTextColor(disableBtnColor)
            subtitleText.setOnClickListener { handleAddressChangeClick(it) }

            if (isSubtitleVisible) {
                ivEddIcon.show()
                tvEdd.show()
                tvEdd.text = expressCheckoutSubheadline.deliveryTime
                ConstraintSet()
                dividerBelowAddress.topToBottomOf(ivEddIcon)
            } else {
                ConstraintSet()
                dividerBelowAddress.topToBottomOf(priceText)
                // The divider's top gap is 8dp with the revamp and 16dp without it.
                val margin =
                    if (isECUiRevampEnable) convertDpToPx(requireContext(), 8).toInt()
                    else convertDpToPx(requireContext(), 16).toInt()
                dividerBelowAddress.updateMargin(top = margin)
            }
            if (isECUiRevampEnable) {
                dividerBelowAddress.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.white100),
                )
            }
            val firstLineText = getString(
                R.string.address_first_line,
                expressCheckoutAddress.addressCity,
                expressCheckoutAddress.pinCode
            )
            addressFirstLine.text = firstLineText
            priceText.text = expressCheckoutAddress.addressLine
            setTitleSubtitleTextAppearance(addressFirstLine, priceText)
            addressFirstLine.setTextColor(
                DefaultColorPalette(requireContext()).context
                    .getColorFromAttribute(SwatchR.attr.colorTextPrimary)
            )
            priceText.setTextColor(DefaultColorPalette(requireContext()).getTextSecondaryColor())

            // Any address error disables the swipe CTA and stops its animation. The else branch
            // turns the animation back on but never calls setCtaEnabled(true).
            if (!expressCheckoutAddress.addressError.isNullOrEmpty()) {
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_express_delivery_error)
                )
                addressFirstLine.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange700))
                priceText.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange700))
                btnSwipeToPay.apply {
                    setCtaEnabled(false)
                    setAnimation(false)
                }
            } else {
                btnSwipeToPay.setAnimation(true)
                logoImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_ex_ch_address_new)
                )
            }
        }
    }

    /**
     * One listener is assigned on all three gateway instances, replacing any listener each of them
     * held before.
     */
    private fun setCallbackListenerInPgHandlers() {
        PayUPaymentManager.getInstance().alertListener = pgFacadeCallbackListener
        RazorPayPaymentHandler.getInstance().paymentCallback = pgFacadeCallbackListener
        CashFreeConfig.getInstance().paymentCallback = pgFacadeCallbackListener
    }

    private fun setChangeCtaColorIfConfigEnabled(tvTurnedOnOff: AppCompatTextView) {
        val disableBtnColor = DefaultColorPalette(requireContext()).context
            .getColorFromAttribute(SwatchR.attr.colorPrimaryBrand)
        tvTurnedOnOff.setTextColor(disableBtnColor)
    }

    private fun setCheckoutAmount(expressCheckoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {
            // The check truncates totalFinalAmount and adds the COD fee, but the shown amount
            // takes neither step. For total 499.5 and offer 100: 399 + 0 > 0, so ceil(399.5) = 400
            // is shown. For total 80 and offer 100 with no fee: -20, so the offer is ignored and
            // 80 is shown.
            if (
                (expressCheckoutAmount.totalFinalAmount.toInt() - bestOfferAmount) + codAmountIfApplicable > 0.0
            ) {
                setHeaderAmountAndSlideToPayAmount(
                    ceil(expressCheckoutAmount.totalFinalAmount - bestOfferAmount)
                )
            } else {
                setHeaderAmountAndSlideToPayAmount(ceil(expressCheckoutAmount.totalFinalAmount))
            }
            // These checks read the current visibility of walletImage and recommendedPaymentImage.
            // The outcome therefore depends on the setFor* calls that ran before this.
            val isBadgeVisible = walletImage.visibility == View.VISIBLE
            if (!isBadgeVisible) {
                dividerBelowWallet.hide()
            }
            if (isECUiRevampEnable) {
                recommendedPaymentBackground.show()
                if (recommendedPaymentImage.visibility != View.VISIBLE) {
                    dividerBelowWallet.hide()
                }
            }
            btnSwipeToPay.show()
        }
    }

    private fun setForCardRecommendation(card: RecommendedPaymentOption.Card) {
        mBinding?.apply {
         // The when has no else branch, so any new CardType value needs a label here or this stops
         // compiling.
         val paymentType = when (card.cardType) {
                CardType.CREDIT_CARD -> CREDIT_CARD
                CardType.DEBIT_CARD -> DEBIT_CARD
            }

            recommendedPaymentGroup.show()
            currentPaymentMode =
                listOfNotNull(card.cardName.takeIf { it.isNotEmpty() && it != "null" }, paymentType, card.cardNo.takeIf { it.isNotEmpty() && it != "null" }).joinToString(" ")
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentTitle.setTextAppearance(
                requireContext(),
                if (isECUiRevampEnable) R.style.titleSmall else R.style.subtitleMedium
            )
            context?.let {
                ImageProviderHolder.getImageLoader()?.load(
                    recommendedPaymentImage,
                    card.cardImageUrl,
                    R.drawable.ic_square_placeholder,
                    R.drawable.ic_square_placeholder
                )
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            // The offer is rounded up before formatting, so 49.2 is shown as 50.
            val isOfferApplied = card.bestOfferAppliedAmount > 0f
            if (isOfferApplied) {
                CommonUtils.formatCurrencyWithComma(ceil(card.bestOfferAppliedAmount))
                    .run {
                        setOfferView(this)
                    }
            } else {
                setNoOfferView()
            }
            val cvvRequired = card.cvvRequired
            if (!cvvRequired && RemoteConfigHelper.isCvvLessPaymentEnabled()) {
                tvRbiText.show()
                // The divider goes below the payment icon's barrier, or below the wallet barrier
                // when only the wallet shows. If neither icon is visible, its constraint is left
                // unchanged.
                if(recommendedPaymentImage.visibility == View.VISIBLE) {
                    dividerBelowTotalSaving.topToBottomOf(barrierBelowPaymentIcon)
                } else if(recommendedPaymentImage.visibility != View.VISIBLE && walletImage.visibility == View.VISIBLE){
                    dividerBelowTotalSaving.topToBottomOf(barrierBelowWalletIcon)
                }
                // A top gap of 50dp is used when the offer row is shown, 38dp when it is not.
                val margin = if(isOfferApplied) convertDpToPx(requireContext(),50).toInt() else convertDpToPx(requireContext(),38).toInt()
                dividerBelowTotalSaving.updateMargin(top = margin)
            } else {
                tvRbiText.hide()
                handleMarginAboveSavingsDivider(isOfferApplied)
            }
        }
    }

    private fun setForCashOnDelivery(data: RecommendedPaymentOption.CashOnDelivery) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            tvOfferAmount.hide()
            tvOfferText.hide()
            currentPaymentMode = getString(R.string.cash_on_delivery_text)
            recommendedPaymentTitle.text = currentPaymentMode
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            val dyanmicBtnColor = DefaultColorPalette(requireContext())
            recommendedPaymentSubTitle.setTextColor(dyanmicBtnColor.getTextSecondaryColor())
            recommendedPaymentImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if(isECUiRevampEnable) R.drawable.ic_ex_ch_cod_new else R.drawable.ic_ex_ch_cod)
            )
            recommendedPaymentImage.setPadding(0,0,0,0)
            // toInt() truncates, so a fee below 1 (such as 0.5) counts as no fee. In that case
            // codAmountIfApplicable is not assigned here and keeps its earlier value.
            if (data.additionalHandlingCharges.toInt() > 0) {
                // This is the only place codAmountIfApplicable is assigned, and setCheckoutAmount
                // reads it in its positive-total check.
                codAmountIfApplicable = data.additionalHandlingCharges
                recommendedPaymentSubTitle.show()
                recommendedPaymentSubTitle.text = getString(
                    R.string.amount_cod_fee_added,
                    CommonUtils.formatCurrencyWithComma(ceil(data.additionalHandlingCharges))
                )
                recommendedPaymentTitle.clearConstraint(ConstraintSet.BOTTOM)
            } else {
                // With no COD fee, the no-offer layout is applied, and the subtitle is not shown
                // here.
                setNoOfferView()
            }
            handleMarginAboveSavingsDivider(false)
        }
    }

    private fun setForEMI(data: RecommendedPaymentOption.EMI) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            recommendedPaymentImage.setImageResource(R.drawable.ic_emi)
            recommendedPaymentSubTitle.show()
            currentPaymentMode = getString(R.string.payment_method_emi)
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentSubTitle.text = getString(
                R.string.payment_nykaa_wallet_available_balance,
                data.availableBalance.toInt().toString()
            )
            tvOfferAmount.hide()
            tvOfferText.hide()
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(false)
        }
    }

    private fun handleAddressChangeClick(view: View) {
        PaymentsMixpanelTracker.track(GenericEvent("express_checkout_address_change", JSONObject()))
        // The flow trace starts before the ChangeAddress event is sent, and only when the config
        // flag is on.
        if (RemoteConfigHelper.isFlowTraceEnable()) {
            FirebaseLogger.startTrace(
                "ExpressCheckout",
                IScreenRenderingTraceLogListener.TraceType.FLOW,
                mapOf("AutoDismiss" to "No")
            )
        }
        sharedViewModel.sendEvent(PaymentEvent.ChangeAddress("ExpressCheckout"))
    }
}
