/*
 * A collapsible header row for one payment method: it inflates its own layout, shows the method's
 * icon, title, offer strip and labels, and shows or hides a separate bottom view. Expansion is
 * coordinated through the shared EventBus. Each instance registers on creation, toggles on an
 * ExpandCollapseEvent whose key matches expandKey, collapses on any other such event, and
 * unregisters on OnDestroyEvent. Gift card and wallet amounts are stored in fields by the bind and
 * wallet methods, and checkBalanceThen reads them to grey out and collapse the row once the gift
 * card covers what is left to pay. The bottom view must be supplied through bind or setBottomView
 * before expanding has any effect, because setExpanded checks that view's visibility.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.Callback
import com.fsn.payments.credpay.widget.CredPayWidgetView
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapseNykaaWalletEvent
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.setSetSpannableToDiscountAmountMessage
import com.fsn.payments.infrastructure.util.extension.animateArrowOnExpandCollapse
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.utils.setOnClickAction
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.squareup.otto.Subscribe

/**
 * Both declared constructors take an AttributeSet, and both run init, which inflates the layout
 * and registers the instance on the bus.
 */
class PaymentMethodTopWidget : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var imageViewMethodIcon: AppCompatImageView? = null
    var textViewMethodTitle: AppCompatTextView? = null
    var textViewMethodDescription: AppCompatTextView? = null
    private var expandCollapseIcon: AppCompatImageView? = null
    var paymentOfferContainer: LinearLayout? = null
    var paymentOfferLabelText: TextView? = null
    var tvPaytmWalletBalance: AppCompatTextView? = null
    private var noCostEmiLabel: AppCompatTextView? = null
    /**
     * Set when the most recent bind received a flagged gift card result; handleNykaaWalletCheck
     * passes it back into checkBalanceThen so the balance check repeats with the new wallet
     * values.
     */
    private var expandPending: Boolean = false
    /**
     * Set from wallet check events; while true, checkBalanceThen subtracts walletBalance from
     * availableAmount before comparing it with the gift card balance.
     */
    internal var walletApplied: Boolean = false
    internal var walletBalance: Double = 0.0
    /**
     * The JvmName overrides rename the property accessors so they do not clash with the explicit
     * getBottomView and setBottomView functions below, which have the same JVM signatures.
     */
    @get:JvmName("getBottomViewValue") @set:JvmName("setBottomViewValue")
    var bottomView: View? = null
    var textViewSecureCard: AppCompatTextView? = null
    var tvCvvLessMessage: TextView? = null
    /**
     * Compared with the key of each ExpandCollapseEvent; while this is null no key matches, so the
     * row only ever collapses on those events.
     */
    var expandKey: String? = null
    var forSavedScreen: Boolean = false
    /**
     * Receives !expand on every setExpanded call, meaning true when collapsing, even when the
     * bottom view's visibility does not change.
     */
    var callback: Callback<Boolean>? = null
    internal var mGcBalance: Double = 0.0
    private var amountToPay: Double = 0.0
    private var availableAmount: Double = 0.0
    private var paymentOfferBottomSheetCallback: RuleSelectionListener? = null
    /**
     * Lets the default index-0 expansion in bind run only on the first bind of this instance.
     */
    private var pendingInit: Boolean = true

    init {
        initViews()
    }

    /**
     * Returns early only when the container exists and is hidden. Collapsed rows get a 12dp top
     * and bottom margin; expanded rows drop the bottom margin.
     */
    private fun setOfferStripMargin(isExpand: Boolean) {
        if (paymentOfferContainer?.isVisible == false)
            return
        paymentOfferContainer?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (!isExpand) {
                setMargins(12, CommonUtils.convertDpToPx(context, 12).toInt(), 12,
                        CommonUtils.convertDpToPx(context, 12).toInt())
            } else {
                setMargins(12, CommonUtils.convertDpToPx(context, 12).toInt(), 12, 0)
            }
        }
    }

    /**
     * Only a non-empty discount message shows the strip. An empty message leaves the container's
     * visibility as it was, so hiding is done through updatePaymentOffer(null). A click forwards
     * this rule to the listener set by setPaymentOfferBottomSheetCallback, but only while the
     * container is visible.
     */
    private fun setPaymentOffer(rule: PaymentOffersRule) {
        if (!rule.discountAmountMsg.isNullOrEmpty()) {
            paymentOfferContainer?.let {
                it.visibility = View.VISIBLE
                paymentOfferLabelText?.text = setSetSpannableToDiscountAmountMessage(rule.discountAmountMsg, context)
                it.setOnClickAction {
                    if (it.visibility == View.VISIBLE)
                        paymentOfferBottomSheetCallback?.onRuleSelected(rule)
                }
            }
        }
    }

    /**
     * The second argument means disabled, so setEnabledState("", true) greys the row out.
     * Disabling tints the icon (except for "cred"), title, description and arrow, and turns off
     * isEnabled. Enabling clears the icon filter and restores the normal colours.
     */
    fun setEnabledState(paymentMode: String, disabled: Boolean) {
        if (disabled) {
            isEnabled = false
            if (!"cred".equals(paymentMode)) {
                imageViewMethodIcon?.setColorFilter(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodDisable))
            }
            textViewMethodTitle?.setTextColor(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodDisable))
            textViewMethodDescription?.setTextColor(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodDisable))
            expandCollapseIcon?.setColorFilter(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodDisable))
        } else {
            isEnabled = true
            imageViewMethodIcon?.clearColorFilter()
            textViewMethodTitle?.setTextColor(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodTitle))
            textViewMethodDescription?.setTextColor(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodDescription))
            expandCollapseIcon?.setColorFilter(ContextCompat.getColor(context, R.color.paymentColorPaymentMethodTitle))
        }
    }

    /**
     * Null inputs or the gift card method itself return without binding. The amounts and gift card
     * balance are stored for checkBalanceThen. Only a FlaggedGiftCardResult triggers the balance
     * comparison; any other result binds the details straight away.
     */
    fun bindPaymentMethod(paymentMethod: FinalAllPaymentMethod?,
                          giftCardResult: GiftCardResult?,
                          availableAmount: Double, amountToPay: Double) {
        if (paymentMethod == null || giftCardResult == null || "gift".equals(paymentMethod.paymentMethod.paymentMethodKey, ignoreCase = true)) {
            return
        }
        this.amountToPay = amountToPay
        this.availableAmount = availableAmount
        this.mGcBalance = giftCardResult.balance.amount
        checkBalanceThen(giftCardResult is GiftCardResult.FlaggedGiftCardResult) { bindMethodDetails(paymentMethod) }
    }

    fun setCvvEnabled(isCvvEnabled: Boolean) {

    }

    /**
     * Follows the same flow as bindPaymentMethod for a saved method, keyed on paymentMode. When
     * the row is not blocked, only the payment alert is applied; the icon and title are not
     * touched.
     */
    fun bindSavedPaymentMethod(savedPaymentInfo: SavedPaymentMethodsInfo?,
                               giftCardResult: GiftCardResult?,
                               availableAmount: Double, amountToPay: Double) {
        if (savedPaymentInfo == null || giftCardResult == null || "gift".equals(savedPaymentInfo.paymentMode, ignoreCase = true)) {
            return
        }
        this.amountToPay = amountToPay
        this.availableAmount = availableAmount
        this.mGcBalance = giftCardResult.balance.amount
        checkBalanceThen(giftCardResult is GiftCardResult.FlaggedGiftCardResult) { applyPaymentAlert(savedPaymentInfo.paymentAlert) }
    }

    fun setNoCostEmiVisible(visible: Boolean) {
        noCostEmiLabel?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Each branch acts only when visibility actually changes; with a null bottom view neither
     * branch runs. Expanding also sends CollapseNykaaWalletEvent carrying fromExtras. Collapsing
     * also hides the soft keyboard for this window.
     */
    fun setExpanded(expand: Boolean, fromExtras: Boolean) {
        callback?.onCall(!expand)
        if (expand && bottomView?.visibility == GONE) {
            setOfferStripMargin(expand)
            expandCollapseIcon?.animateArrowOnExpandCollapse(expand)
            bottomView?.visible()
            EventBus.getInstance().send(CollapseNykaaWalletEvent(true, fromExtras))
        } else if (!expand && bottomView?.visibility == VISIBLE) {
            expandCollapseIcon?.animateArrowOnExpandCollapse(expand)
            setOfferStripMargin(expand)
            bottomView?.gone()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    // Disables the method when the gift card balance covers the payable amount, otherwise runs the callback
    private fun checkBalanceThen(flag: Boolean, callback: () -> Unit) {
        if (flag) {
            expandPending = true
            if (amountToPay == 0.0) {
                amountToPay = availableAmount
            }

            // Example: availableAmount 500 with a wallet of 200 applied gives 300, and a gift card
            // balance of 300 meets it, so the row is disabled and collapsed and the callback is
            // skipped. Without the wallet, 300 is below 500 and the callback runs.
            val balance: Double
            if (walletApplied) {
                balance = availableAmount - walletBalance
            } else {
                balance = availableAmount
            }
            if (mGcBalance >= balance) {
                setEnabledState("", true)
                setCollapsed(bottomView)
            } else {
                callback.invoke()
            }
        } else {
            expandPending = false
            callback.invoke()
        }
    }

    /**
     * A null rule hides the strip. A non-null rule first hides the no cost EMI label, so this path
     * never leaves both showing.
     */
    fun updatePaymentOffer(rule: PaymentOffersRule?) {
        rule ?: run {
            paymentOfferContainer?.visibility = GONE
            return
        }
        noCostEmiLabel?.apply { gone() }
        setPaymentOffer(rule)
    }

    /**
     * Any status other than Disable, including a null alert, enables the row; Disable greys it
     * out.
     */
    private fun applyPaymentAlert(paymentAlert: PaymentAlert?) {
        if (paymentAlert?.status != PaymentAlert.PaymentAlertStatus.Disable.status) {
            setEnabledState("", false)
        } else {
            setEnabledState("", true)
        }
    }

    private fun initViews() {
        // Registration in init means every instance receives ExpandCollapseEvent until the payment
        // page's OnDestroyEvent.
        EventBus.getInstance().registerUnManagedObject(this)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with this view as root and attached, so its children sit directly
        // inside this LinearLayout. Any id missing from the layout leaves its field null, and
        // later calls skip it through the safe calls.
        inflater.inflate(R.layout.layout_payment_widget_payment_method_top_v2, this, true).apply {
            textViewMethodTitle = findViewById(R.id.textViewMethodTitle)
            imageViewMethodIcon = findViewById(R.id.imageViewMethodIcon)
            textViewMethodDescription = findViewById(R.id.textViewMethodDescription)
            expandCollapseIcon = findViewById(R.id.imageViewExpandCollapse)
            tvPaytmWalletBalance = findViewById(R.id.tvPaytmWalletBal)
            noCostEmiLabel = findViewById(R.id.tvNoCostEmiLabel)
            paymentOfferContainer = findViewById(R.id.paymentOfferContainer)
            paymentOfferLabelText = findViewById(R.id.offerLabelText)
            textViewSecureCard = findViewById(R.id.tvSecureCard)
            tvCvvLessMessage = findViewById(R.id.tvCvvLessMessage)

            noCostEmiLabel?.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_no_cost_emi)
        }
    }

    /**
     * Stores the bottom view and installs a PaymentMethodClickListener with the given
     * collaborators, replacing any earlier listener. On the first call only, it may expand the row
     * by default.
     */
    fun bind(bottomView: View,
             paymentMethod: FinalAllPaymentMethod?,
             savedPaymentMethodsInfo: SavedPaymentMethodsInfo?,
             isEmiEnabled: Boolean = false,
             credPayWidget: CredPayWidgetView<FinalAllPaymentMethod>? = null,
             paymentWidgetActionListener: PaymentWidgetActionListener? = null,
             expandCollapseCallBack: Callback<Boolean>? = null,
             walletViewCallback: Callback<Double>? = null) {

        this.bottomView = bottomView
        setOnClickListener(PaymentMethodClickListener(paymentMethod, this, savedPaymentMethodsInfo,
                paymentWidgetActionListener, walletViewCallback, expandCollapseCallBack, credPayWidget, isEmiEnabled))

        // PRIORITY HANDLING FOR INDEX 0 EXPANSION
        if (pendingInit) {
            // Branch order gives saved methods priority. A saved method at index 0 that passes
            // defaultExpandCondition expands and records setSavedExpanded(true) in the shared
            // singleton. A new method at index 0 is then skipped whenever
            // isSavedPaymentsWithAllPayments and isSavedExpanded both hold.
            when {
                // HANDLING SAVED PAYMENTS FIRST INDEX
                savedPaymentMethodsInfo != null && savedPaymentMethodsInfo.methodIndex == 0
                        && CommonUtils.defaultExpandCondition(savedPaymentMethodsInfo.paymentAlert) -> {
                    if (this.bottomView != null) {
                        setExpanded(true, true)
                    }
                    // A zest_money saved method expanded this way also sends an eligibility check
                    // event.
                    if (savedPaymentMethodsInfo.paymentMode == "zest_money") {
                        EventBus.getInstance().send(ZestMoneyEligibilityCheckEvent(true))
                    }
                    PaymentCreationDataSingleton.getInstance().setSavedExpanded(true)
                }

                // HANDLING NEW PAYMENT METHODS FIRST INDEX
                paymentMethod != null && paymentMethod.methodIndex == 0
                        && (!PaymentCreationDataSingleton.getInstance().isSavedPaymentsWithAllPayments()
                        || !PaymentCreationDataSingleton.getInstance().isSavedExpanded())
                        && CommonUtils.defaultExpandCondition(paymentMethod.paymentAlert) -> {
                    // UPI and UPI intent methods expand only when isUpiAppInstalled reports an app
                    // for the stored payment creation response; every other method expands without
                    // that check.
                    if (("upi".equals(paymentMethod.paymentMethod.paymentMethodKey, ignoreCase = true)
                                    || ("upi_intent".equals(paymentMethod.paymentMethod.paymentMethodKey, ignoreCase = true)))) {
                        if (CommonUtils.isUpiAppInstalled(context, GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse)) {
                            if (this.bottomView != null) {
                                setExpanded(true, true)
                            }
                        }
                    } else {
                        if (this.bottomView != null) {
                            setExpanded(true, true)
                        }
                    }
                }
            }

            // Cleared whether or not a branch matched, so later binds never re-run the default
            // expansion.
            pendingInit = false
        }
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onExpandCollapseEvent(event: ExpandCollapseEvent?) {
        event?.let {
            if (it.key.equals(expandKey)) {
                if (bottomView?.visibility == View.VISIBLE) {
                    setExpanded(expand = false, fromExtras = false)
                } else {
                    setExpanded(expand = true, fromExtras = false)
                }
            } else {
                setExpanded(expand = false, fromExtras = false)
            }
        } ?: run {
            setExpanded(expand = false, fromExtras = false)
        }
    }

    fun getBottomView(): View? = bottomView

    fun setBottomView(bottomLayout: View) {
        bottomView = bottomLayout
    }

    /**
     * This only ever disables the row: an alert other than Disable leaves the current state
     * unchanged, unlike applyPaymentAlert.
     */
    fun setDisabledStateIfDisableAlert(paymentAlert: PaymentAlert?) {
        if (paymentAlert?.status == PaymentAlert.PaymentAlertStatus.Disable.status) {
            setEnabledState("", true)
        }
    }

    fun setPaymentOfferBottomSheetCallback(callback: RuleSelectionListener) {
        paymentOfferBottomSheetCallback = callback
    }

    /**
     * Records the wallet state and collapses the row when the wallet alone is sufficient. Unlike
     * handleNykaaWalletCheck, it neither repeats the gift card check nor rebinds.
     */
    fun onNykaaWalletCheck(event: NykaaWalletCheckEvent) {
        if (event.isChecked) {
            walletApplied = true
            walletBalance = event.balance
            if (event.isSufficientBalance){
                //collapse the bottom stuff
                setCollapsed(bottomView)
            }
        } else {
            walletApplied = false
            walletBalance = 0.0
        }
    }

    /**
     * Nothing happens if either argument is null. A checked but insufficient wallet reruns the
     * balance check with the wallet subtracted, rebinding if the gift card still does not cover
     * the rest. An unchecked wallet clears the wallet state, rebinds, then reruns the check
     * against the full availableAmount.
     */
    fun handleNykaaWalletCheck(paymentMethod: FinalAllPaymentMethod?, event: NykaaWalletCheckEvent?) {
        paymentMethod?.let { method ->
            event?.let {
                if (it.isChecked) {
                    walletApplied = true
                    walletBalance = it.balance
                    if (it.isSufficientBalance) {
                        //collapse the bottom stuff
                        setCollapsed(bottomView)
                    } else {
                        checkBalanceThen(expandPending) { bindMethodDetails(method) }
                    }
                } else {
                    walletApplied = false
                    walletBalance = 0.0
                    bindMethodDetails(method)
                    checkBalanceThen(expandPending) { bindMethodDetails(method) }
                }
            }
        }
    }

    /**
     * Sets the icon and title from the method and then applies its payment alert, which also
     * resets the enabled state.
     */
    fun bindMethodDetails(paymentMethod: FinalAllPaymentMethod?) {
        if (paymentMethod == null) return

        val paymentMethodIconUrl = paymentMethod.paymentMethodIconUrl
        try {
            // BNPL methods use the SIMPL icon as placeholder and fallback, and CRED_PAY skips
            // loading so its icon is left unchanged. Exceptions here are swallowed, so the title
            // and alert are still applied.
            val defaultIcon: Int = if (paymentMethod.isBnpl) {
                PaymentMethods.SIMPL.paymentMethodIcon
            } else {
                paymentMethod.paymentMethod.paymentMethodIcon
            }
            if (paymentMethod.paymentMethod != PaymentMethods.CRED_PAY) {
                imageViewMethodIcon?.let {
                    ImageProviderHolder.imageLoader?.loadWithPlaceholder(it, paymentMethodIconUrl ?: "", defaultIcon, defaultIcon)
                }
            }
        } catch (ignored: Exception) {
        }

        // Title precedence: the enum's resource title is the default. A non-empty title on a
        // non-wallet method replaces it, wallets use the PAYTM_AUTO_DEBIT title, and BNPL
        // overrides everything with the SIMPL title.
        var title: String = PaymentLanguageHelper.getStringFromResourceId(context,
                paymentMethod.paymentMethod.paymentMethodTitle, *emptyArray<Any>())
        if (paymentMethod.paymentMethod != PaymentMethods.WALLETS
                && !TextUtils.isEmpty(paymentMethod.paymentMethodTitle)) {
            title = paymentMethod.paymentMethodTitle
        } else if (paymentMethod.paymentMethod == PaymentMethods.WALLETS) {
            title = PaymentLanguageHelper.getStringFromResourceId(context, PaymentMethods.PAYTM_AUTO_DEBIT.paymentMethodTitle)
        }

        if (paymentMethod.isBnpl) {
            title = PaymentLanguageHelper.getStringFromResourceId(context, PaymentMethods.SIMPL.paymentMethodTitle)
        }
        textViewMethodTitle?.text = title

        applyPaymentAlert(paymentMethod.paymentAlert)
    }

    /**
     * The argument is only null-checked; the collapse always acts on this row's own bottomView.
     */
    fun setCollapsed(view: View?) {
        if (view != null) {
            setExpanded(expand = false, fromExtras = false)
        }
    }
}
