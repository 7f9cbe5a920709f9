package com.fsn.payments.expressCheckout.quickPay.presentation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.fsn.nykaa.swatch.SwatchResources
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.nykaa.swatch.infrastructure.extensions.show
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.nykaa.swatch.infrastructure.utils.ThemeAttributes
import com.fsn.payments.AppResources
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutHeader
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.bottomToBottomOf
import com.fsn.payments.infrastructure.util.extension.clearConstraint
import com.fsn.payments.infrastructure.util.extension.topToBottomOf
import com.fsn.payments.infrastructure.util.extension.updateMargin
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import dagger.hilt.android.AndroidEntryPoint
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding

@AndroidEntryPoint
class QuickPayFragment : Hilt_QuickPayFragment() {

    /**
     * Every view update goes through mBinding?.apply, so the updates do nothing while the binding
     * is null.
     */
    private var mBinding: ExpressCheckoutBaseBinding? = null
    private var codAmountIfApplicable = 0.0
    private var bestOfferAmount = 0

    /**
     * Starts empty. The UPI branch falls back to this value, so it can keep a label from an
     * earlier payment option.
     */
    private var currentPaymentMode = ""
    /**
     * Read once when the fragment instance is created, so a change to the config only takes effect
     * for a new fragment.
     */
    private val isECUiRevampEnable = ProjectConfiguration.getInstance().showRevampedExpressCheckoutUI()

