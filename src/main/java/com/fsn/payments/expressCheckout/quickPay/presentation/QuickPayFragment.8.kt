package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.nykaa.swatch.infrastructure.extensions.show
import com.fsn.nykaa.swatch.infrastructure.provider.DefaultColorPalette
import com.fsn.payments.R
import com.fsn.payments.databinding.ExpressCheckoutBaseBinding
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutWallet
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.clearConstraint
import com.fsn.payments.infrastructure.util.extension.topToBottomOf
import com.fsn.payments.infrastructure.util.extension.updateMargin
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil

@AndroidEntryPoint
class QuickPayFragment: BaseFragment() {

    /**
     * This is fixed at false, so every revamp-only branch in this class is skipped.
     */
    private val isECUiRevampEnable : Boolean = false
    private var codAmountIfApplicable = 0.0
    private var bestOfferAmount = 0
    private var expressResponse: QuickPayData? = null
    private var mBinding: ExpressCheckoutBaseBinding? = null

    private fun setRecommendedPaymentOptions(data: RecommendedPaymentOption?) {
        // Reset first so COD, EMI or no option never keep the previous option's offer amount.
        codAmountIfApplicable = 0.0
        bestOfferAmount = 0
        mBinding?.apply {
            when (data) {
                is RecommendedPaymentOption.Card -> {
                    // toInt() truncates, so an offer of 49.75 is stored as 49.
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForCardRecommendation(data)
                }
                is RecommendedPaymentOption.CashOnDelivery -> {
                    setForCashOnDelivery(data)
                }
                is RecommendedPaymentOption.EMI -> {
                    setForEMI(data)
                }
                is RecommendedPaymentOption.Upi -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForUPI(data)
                }
                is RecommendedPaymentOption.UpiIntent -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForUPIIntent(data)
                }
                is RecommendedPaymentOption.Wallet -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForWallet(data)
                }
                is RecommendedPaymentOption.NetBanking -> {
                    bestOfferAmount = data.bestOfferAppliedAmount.toInt()
                    setForNetBanking(data)
                }
                else -> {
                    recommendedPaymentGroup.hide()
                    recommendedPaymentTag.hide()
                    recommendedPaymentBackground.hide()
                }
            }
            changeRecommendedPayment.setOnClickListener {
                openOldPaymentFlow()
            }
            changeWalletPayment.setOnClickListener {
                openOldPaymentFlow()
            }

            // RBI text is kept only for card recommendations.
            if (data !is RecommendedPaymentOption.Card && tvRbiText.isVisible) {
                tvRbiText.hide()
            }
            // COD is left with whatever padding its own setup applied. Every other case gets 4 dp
            // when the revamp is on and 6 dp otherwise.
            if (data !is RecommendedPaymentOption.CashOnDelivery) {
                val padding = if (isECUiRevampEnable) {
                    convertDpToPx(requireContext(), 4).toInt()
                } else {
                    convertDpToPx(requireContext(), 6).toInt()
                }
                infoIcon.setPadding(padding, padding, padding, padding)
            }
            // Only the wallet is shown: it covers the order on its own when its balance is enough
            if (!recommendedPaymentGroup.isVisible && walletGroup.isVisible) {
                if (isECUiRevampEnable) {
                    ConstraintSet()
                    recommendedPaymentBackground.topToBottomOf(dividerBelowAddress)
                    dividerBelowAddress.updateMargin(top = convertDpToPx(requireContext(), 32).toInt())
                    walletImage.updateMargin(top = convertDpToPx(requireContext(), 16).toInt())
                    ConstraintSet()
                    nykaaWalletTxt.clearConstraint(ConstraintSet.TOP)
                    nykaaWalletTxt.topToBottomOf(walletTag)
                    walletTag.show()
                }
                if (isECUiRevampEnable) {
                    updateWalletIcon(true)
                }
                toggleBtn.hide()
                changeWalletPayment.show()
                if (isECUiRevampEnable) {
                    recommendedPaymentBackground.show()
                }
                // A missing checkoutAmount or wallet counts as 0.0, so both missing compare as 0
                // <= 0. The safe-call assignment then does nothing.
                val totalAmountWithoutWallet = expressResponse?.checkoutAmount?.totalAmountWithoutWallet ?: 0.0
                val walletAmount = expressResponse?.wallet?.walletAmount ?: 0.0
                if (totalAmountWithoutWallet <= walletAmount) {
                    expressResponse?.checkoutAmount?.totalFinalAmount =
                        expressResponse?.checkoutAmount?.totalAmountWithoutWallet ?: 0.0
                }
                // Returning early keeps changeWalletPayment visible; otherwise the two lines below
                // would hide it again.
                return
            }
            updateWalletIcon(false)
            changeWalletPayment.hide()
        }
    }

    private fun setTitleSubtitleTextAppearance(titleView: AppCompatTextView, subtitleView: AppCompatTextView?) {
        titleView.setTextAppearance(requireContext(), R.style.titleXSmall)
        subtitleView?.setTextAppearance(requireContext(), R.style.bodyMedium)
    }

    private fun setWalletView(expressCheckoutWallet: ExpressCheckoutWallet?, checkoutAmount: ExpressCheckoutAmount) {
        mBinding?.apply {
            // toInt() truncates, so a balance below 1, such as 0.6, counts as zero and hides the
            // wallet.
            if (expressCheckoutWallet != null && expressCheckoutWallet.walletAmount.toInt() > 0) {
                updateWalletIcon(false)
                walletImage.setBackgroundResource(R.drawable.express_checkout_icon_background)
                walletGroup.show()
                // The change CTA replaces the toggle only when the wallet alone covers the total
                // and no recommendation is shown.
                if (checkoutAmount.totalAmountWithoutWallet <= expressCheckoutWallet.walletAmount &&
                    !recommendedPaymentGroup.isVisible
                ) {
                    if (isECUiRevampEnable) {
                        updateWalletIcon(true)
                    }
                    toggleBtn.hide()
                    changeWalletPayment.show()
                    if (isECUiRevampEnable) {
                        recommendedPaymentBackground.show()
                    }
                } else {
                    toggleBtn.show()
                    changeWalletPayment.hide()
                }
                // The state is set before the listener is attached, so this initial value does not
                // recompute totalFinalAmount or send a toggle intent. The balance text for it is
                // built separately below. A stored walletSelected wins, and null falls back to
                // byDefaultSelected.
                toggleBtn.isChecked = mViewModel.walletSelected ?: expressCheckoutWallet.byDefaultSelected
                // This mutates the captured checkoutAmount in place. With a total of 500 and a
                // wallet of 200, checking gives a final of 300 and shows 200 applied. With a total
                // of 150, it gives 0 and shows 150 applied. Unchecking restores 500.
                toggleBtn.setOnCheckedChangeListener { _, checked ->
                    var balanceText = getString(
                        R.string.balance_available,
                        CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                    )
                    if (checked) {
                        // The strict < sends an equal balance to the else branch, which also
                        // yields 0, so both branches agree at equality.
                        if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                            checkoutAmount.totalFinalAmount = 0.0
                        } else {
                            checkoutAmount.totalFinalAmount =
                                checkoutAmount.totalAmountWithoutWallet - expressCheckoutWallet.walletAmount
                        }
                        balanceText = if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                            getString(
                                R.string.balance_applied,
                                CommonUtils.formatCurrencyWithComma(ceil(checkoutAmount.totalAmountWithoutWallet))
                            )
                        } else {
                            getString(
                                R.string.balance_applied,
                                CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                            )
                        }
                    } else {
                        checkoutAmount.totalFinalAmount = checkoutAmount.totalAmountWithoutWallet
                    }
                    walletBalanceTxt.text = balanceText
                    triggerIntent(ExpressCheckoutIntent.OnWalletAmountToggled(checked, checkoutAmount))
                    // This re-renders the recommendation, which resets bestOfferAmount and
                    // re-decides whether the wallet-only layout applies.
                    setRecommendedPaymentOptions(mViewModel.recommendedPaymentOption)
                }
                val balanceText = if (toggleBtn.isChecked) {
                    if (checkoutAmount.totalAmountWithoutWallet < expressCheckoutWallet.walletAmount) {
                        getString(
                            R.string.balance_applied,
                            CommonUtils.formatCurrencyWithComma(ceil(checkoutAmount.totalAmountWithoutWallet))
                        )
                    } else {
                        getString(
                            R.string.balance_applied,
                            CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                        )
                    }
                } else {
                    getString(
                        R.string.balance_available,
                        CommonUtils.formatCurrencyWithComma(ceil(expressCheckoutWallet.walletAmount))
                    )
                }
                walletBalanceTxt.text = balanceText
                setTitleSubtitleTextAppearance(nykaaWalletTxt, walletBalanceTxt)
                walletBalanceTxt.setTextColor(DefaultColorPalette(requireContext()).getSecondaryTextColor())
                // The wallet divider margin is 26 dp when the revamp is on and 16 dp otherwise.
                val margin = convertDpToPx(requireContext(), if (isECUiRevampEnable) 26 else 16).toInt()
                dividerBelowWallet.updateMargin(top = margin)
                handleMarginAboveSavingsDivider(false)
                setChangeCtaColorIfConfigEnabled(changeWalletPayment)
            } else {
                // The wallet is hidden when it is null or its balance truncates to zero.
                walletGroup.hide()
            }
            // This runs whether or not the wallet is shown.
            if (isECUiRevampEnable) {
                val color = ContextCompat.getColor(requireContext(), R.color.white100)
                dividerBelowWallet.setBackgroundColor(color)
            }
        }
    }

    /**
     * Tags and the swipe button are hidden along with the content, so no stale amount or option
     * stays visible while loading.
     */
    private fun showShimmer() {
        // show shimmer
        mBinding?.apply {
            contentGroup.hide()
            tvOfferAmount.hide()
            tvOfferText.hide()
            recommendedPaymentSubTitle.hide()
            tvRbiText.hide()
            recommendedPaymentBackground.hide()
            shimmerLayout.show()
            shimmerLayout.startShimmer()
            btnSwipeToPay.hide()
            addressTag.hide()
            recommendedPaymentTag.hide()
            walletTag.hide()
        }
    }
}
