/*
 * Shows a saved Paytm wallet as a payment option: a header with icon, title, description and
 * balance, and a bottom section that holds either the pay button or an add-money prompt when the
 * balance falls short. onPaymentDataSet binds the method data, refreshAmounts derives
 * orderPayableAmount from any offer, and onAmountChanged stores the totals before
 * refreshBalanceState picks which section to show. Otto subscriptions update the balance, collapse
 * the widget and apply wallet-check results. setRequiredParameters copies method and offer data
 * into the order request. refreshBalanceState reads orderPayableAmount, so it compares against the
 * offer amount only after refreshAmounts has run.
 */
package com.fsn.payments.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetSavedPaytmWalletBinding
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.PaytmBalanceUpdateEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.BasePaymentWidget
import com.squareup.otto.Subscribe
import kotlin.math.ceil

/**
 * The widget passes itself to the bottom widget as orderCallback and as the multi-model update
 * listener, so those calls come back into this class.
 */
class PaytmWalletSavedPaymentWidget(context: Context, attrs: AttributeSet?) :
    BasePaymentWidget<LayoutPaymentWidgetSavedPaytmWalletBinding, SavedPaymentMethodsInfo>(
        PaymentWidgetBindingInflater,
        context, attrs
    ), PaymentActionListener {

    /**
     * Cached from the payment method in onPaymentDataSet; setRequiredParameters reads the offer
     * key, rule and discount from it.
     */
    private var paymentOffersRule: PaymentOffersRule? = null

    /**
     * Amount the wallet balance has to reach; below it the user is asked to add money.
     */
    private var grandTotalThreshold = 0.0

    /**
     * Final order amount of the applied payment offer, or the grand total when there is none.
     */
    private var orderPayableAmount = 0.0

    override fun initViews() {
        setButtonValidity(true)
        // Runs before payment data may be set; with a null balance this takes the fetching-balance
        // branch and disables the add-money button.
        refreshBalanceState()
        binding.tilAddAmount.hint = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_amount
        )

        binding.btnWalletAddMoney.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_add_money_pay
        )
    }

    override fun onPaymentDataSet() {
        paymentOffersRule = mPaymentMethod?.paymentOffersRule
        val paymentMethod = mPaymentMethod
        val topWidget = binding.paymentMethodTopWidget
        topWidget.imageViewMethodIcon?.setImageDrawable(
            ContextCompat.getDrawable(topWidget.context, R.drawable.ic_payment_method_paytm_wallet)
        )
        topWidget.textViewMethodTitle?.text =
            PaymentLanguageHelper.getStringFromResourceValue("Paytm Wallet")
        topWidget.textViewMethodDescription?.text =
            if (paymentMethod?.paymentDesc.isNullOrEmpty()) "Paytm" else paymentMethod?.paymentDesc
        topWidget.tvPaytmWalletBalance?.visible()
        // A null balance counts as 0.0 and is shown formatted; only a negative balance shows
        // "---".
        topWidget.tvPaytmWalletBalance?.text = if ((paymentMethod?.payTmBal ?: 0.0) >= 0.0) {
            CommonUtils.formatCurrency(paymentMethod?.payTmBal ?: 0.0)
        } else {
            "---"
        }

        topWidget.setDisabledStateIfDisableAlert(paymentMethod?.paymentAlert)
        topWidget.updatePaymentOffer(paymentMethod?.paymentOffersRule)
        // Replays the last wallet-check event kept in the shared view model, but only one from
        // saved payments, so a widget bound after the event still reflects it.
        paymentSharedViewModel
         .walletCheckEvent
         .value
         ?.let {
          if(it.isFromSavedPayments) onNykaaWalletCheckedEvent(it)
        }

        binding.paymentMethodBottomWidget.bindClickListener()
        val bottomWidget = binding.paymentMethodBottomWidget
        bottomWidget.orderCallback = this
        bottomWidget.actionListener = mWidgetActionListener
        binding.paymentMethodBottomWidget.setMultiModelUpdateListener(this)
    }

    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        binding.paymentMethodBottomWidget.setSavedPaymentMethod(
            mPaymentMethod,
            giftCardResult,
            mGrandTotal,
            orderPayableAmount
        )
        binding.paymentMethodTopWidget.bindSavedPaymentMethod(
            mPaymentMethod,
            giftCardResult,
            mGrandTotal,
            orderPayableAmount
        )
    }

    override fun onAmountChanged(grandTotal: Double, grandTotalThreshold: Double) {
        this.mGrandTotal = grandTotal
        this.grandTotalThreshold = grandTotalThreshold
        refreshBalanceState()
    }

    fun refreshBalanceState() {
        // Balance below the threshold: offer to add the missing amount
        if (mPaymentMethod?.payTmBal != null && mPaymentMethod?.payTmBal!! < grandTotalThreshold && mPaymentMethod?.payTmBal != -1.0) {
            val walletAddAmount =
                ceil(grandTotalThreshold - mPaymentMethod?.payTmBal!!)
            binding.paymentMethodBottomWidget.gone()
            binding.addMoneyPayGroup.visible()
            binding.tvInsufficientBal.visible()

            binding.tvInsufficientBal.text = PaymentLanguageHelper.getStringFromResourceId(
                context,
                R.string.payment_low_wallet_balance_msg,
                CommonUtils.formatCurrency(walletAddAmount),
            )

            binding.btnWalletAddMoney.isEnabled = true
            binding.etAddAmount.setText(walletAddAmount.toString())
            binding.btnWalletAddMoney.setOnClickListener(WalletAddMoneyClickListener(this, walletAddAmount))
        } else if (mPaymentMethod?.payTmBal != null) {
            // Without an offer orderPayableAmount equals the grand total and the balance is tested
            // against the threshold; with an offer it is tested against the offer's final amount,
            // e.g. total 1000, offer 900, balance 950 shows the pay button. A -1.0 balance against
            // a non-negative threshold fails both tests.
            if ((orderPayableAmount == mGrandTotal && mPaymentMethod?.payTmBal!! >= grandTotalThreshold) || (orderPayableAmount != mGrandTotal && mPaymentMethod?.payTmBal!! >= orderPayableAmount)) {
                binding.addMoneyPayGroup.gone()
                binding.paymentMethodBottomWidget.visible()
                setButtonValidity(true)
                binding.tvInsufficientBal.gone()
                binding.paymentMethodBottomWidget.setButtonVisibility(true)
            } else {
                // Only the text changes here; the message's visibility is left as it was.
                binding.tvInsufficientBal.text = PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    R.string.fetching_balance
                )
                binding.btnWalletAddMoney.isEnabled = false
            }
        } else {
            binding.tvInsufficientBal.text = PaymentLanguageHelper.getStringFromResourceId(
                context,
                R.string.fetching_balance
            )
            binding.btnWalletAddMoney.isEnabled = false
        }
    }

    override fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment) {
        // Parameters are reset first, then the order is marked as a saved payment. A missing offer
        // gives an empty offer key and a 0.0 discount.
        createOrder.resetCreateOrderParams()
        createOrder.savedPayment = true
        createOrder.paymentGateway = mPaymentMethod?.paymentGateWay
        createOrder.paymentMode = mPaymentMethod?.paymentMode
        createOrder.paymentInfo = mPaymentMethod?.paymentDesc
        createOrder.savedPaymentMethodsInfo = mPaymentMethod
        createOrder.offerKey = paymentOffersRule?.ruleKey ?: ""
        createOrder.paymentOffersRule = paymentOffersRule
        createOrder.offerDiscountAmount = paymentOffersRule?.discountAmount ?: 0.0
        // The final amount comes from the bottom widget rather than from orderPayableAmount.
        createOrder.finalPaymentAmount =
            binding.paymentMethodBottomWidget.payableAmount
    }

    override fun refreshTopWidget() {
        binding.paymentMethodTopWidget.bind(
            binding.bottomContainer,
            null,
            mPaymentMethod
        )
        // The offer bottom sheet callback wraps this widget.
        binding.paymentMethodTopWidget.setPaymentOfferBottomSheetCallback(
            PaytmWalletOffersRuleListener(
                this
            )
        )
    }

    override fun setupViews() {
        // Nothing to set up here
    }

    override fun refreshAmounts() {
        // An applied offer's finalOrderAmount replaces the grand total as the amount to pay; the
        // pay button is refreshed with both values.
        orderPayableAmount = if (mPaymentMethod?.paymentOffersRule != null) {
            mPaymentMethod?.paymentOffersRule!!.finalOrderAmount
        } else {
            mGrandTotal
        }
        binding.paymentMethodBottomWidget.refreshPayButton(
            mGrandTotal,
            orderPayableAmount
        )
    }

    override fun select() {
        // Selection goes through the header's own click handling rather than setting state
        // directly.
        binding.paymentMethodTopWidget.performClick()
    }

    override fun setButtonValidity(isEnabled: Boolean) {
        binding.paymentMethodBottomWidget.setButtonEnableDisable(isEnabled)
    }

    @Subscribe
    fun BalanceUpdateEvent(paytmBalanceUpdateEvent: PaytmBalanceUpdateEvent?) {
        // Acts only for the paytm_auto_debit mode, compared case-insensitively. It updates the
        // shown balance, then the stored balance, then re-evaluates the add-money state from the
        // new value.
        if ((paytmBalanceUpdateEvent != null) && "paytm_auto_debit".equals(mPaymentMethod?.paymentMode,ignoreCase = true)) {
            binding.paymentMethodTopWidget.tvPaytmWalletBalance?.text = CommonUtils.formatCurrency(paytmBalanceUpdateEvent.balance)
            mPaymentMethod?.let {
                it.payTmBal = paytmBalanceUpdateEvent.balance
            }
            refreshBalanceState()
        }
    }

    @Subscribe
    fun onCollapsePaymentMethodsEvent(event: CollapsePaymentMethodEvent) {
        // Collapses the header's expandable area, bottomContainer, whenever any collapse event is
        // posted.
        binding.paymentMethodTopWidget.setCollapsed(binding.bottomContainer)
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(event: NykaaWalletCheckEvent) {
        // Events not from saved payments are ignored unless the force-show flag is true; a null
        // flag or null parameters count as false.
        if (!event.isFromSavedPayments && mPaymentParameters?.isForceShowSavedPaymentsOnAll != true) {
            return
        }

        // Only insufficient-balance events change the widgets; sufficient ones leave them as they
        // are.
        if (!event.isSufficientBalance) {
            binding.paymentMethodBottomWidget.applyWalletCheckForSaved(
                mPaymentMethod,
                event,
                mGrandTotal,
                orderPayableAmount
            )
            binding.paymentMethodTopWidget.onNykaaWalletCheck(
                event
            )
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
