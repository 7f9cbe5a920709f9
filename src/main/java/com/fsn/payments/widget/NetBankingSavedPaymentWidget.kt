/*
 * Shows one saved net-banking method as a row with a top widget (icon, title, description, offer)
 * and a bottom widget (pay button and amounts). The host passes in the saved method, parameters
 * and listener through setPaymentData, and loadInfoResponse then enables the button and refreshes
 * the top widget and amounts. When payment starts, onPayInitiated copies the saved method, offer
 * rule and payable amount into the object returned by CreateOrderAndProcessPayment.getInstance().
 * During construction the widget registers on the event bus for collapse and wallet-check events
 * and observes the activity-scoped cash-free view model's URL and JSON results, which it clears on
 * detach.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.util.extension.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.squareup.otto.Subscribe

internal class NetBankingSavedPaymentWidget : LinearLayout,
    PaymentCallback<SavedPaymentMethodsInfo?>, PayInitiatedListener {
    private val context: Context
    private var savedPaymentInfo: SavedPaymentMethodsInfo? = null
    private var amount = 0.0
    private var finalOrderAmount = 0.0
    private var paymentParameters: PaymentParameters? = null
    var paymentCallback: PaymentWidgetActionListener? = null
    private var paymentOffersRule: PaymentOffersRule? = null

    private var bottomContainer: View? = null
    private var bottomWidget: PaymentMethodBottomWidget? = null
    private var topWidget: PaymentMethodTopWidget? = null

    /**
     * The view model is scoped to the host activity and is created on first access, which happens
     * inside setupViews.
     */
    private val viewModelLazy: Lazy<PaymentCashFreeViewModel>

    private val mPaymentCashFreeViewModel: PaymentCashFreeViewModel get() = viewModelLazy.value

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The cast requires the lifecycle-owner context to be an AppCompatActivity, or it throws a
        // ClassCastException.
        viewModelLazy = (findLifecycleOwnerContext(getContext()) as AppCompatActivity)
            .viewModels() // Obtain the ViewModelLazy directly
        // Both the lazy view model and this field must be set before setupViews, because
        // setupViews uses both.
        this.context = context
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        viewModelLazy = (findLifecycleOwnerContext(getContext()) as AppCompatActivity)
            .viewModels() // Obtain the ViewModelLazy directly
        this.context = context
        setupViews()
    }

    fun setupViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is true, the layout's children are added to this LinearLayout, so
        // the lookups below find them.
        val parentView =
            mInflater.inflate(
                AppResources.LayoutIds.layout_payment_widget_saved_netbanking,
                this, true
            )
        bottomWidget = parentView.findViewById(AppResources.IdRes.paymentMethodBottomWidget)
        topWidget = parentView.findViewById(AppResources.IdRes.paymentMethodTopWidget)
        bottomContainer = parentView.findViewById(AppResources.IdRes.bottomContainer)

        val tvRemoveCard = parentView.findViewById<AppCompatTextView>(AppResources.IdRes.tvWarning)
        // Both observers use the same action type, with 0 passed for the URL result and 1 for the
        // JSON result.
        mPaymentCashFreeViewModel.urlResult.invoke(
            getContext(),
            NetBankingPaymentAction(this@NetBankingSavedPaymentWidget, 0)
        )
        mPaymentCashFreeViewModel.jsonResult.invoke(
            getContext(),
            NetBankingPaymentAction(this@NetBankingSavedPaymentWidget, 1)
        )
    }

    /**
     * Passes the gift-card result to both halves along with the stored method and amounts. Before
     * setPaymentData runs, these are still null and 0.0.
     */
    override fun onPaymentStateChanged(__result: GiftCardResult?) {
        bottomWidget?.setSavedPaymentMethod(
            savedPaymentInfo,
            __result,
            amount,
            finalOrderAmount
        )
        topWidget?.bindSavedPaymentMethod(
            savedPaymentInfo,
            __result,
            amount,
            finalOrderAmount
        )
    }
    override fun refreshTopWidget() {
        // The top widget is bound only if the layout contains bottomContainer.
        bottomContainer?.let { topWidget?.bind(it, null, savedPaymentInfo) }
        topWidget?.setPaymentOfferBottomSheetCallback(NetBankingOffersCallback(this))
    }

    override fun setPaymentData(
        paymentMethodInfo: SavedPaymentMethodsInfo?,
        _paymentParameters: PaymentParameters,
        position: Int,
        actionListener: PaymentWidgetActionListener
    ) {
        savedPaymentInfo = paymentMethodInfo
        paymentParameters = _paymentParameters

        val createSavedPrefs = GetInfoForPaymentCreationSharedPreference(context)
        createSavedPrefs.getInfoForPaymentCreationResponse()

        // A null bank code is looked up as an empty string, and an image code of 0 means no match,
        // so the placeholder icon is shown.
        val imageCode = CommonUtils.getImageCode(paymentMethodInfo?.bankCode ?: "")
        topWidget?.imageViewMethodIcon?.setImageResource(
            if (imageCode == 0) AppResources.DrawableRes2.ic_bank_placeholder
            else imageCode
        )

        topWidget?.textViewMethodTitle?.text =
            PaymentLanguageHelper.getStringFromResourceValue(paymentMethodInfo?.paymentModeHeading)
        topWidget?.textViewMethodDescription?.text = paymentMethodInfo?.paymentDesc
        topWidget?.textViewMethodDescription?.let { it.visible() }

        topWidget?.updatePaymentOffer(paymentMethodInfo?.paymentOffersRule)
        topWidget?.setDisabledStateIfDisableAlert(paymentMethodInfo?.paymentAlert)

        paymentCallback = actionListener
        if (_paymentParameters != null) {
            amount = _paymentParameters.amount
        }
        paymentOffersRule = paymentMethodInfo?.paymentOffersRule
        // With an offer finalOrderAmount of 450 and an amount of 500, the row uses 450. With no
        // rule, or a rule amount of exactly 0.0, it falls back to 500.
        finalOrderAmount = paymentOffersRule?.finalOrderAmount ?: 0.0
        if (finalOrderAmount == 0.0) {
            finalOrderAmount = amount
        }

        bottomWidget?.bindClickListener()
        // Makes this widget the bottom widget's order callback and hands over the host's listener,
        // so pay actions come back to onPayInitiated.
        bottomWidget?.orderCallback = this@NetBankingSavedPaymentWidget
        bottomWidget?.actionListener = actionListener
    }

    fun setButtonValidity(isEnabled: Boolean) {
        bottomWidget?.setButtonEnableDisable(isEnabled)
    }

    override fun onPayInitiated() {
        CreateOrderAndProcessPayment.getInstance().apply {
            // The reset runs before the assignments, so it cannot wipe the values set for this
            // saved method.
            resetCreateOrderParams()
            isSavedPayment = true
            paymentGateway = savedPaymentInfo?.paymentGateWay
            paymentMode = savedPaymentInfo?.paymentMode
            paymentInfo = savedPaymentInfo?.bankCode
            savedPaymentMethodsInfo = savedPaymentInfo
            // Without an offer rule, the key is empty and the discount is 0.0.
            offerKey = paymentOffersRule?.ruleKey ?: ""
            setPaymentOffersRule(paymentOffersRule)
            offerDiscountAmount = paymentOffersRule?.discountAmount ?: 0.0
            // The payable amount comes from the bottom widget and is 0.0 if that widget is
            // missing.
            finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
        }
    }

    override fun loadInfoResponse() {
        // The button is enabled first, then the top widget is rebound, then the pay button's
        // amounts are redrawn.
        setButtonValidity(true)
        refreshTopWidget()
        refreshAmounts()
    }

    override fun refreshAmounts() {
        bottomWidget?.refreshPayButton(amount, finalOrderAmount)
    }

    @Subscribe
    fun onCollapsePaymentMethodsEvent(event: CollapsePaymentMethodEvent) {
        // Collapses the row, using bottomContainer as the part that is hidden.
        topWidget?.setCollapsed(bottomContainer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both results are reset on detach so that a later observer of these activity-scoped
        // values does not receive the last URL or JSON.
        mPaymentCashFreeViewModel.mutableUrlResult.value = null
        mPaymentCashFreeViewModel.mutableJsonResult.value = null
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(event: NykaaWalletCheckEvent) {
        // Handle saved-payment events, or any event when saved payments are forced on all methods
        if (event.isFromSavedPayments ||
            (!event.isFromSavedPayments
                && paymentParameters?.isForceShowSavedPaymentsOnAll ?: false)
        ) {
            // Only an insufficient wallet balance changes the row. For example, an event that is
            // not from saved payments, with parameters unset, fails the check above and is
            // ignored.
            if (!event.isSufficientBalance) {
                bottomWidget?.applyWalletCheckForSaved(
                    savedPaymentInfo, event, amount, finalOrderAmount
                )
                topWidget?.onNykaaWalletCheck(event)
            }
        }
    }

    override fun select() {
        // Selecting the row programmatically triggers the same handling as tapping the top widget.
        topWidget?.performClick()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