    private fun setForNetBanking(data: RecommendedPaymentOption.NetBanking) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            val bankImage = CommonUtils.getImageCode(data.bankCode)
            // getImageCode returns 0 when there is no image for the bank code, so the generic bank
            // placeholder is shown instead.
            if (bankImage != 0) {
                recommendedPaymentImage.setImageResource(bankImage)
            } else {
                recommendedPaymentImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), AppResources.DrawableRes.ic_bank_placeholder))
            }
            currentPaymentMode = getString(AppResources.StringRes.bank_name_net_banking, data.bankName)
            recommendedPaymentTitle.text = currentPaymentMode
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = "Recommended method"
            // An offer counts only when the amount is strictly positive. It is rounded up before
            // formatting, so 49.2 is shown as 50.
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                // This must run after recommendedPaymentSubTitle.show(), because both the offer
                // and no-offer views hide the subtitle again.
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    private fun setForUPI(data: RecommendedPaymentOption.Upi) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            context?.let {
                ImageProviderHolder.getImageProvider()?.loadUrl(
                    recommendedPaymentImage,
                    data.upiImageUrl,
                    AppResources.DrawableRes.ic_square_placeholder,
                    AppResources.DrawableRes.ic_square_placeholder
                )
            }
            // Label priority: "name: id" when both are present, then the id alone, then the name
            // alone.
            val upiString = when {
                data.upiID?.isNotEmpty() == true && data.upiName.isNotEmpty() -> {
                    "${data.upiName}: ${data.upiID}"
                }
                data.upiID?.isNotEmpty() == true -> {
                    data.upiID
                }
                data.upiName.isNotEmpty() -> {
                    data.upiName
                }
                // Keep the previous payment mode when neither the UPI id nor the name is present
                else -> currentPaymentMode
            }
            currentPaymentMode = upiString
            recommendedPaymentTitle.text = data.upiID
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = data.upiID
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    private fun setForUPIIntent(data: RecommendedPaymentOption.UpiIntent) {
        mBinding?.apply {
            recommendedPaymentGroup.show()
            context?.let {
                ImageProviderHolder.getImageProvider()?.loadUrl(recommendedPaymentImage,
                    data.upiImageUrl,
                    AppResources.DrawableRes.ic_square_placeholder,
                    AppResources.DrawableRes.ic_square_placeholder
                )
            }
            currentPaymentMode = data.vpaName
            recommendedPaymentTitle.text = data.vpaName
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = "Recommended method"
            setChangeCtaColorIfConfigEnabled(changeRecommendedPayment)
            val isOfferApplied = data.bestOfferAppliedAmount > 0.0
            if (isOfferApplied) {
                val formattedAmount =
                    CommonUtils.formatCurrencyWithComma(Math.ceil(data.bestOfferAppliedAmount))
                setOfferView(formattedAmount)
            } else {
                setNoOfferView()
            }
            handleMarginAboveSavingsDivider(isOfferApplied)
        }
    }

    private fun setForWallet(data: RecommendedPaymentOption.Wallet) {
        mBinding?.apply {
            recommendedPaymentImage.setImageResource(data.walletImage)
            currentPaymentMode = data.walletName
            recommendedPaymentTitle.text = data.walletName
            recommendedPaymentSubTitle.show()
            recommendedPaymentSubTitle.text = getString(
                AppResources.StringRes.payment_nykaa_wallet_available_balance,
                data.availableBalance.toInt().toString()
            )
            tvOfferAmount.hide()
            tvOfferText.hide()
            handleMarginAboveSavingsDivider(false)
            setChangeCtaColorIfConfigEnabled(changeWalletPayment)
        }
    }

    private fun setHeader(header: ExpressCheckoutHeader, expressCheckoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {

            // The check truncates the total with toInt, but the shown amount is rounded up.
            // Example: total 499.5, best offer 100, COD 49 gives a check of 448 > 0 and a shown
            // amount of ceil(448.5) = 449. When the result is not positive, the plain total is
            // shown instead.
            if (expressCheckoutAmount.totalFinalAmount.toInt() - bestOfferAmount + codAmountIfApplicable > 0) {
                textQuickPay.text = getString(
                    if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount,
                    CommonUtils.formatCurrencyWithComma(Math.ceil(expressCheckoutAmount.totalFinalAmount - bestOfferAmount + codAmountIfApplicable))
                )
            } else {
                textQuickPay.text = getString(
                    if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount,
                    CommonUtils.formatCurrencyWithComma(Math.ceil(expressCheckoutAmount.totalFinalAmount))
                )
            }

            // Only a positive offer from the recommended option is added. A zero or negative value
            // adds nothing to the savings.
            val totalSavingsBestOffer =
                (expressCheckoutAmount.totalSavings ?: 0.0) + (if (getRecommendedPaymentOptionPaymentOffer() > 0) getRecommendedPaymentOptionPaymentOffer() else 0.0)

            val totalSavingText = CommonUtils.formatCurrencyWithComma(
                Math.ceil(
                    totalSavingsBestOffer
                )
            )
            val formattedText = getString(
                AppResources.StringRes.ec_total_savings_amount,
                totalSavingText
            )
            val spannableBestOfferMessage = SpannableString(formattedText)
            // The colour span covers only the last totalSavingText.length characters. This only
            // works if the string resource ends with the amount. If the amount moves inside the
            // text, the colour lands on other characters.
            spannableBestOfferMessage.setSpan(
                ForegroundColorSpan(
                    ThemeAttributes.getColorFromAttribute(
                        DefaultColorPalette(requireContext()).context,
                        SwatchResources.AttrResources.colorPositivePrimary
                    )
                ),
                spannableBestOfferMessage.length - totalSavingText.length,
                spannableBestOfferMessage.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val style = if (isECUiRevampEnable) AppResources.StyleResources.bodySmall else AppResources.StyleResources.bodyMedium
            // Set the style using setTextAppearance
            itemsTxt.setTextAppearance(requireContext(), style)
            itemsTxt.setTextColor(DefaultColorPalette(requireContext()).getTextSecondaryColor())

            // Visibility depends only on totalSavings, not on the offer-inclusive total, so
            // savings coming only from an offer are hidden.
            if ((expressCheckoutAmount.totalSavings ?: 0.0) > 0.0) {
                itemsTxt.text = spannableBestOfferMessage
            } else {
                // Once the savings line is gone, the address image is re-anchored under the header
                // amount with a 28dp gap.
                itemsTxt.hide()
                // Constrain the address image below the header amount if the savings text is hidden
                addressImage.topToBottomOf(textQuickPay)
                val marginInDp = 28
                val marginInPx = convertDpToPx(requireContext(), marginInDp).toInt()
                addressImage.updateMargin(top = marginInPx)
            }

        }
    }

    private fun setHeaderAmountAndSlideToPayAmount(
        amount: Double
    ) {
        // The COD amount is added only when it is positive. Unlike in setHeader, the total here is
        // formatted without rounding up.
        var finalAmount = amount
        if(codAmountIfApplicable > 0.0) {
            finalAmount = amount + codAmountIfApplicable
        }

        mBinding?.apply {
            // Check Remote Config
            val isTapButtonEnabled = RemoteConfigHelper.getExpressCheckoutTapCtaConfig()
            // Get references to both components
            val tapToPayButton = btnTapToPay
            val swipeButton = btnSwipeToPay

            // Exactly one of the two pay buttons is visible, chosen by remote config. Both show
            // the same finalAmount.
            if (isTapButtonEnabled) {
                // Show Tap to Pay button, hide swipe button
                val textToShow = getString(AppResources.StringRes.ec_pay_amount, CommonUtils.formatCurrencyWithComma(
                    finalAmount))
                swipeButton.hide()
                tapToPayButton.show()
                mBinding?.btnTapToPay?.text = textToShow
            } else {
                // Show swipe button, hide Tap to Pay button
                val textToShow = getString(
                    AppResources.StringRes.slide_to_pay_amount,
                    CommonUtils.formatCurrencyWithComma(
                        finalAmount
                    )
                )
                swipeButton.show()
                tapToPayButton.hide()

                // Update swipe button text
                mBinding?.btnSwipeToPay?.setButtonText(textToShow)
            }
        }

        //Update header amount text
        val textToShow = getString(if (isECUiRevampEnable) AppResources.StringRes.ec_complete_pay_amount else AppResources.StringRes.ec_pay_amount, CommonUtils.formatCurrencyWithComma(finalAmount))
        mBinding?.textQuickPay?.text = textToShow

    }

    private fun setNoOfferView() {
        mBinding?.apply {
            tvOfferAmount.hide()
            tvOfferText.hide()
            recommendedPaymentSubTitle.hide()
            // With the subtitle and offer texts hidden, the title's bottom is pinned to the image
            // so it lines up with the image.
            recommendedPaymentTitle.bottomToBottomOf(recommendedPaymentImage)
        }
    }

    private fun setOfferView(amount: String) {
        mBinding?.apply {
            recommendedPaymentSubTitle.hide()
            tvOfferAmount.show()
            tvOfferAmount.text = getString(if (isECUiRevampEnable) AppResources.StringRes.amount_off_applied else AppResources.StringRes.amount_off, amount)
            // The extra offer text appears only in the older UI. The revamped UI uses the
            // "applied" string alone.
            if(!isECUiRevampEnable) tvOfferText.show()
            // The bottom constraint is removed so the title no longer stretches to the image
            // bottom and leaves room for the offer amount.
            recommendedPaymentTitle.clearConstraint(ConstraintSet.BOTTOM)
        }
    }

    /**
     * Gives all three payment gateway singletons a reference to this fragment, then helper data,
     * then callback listeners.
     */
    private fun setPgDependencies() {
        setFragmentInPgHandlers()
        setHelperDataInPgHandlers()
        setCallbackListenerInPgHandlers()
    }

    private fun setFragmentInPgHandlers() {
        PayUPaymentManager.getInstance().fragment = this
        RazorPayPaymentHandler.getInstance().fragment = this
        CashFreeConfig.getInstance().fragment = this
    }

    private fun setHelperDataInPgHandlers() {
        // getPgHelperData is called once per handler, so each handler receives the result of its
        // own call.
        PayUPaymentManager.getInstance().sdkConfig = getPgHelperData()
        RazorPayPaymentHandler.getInstance().paymentConfig = getPgHelperData()
        CashFreeConfig.getInstance().helperData = getPgHelperData()
    }
}
