/*
 * Renders a wallet payment option and drives it between three forms: a link-account form, an
 * add-money form and a direct pay button. Setup reads whether the user is linked, seeds
 * walletOptions and calls updateViewState. Otto balance events then feed onBalanceReceived, which
 * records the balance, may request offer validation and rebuilds the view. Offer validation
 * results arrive in onOffersInfo, which stores or clears the applied rule, recomputes
 * finalOrderAmount through refreshAmounts and rebroadcasts the kept link event with the validated
 * keys. setRequiredParameters finally copies the mobile number, wallet tag, offer rule and payable
 * amount into the order being created.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.databinding.LayoutPaymentWidgetWalletV2Binding
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.PaytmBalanceUpdateEvent
import com.fsn.payments.infrastructure.eventbus.events.PaytmLinkDelinkEvent
import com.fsn.payments.infrastructure.eventbus.events.PaytmWalletUpdateWithLinkDeLinkEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.WalletOptions
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.OfferFlags
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PaymentOfferListener
import com.fsn.payments.viewmodel.provider.GiftCardResult

/**
 * The instance is passed as the offer callback in fetchOffers and set as the bottom widget's order
 * callback and multi-model listener, so it receives the results of the requests it starts.
 */
class WalletPaymentWidget(
    context: Context,
    attrs: AttributeSet?
) : BasePaymentWidget<LayoutPaymentWidgetWalletV2Binding, FinalAllPaymentMethod>(
    PaymentWidgetWalletInflater,
    context,
    attrs
), PaymentOfferListener, PaymentActionListener, LifecycleOwner, OffersInfoCallback {
    val logTag: String = "paytmWalletLog"
    /**
     * Set from the second argument of onAmountChanged. Until that call it stays 0.0, so any
     * non-negative balance counts as sufficient.
     */
    var requiredAmount: Double = 0.0
    private var selectedWallet: String? = null
    private var paytmUser: Boolean = false
    /**
     * Holds only the first link/delink event received. It is rebroadcast after offer validation so
     * that listeners get the event together with the offer keys.
     */
    private var linkDelinkEvent: PaytmLinkDelinkEvent? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Starts at the grand total and is replaced by the offer rule's final amount whenever
     * refreshAmounts runs with a rule present.
     */
    private var finalOrderAmount: Double = mGrandTotal
    /**
     * Sent as the order's payment mode and copied into walletOptions, so getSelectedWallet returns
     * this value after the first view-state update.
     */
    val walletTag: String = "paytm_auto_debit"

    var walletOptions: WalletOptions = WalletOptions()

    /**
     * Used as the phone in offer validation requests and as the order's payment info. It stays
     * empty until setupViews or the unlinked view fills it.
     */
    var mobileNumber = ""

    private var mobileNumberWatcher: MobileNumberWatcher? = null

    @com.squareup.otto.Subscribe
    fun BalanceUpdateEvent(walletUpdateEvent: PaytmBalanceUpdateEvent?) {
        Log.d(logTag, "BalanceUpdateEvent: ")
        walletUpdateEvent?.let {
            binding.paymentMethodTopWidget.apply {
                tvPaytmWalletBalance?.text = CommonUtils.formatCurrency(it.balance)
            }
            onBalanceReceived(it.balance)
        }
    }

    @com.squareup.otto.Subscribe
    fun GetBalanceAndValidityUpdateEvent(paytmBalanceWithValidityUpdateEvent: PaytmLinkDelinkEvent?) {
        Log.d(logTag, "GetBalanceAndValidityUpdateEvent: ")
        // Only the first non-null event is accepted. Later ones are dropped, so their balances
        // never reach onBalanceReceived through this path.
        if (linkDelinkEvent == null) {
            paytmBalanceWithValidityUpdateEvent?.let {
                linkDelinkEvent = it
                onBalanceReceived(it.balance)
            }
        }
    }

    override fun onOffersInfo(data: PaymentOfferValidateModel) {
        // A rule is applied only when the offer is valid and carries a rule. Otherwise any
        // previously applied rule is cleared, so the pay amount falls back to the grand total.
        if (data.isOfferValid && data.validateRule != null) {
            mPaymentMethod?.paymentOffersRule = data.validateRule
            binding.paymentMethodTopWidget.updatePaymentOffer(mPaymentMethod?.paymentOffersRule)
        } else {
            mPaymentMethod?.paymentOffersRule = null
        }
        refreshAmounts()

        // Listeners get the stored link event with the validated keys, nulls removed. Without a
        // stored event nothing is sent.
        linkDelinkEvent?.let {
            EventBus.getInstance()
                .send(PaytmWalletUpdateWithLinkDeLinkEvent(it, data.validateOfferKeys.filterNotNull()))
        }
    }

    /**
     * Both widgets are rebound with the gift card result using the current finalOrderAmount, which
     * is then recomputed for the pay button.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        binding.paymentMethodBottomWidget.setFinalPaymentMethod(
            mPaymentMethod,
            giftCardResult,
            mGrandTotal,
            finalOrderAmount
        )
        binding.paymentMethodTopWidget.bindPaymentMethod(
            paymentMethod = mPaymentMethod,
            giftCardResult = giftCardResult,
            mGrandTotal,
            finalOrderAmount
        )
        refreshAmounts()
    }

    /**
     * Only the second argument is kept, and the view is rebuilt so the sufficiency check uses it.
     * For example, raising the amount from 300.0 to 500.0 with a 400.0 balance moves the view from
     * pay to add money.
     */
    override fun onAmountChanged(orderAmount: Double, amount: Double) {
        Log.d(logTag, "setUpdatedAmount: ")
        requiredAmount = amount
        updateViewState(paytmUser)
    }

    override fun refreshTopWidget() {
        Log.d(logTag, "setTopWidgetClickListener: ")
        binding.paymentMethodTopWidget.bind(binding.bottomContainer, mPaymentMethod, null)

        // Selections in the offer bottom sheet are routed back through a WalletOffersListener
        // wrapping this widget.
        binding.paymentMethodTopWidget.setPaymentOfferBottomSheetCallback(WalletOffersListener(this))
    }

    /**
     * Throws if called before updateViewState has run, because selectedWallet is assigned only at
     * the end of that method.
     */
    fun getSelectedWallet(): String {
        Log.d(logTag, "getSelectedWallet: ")
        return selectedWallet!!
    }


    override fun initViews() {
        // Each change of the selected payment mode recomputes the pay amount through the invoke
        // helper.
        paymentSharedViewModel.selectedPaymentMode.invoke(context) { refreshAmounts() }
    }

    /**
     * Example: with a grand total of 1000.0 and an applied rule whose finalOrderAmount is 900.0,
     * the button gets 1000.0 and 900.0. With no rule it gets 1000.0 for both.
     */
    override fun refreshAmounts() {
        finalOrderAmount =
            mPaymentMethod?.paymentOffersRule?.finalOrderAmount ?: mGrandTotal
        binding.paymentMethodBottomWidget.refreshPayButton(
            mGrandTotal,
            finalOrderAmount
        )
    }

    @com.squareup.otto.Subscribe
    fun onCollapsePaymentMethodsEvent(event: CollapsePaymentMethodEvent) {
        // Collapses this option whenever any collapse event is posted on the bus.
        binding.paymentMethodTopWidget.setCollapsed(binding.bottomContainer)

    }

    override fun setupViews() {
        Log.d(logTag, ("initialiseValues: ispaytm user " + paytmUser))
        // The bottom widget starts hidden. updateViewState shows it only when a linked user's
        // balance covers the required amount.
        binding.paymentMethodBottomWidget.apply {
            setButtonVisibility(false)
            gone()
        }
        // Linked status comes from the info response. A missing response counts as not linked.
        paytmUser = mGetInfoResponse?.isPaytmUser == true
        // The title is looked up under the paytm_auto_debit key only when method names are
        // present; otherwise it is empty.
        val walletName =
            if (mGetInfoResponse?.paymentExtraParamsMap?.paymentMethodNames != null) mGetInfoResponse?.paymentExtraParamsMap?.paymentMethodNames?.let {
                it.getPaymentMethodTitle(it, "paytm_auto_debit")
            }.toString()
            else ""
        // A fresh WalletOptions replaces any earlier one. For linked users, the balance stored in
        // PaymentCreationDataSingleton is copied in; unlinked users keep the default balance of a
        // new WalletOptions.
        walletOptions = WalletOptions()
        walletOptions.apply {
            walletTag = this@WalletPaymentWidget.walletTag
            title = if (walletName.isNotEmpty()) walletName else ""
            isSelected = false
            if (this@WalletPaymentWidget.paytmUser)
                walletBalance = PaymentCreationDataSingleton.getInstance().paytmBalance
        }
        binding.tilAddAmount.hint =
            PaymentLanguageHelper.getStringFromResourceId(
                context,
                AppResources.StringRes2.payment_amount
            )

        binding.btnWalletAddMoney.text = PaymentLanguageHelper
            .getStringFromResourceId(
                context,
                AppResources.StringRes2.payment_add_money_pay
            )

        // The view is built before offer validation is requested, so the first layout reflects the
        // balance known at setup.
        updateViewState(paytmUser)
        if (paytmUser) {
            // Linked users get offer validation at setup unless validation is disabled or the
            // stored mobile number is not valid. Unlinked users wait for a balance event.
            mobileNumber = UserParametersSharedPreference(context).mobileNumber.trim()
            if (CommonUtils.validateMobileNo(mobileNumber)) {
                mWidgetActionListener?.run { if (!isOfferValidationDisabled()) sendOfferValidationRequest() }
            }
        }
        refreshTopWidget()
    }

    override fun onPaymentDataSet() {
        Log.d(logTag, "setRequiredParams: ")
        binding.paymentMethodTopWidget.run {
            // The title, subtitle and balance text set below override what bindMethodDetails set.
            // A negative balance, which updateViewState treats as still fetching, shows as blank.
            bindMethodDetails(mPaymentMethod)
            textViewMethodDescription?.text =
                PaymentLanguageHelper
                    .getStringFromResourceId(
                        context,
                        AppResources.StringRes2.payment_paytm_wallet_subtitle
                    )
            textViewMethodTitle?.text =
                PaymentLanguageHelper
                    .getStringFromResourceId(
                        context,
                        AppResources.StringRes2.payment_paytm_wallet_title
                    )
            tvPaytmWalletBalance?.visible()
            tvPaytmWalletBalance?.text =
                if (walletOptions.walletBalance >= 0) {
                    CommonUtils.formatCurrency(walletOptions.walletBalance)
                } else ""
        }
        // Wires the bottom widget to this instance for order callbacks and multi-model updates,
        // and to the host's action listener for actions.
        binding.paymentMethodBottomWidget.bindClickListener()
        binding.paymentMethodBottomWidget.apply {
            orderCallback = this@WalletPaymentWidget
            actionListener = mWidgetActionListener
            multiModelUpdateListener = this@WalletPaymentWidget
        }
    }

    override fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment) {
        createOrder.apply {
            // The offer key defaults to an empty string and the discount to 0.0 when no rule is
            // applied. The final amount is read from the bottom widget's payableAmount rather than
            // from finalOrderAmount.
            paymentInfo = mobileNumber
            paymentMode = walletTag
            offerKey = mPaymentMethod?.paymentOffersRule?.ruleKey ?: ""
            paymentOffersRule = mPaymentMethod?.paymentOffersRule
            offerDiscountAmount = mPaymentMethod?.paymentOffersRule?.discountAmount ?: 0.0
            finalPaymentAmount = binding.paymentMethodBottomWidget.payableAmount
        }
    }

    /**
     * Picks one of four layouts. For linked users it shows fetching (negative balance), add money
     * (balance below requiredAmount) or pay (balance at least requiredAmount); for others it shows
     * the link form. Each branch hides the controls of the others, and every call ends by marking
     * the wallet selected.
     */
    private fun updateViewState(isPaytmUser: Boolean) {
        if (isPaytmUser) {
            if (walletOptions.walletBalance < 0) {
                binding.paymentMethodTopWidget.tvPaytmWalletBalance?.visibility = GONE
                binding.tvInsufficientBal.visible()
                binding.tvInsufficientBal.text = PaymentLanguageHelper
                    .getStringFromResourceId(
                        context,
                        AppResources.StringRes2.fetching_balance
                    )
            } else {
                binding.apply {
                    paymentMethodTopWidget.tvPaytmWalletBalance?.visibility = VISIBLE
                    paymentMethodTopWidget.tvPaytmWalletBalance?.text =
                        CommonUtils.formatCurrency(walletOptions.walletBalance)
                }
                if (walletOptions.walletBalance < requiredAmount) { // low balance
                    binding.apply {
                        btMainPay.root.gone()
                        tilMobileNumber.gone()
                        btLinkNow.root.gone()
                        addMoneyPayGroup.visible()
                        paymentMethodBottomWidget.gone()
                        tvInsufficientBal.visible()

                        // The shortfall is rounded up to a whole unit. Required 500.0 with a
                        // balance of 320.5 gives 179.5, which is shown and prefilled as the
                        // formatted 180.0.
                        tvInsufficientBal.text = PaymentLanguageHelper
                            .getStringFromResourceId(
                                context,
                                AppResources.StringRes2.payment_low_wallet_balance_msg,
                                CommonUtils.formatCurrency(
                                    Math.ceil(
                                        requiredAmount - walletOptions.walletBalance
                                    )
                                )
                            )
                        etAddAmount.setText(CommonUtils.formatCurrency(
                            Math.ceil(
                                requiredAmount - walletOptions.walletBalance
                            )
                        ).toString())
                    }
                    // Each WalletButtonClickListener gets this widget and a code: 0 for the
                    // add-money button, 1 for the pay button and 2 for the link button.
                    binding.btnWalletAddMoney.setOnClickListener(WalletButtonClickListener(this, 0))
                } else if (walletOptions.walletBalance >= requiredAmount) {
                    binding.apply {
                        addMoneyPayGroup.gone()
                        tilMobileNumber.gone()
                        btLinkNow.root.gone()
                        paymentMethodBottomWidget.visible()
                        paymentMethodBottomWidget.apply {
                            setButtonEnableDisable(true)
                            setButtonVisibility(true)
                        }
                    }
                    binding.btMainPay.payButton.setOnClickListener(WalletButtonClickListener(this, 1))
                }

            }
        } else {
            binding.apply {
                addMoneyPayGroup.gone()
                btMainPay.root.gone()
                paymentMethodBottomWidget.gone()
                tilMobileNumber.visibility = VISIBLE
                tilMobileNumber.hint =
                    PaymentLanguageHelper
                        .getStringFromResourceId(
                            context,
                            AppResources.StringRes2.payment_paytm_link_hint
                        )
                btLinkNow.root.visible()
                btLinkNow.payButton.apply {
                    isEnabled = true
                    text = PaymentLanguageHelper
                        .getStringFromResourceId(
                            context,
                            AppResources.StringRes2.payment_paytm_link_btn_text
                        )
                }
                btLinkNow.payButton.setOnClickListener(WalletButtonClickListener(this@WalletPaymentWidget, 2))
                // A number the user has typed takes priority over the one stored in preferences.
                val typedNumber = edtNumber.text?.toString()?.trim().orEmpty()
                val number =
                    if (typedNumber.isNotEmpty()) typedNumber
                    else UserParametersSharedPreference(context).mobileNumber.trim()
                // With no mobile number the link button stays disabled until the user
                // enters one.
                if (number.isEmpty()) {
                    binding.btLinkNow.payButton.isEnabled = false
                } else if (number != typedNumber) {
                    edtNumber.setText(number)
                }
                // The trimmed number is kept for offer validation and for the order's
                // payment info.
                mobileNumber = number
                // The watcher is added only once across repeated view-state rebuilds.
                if (mobileNumberWatcher == null) {
                    val watcher = MobileNumberWatcher(this@WalletPaymentWidget)
                    binding.edtNumber.addTextChangedListener(watcher)
                    mobileNumberWatcher = watcher
                }
            }
        }
        // Set on every call, whichever branch ran.
        selectedWallet = walletOptions.walletTag
        Log.d(logTag, "selectedWallet: ")
        walletOptions.isSelected = true
    }

    override fun select() {

    }

    /**
     * Exposes lifecycleRegistry as the lifecycle for observers bound to this widget.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Enables or disables the bottom widget's pay button when the host asks.
     */
    override fun setButtonValidity(isEnabled: Boolean) {
        binding.paymentMethodBottomWidget.setButtonEnableDisable(isEnabled)
    }

    /**
     * Any received balance marks the user linked and turns offer flags on globally. A negative
     * balance still marks the user linked but leaves the wallet disconnected, which
     * updateViewState shows as fetching.
     */
    private fun onBalanceReceived(balance: Double) {
        OfferFlags.enabled = true
        walletOptions.apply {
            walletBalance = balance
            walletConnected = true
        }
        paytmUser = true
        if (walletOptions.walletBalance < 0)
            walletOptions.walletConnected = false
        // Validation needs a valid mobileNumber. For users who were unlinked at setup, the link
        // form's updateViewState may already have filled it.
        if (paytmUser && CommonUtils.validateMobileNo(mobileNumber)) {
            mWidgetActionListener?.run { if (!isOfferValidationDisabled()) sendOfferValidationRequest() }
        }
        updateViewState(paytmUser)
    }

    private fun sendOfferValidationRequest() {
        // With no offer rules for this method no request is made. The stored link event is still
        // broadcast, with an empty key list, matching the shape onOffersInfo sends.
        if (mPaymentMethod?.paymentOffersRuleList.isNullOrEmpty().not()) {
            mWidgetActionListener?.let { actionListener ->
                val paymentRuleList = mPaymentMethod?.paymentOffersRuleList
                // The request names the instrument type WALLET, lists every rule key of the method
                // and identifies the wallet by phone number. This widget is passed as the
                // callback, so the result comes back through onOffersInfo.
                val request = PaymentOfferValidationRequest(
                    "wallet".uppercase(),
                    CommonUtils.getPaymentOfferRuleKeys(mPaymentMethod?.paymentOffersRuleList),
                    PaymentOfferValidationRequest.PaymentInstrumentDTO(
                        phoneNo = mobileNumber
                    )
                )
                actionListener.fetchOffers(
                    request,
                    this,
                    paymentRuleList
                )
            }
        } else {
            linkDelinkEvent?.let {
                EventBus.getInstance().send(
                    PaytmWalletUpdateWithLinkDeLinkEvent(
                        it,
                        emptyList()
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Walks down appcompat ContextThemeWrapper base contexts until it reaches an
         * AppCompatActivity. Any other context, including other wrapper types, yields null.
         */
        fun findFragmentManager(context: Context?): FragmentManager? {
            return if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else if (context is ContextThemeWrapper) {
                findFragmentManager(context.baseContext)
            } else {
                null
            }
        }
    }
}
