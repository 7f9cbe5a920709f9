/*
 * Shows one saved UPI payment method as a row: icon, title, description, warning text and payment
 * offer, with a top widget for the header and a bottom widget for the pay button. setPaymentData
 * has to run first, because it stores the method, the parameters and the two amounts, and links
 * the bottom widget's listeners back to this widget. The later callbacks reuse that stored state
 * instead of taking new data. onPayInitiated clears the shared CreateOrderAndProcessPayment
 * instance and then fills it from the same state. Bus events for collapsing and for wallet checks
 * update both child widgets.
 */
package com.fsn.payments.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.squareup.otto.Subscribe

class UpiSavedPaymentWidget : LinearLayout, PaymentCallback<SavedPaymentMethodsInfo?>,
    PayInitiatedListener {

    private var savedPaymentMethodsInfo: SavedPaymentMethodsInfo? = null
    private var paymentParameters: PaymentParameters? = null
    private var paymentCreationInfo: GetInfoForPaymentCreationResponse? = null
    /**
     * Keeps 0.0 until setPaymentData finds a non-null amount in the payment parameters.
     */
    private var paymentAmount: Double = 0.0
    /**
     * Amount after the offer; it equals paymentAmount when no offer sets a final order amount.
     */
    private var finalAmount: Double = 0.0
    private var paymentOffersRule: PaymentOffersRule? = null
    private var bottomWidget: PaymentMethodBottomWidget? = null
    private var topWidget: PaymentMethodTopWidget? = null
    var paymentCallback: PaymentWidgetActionListener? = null
    private var bottomContainer: View? = null
    private var warningView: AppCompatTextView? = null

    /**
     * Both constructors call initViews, so inflation and bus registration happen whichever one the
     * inflater picks.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // Registration lets the @Subscribe handlers below receive collapse and wallet events.
        EventBus.getInstance().registerUnManagedObject(this)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the returned view is this layout, so the children below
        // are looked up inside this widget.
        val rootView =
            inflater.inflate(
                AppResources.LayoutIds.layout_payment_widget_saved_upi,
                this,
                true,
            )
        bottomWidget = rootView.findViewById(AppResources.IdRes.paymentMethodBottomWidget)
        topWidget = rootView.findViewById(AppResources.IdRes.paymentMethodTopWidget)
        bottomContainer = rootView.findViewById(AppResources.IdRes.bottomContainer)
        warningView = rootView.findViewById(AppResources.IdRes.tvWarning)
    }

    /**
     * Both child widgets get the same gift card result and the same pair of amounts, so their
     * displays stay in step.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        bottomWidget?.setSavedPaymentMethod(
            savedPaymentMethodsInfo,
            giftCardResult,
            paymentAmount,
            finalAmount
        )
        topWidget?.bindSavedPaymentMethod(
            savedPaymentInfo = savedPaymentMethodsInfo,
            giftCardResult = giftCardResult,
            availableAmount = paymentAmount,
            amountToPay = finalAmount
        )
    }

    override fun refreshTopWidget() {
        // The top widget is bound only when the bottom container was found, but the offers
        // callback is set either way.
        bottomContainer?.let {
            // The second argument is passed explicitly as null; the remaining ones keep their defaults
            topWidget?.bind(
                it,
                null,
                savedPaymentMethodsInfo
            )
        }
        topWidget?.setPaymentOfferBottomSheetCallback(UpiOffersRuleListener(this))
    }

    override fun setPaymentData(
        data: SavedPaymentMethodsInfo?,
        paymentParameters: PaymentParameters,
        position: Int,
        callback: PaymentWidgetActionListener
    ) {
        this.savedPaymentMethodsInfo = data as SavedPaymentMethodsInfo?
        this.paymentParameters = paymentParameters
        // Read again from shared preferences on every call; it is used only for the app title
        // fallback further down.
        paymentCreationInfo =
            GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse
        // Icon choice: without iconIntentUrl the static UPI drawable is shown. With both URLs, the
        // intent icon loads and upiIconUrl is the fallback. With only iconIntentUrl, the UPI
        // drawable is both the placeholder and the error image. If no imageLoader is set, nothing
        // is loaded.
        topWidget?.imageViewMethodIcon?.let {
            if (savedPaymentMethodsInfo?.iconIntentUrl != null) {
                if(savedPaymentMethodsInfo?.upiIconUrl != null) {
                    // If this drawable can't be resolved, the let block is skipped and no image
                    // load is started.
                    ContextCompat.getDrawable(
                        context,
                        AppResources.DrawableRes2.ic_payment_method_upi
                    )?.let { errorImage ->
                        ImageProviderHolder.imageLoader
                            ?.loadImageWithFallback(
                                it,
                                savedPaymentMethodsInfo?.iconIntentUrl ?: "",
                                savedPaymentMethodsInfo!!.upiIconUrl!!,
                                errorImage
                            )

                    }
                } else{
                    ImageProviderHolder.imageLoader
                        ?.loadWithPlaceholder(
                            it,
                            savedPaymentMethodsInfo?.iconIntentUrl ?: "",
                            AppResources.DrawableRes2.ic_payment_method_upi,
                            AppResources.DrawableRes2.ic_payment_method_upi
                        )

                }
            } else {
                it.setImageResource(AppResources.DrawableRes2.ic_payment_method_upi)
            }
        }

        // A null paymentMode doesn't match here, so it takes the non-intent branch.
        if (savedPaymentMethodsInfo?.paymentMode.equals("upi_intent", ignoreCase = true)) {
            topWidget?.textViewMethodTitle?.let {
                it.text = savedPaymentMethodsInfo?.paymentModeHeading
            }
            topWidget?.textViewMethodDescription?.let {
                it.text = savedPaymentMethodsInfo?.appTitle
            }
            // Every mapping whose appPackage matches vpaPackageName overwrites the description. If
            // two entries match, the later entry's title is the one shown.
            if (savedPaymentMethodsInfo?.appTitle.isNullOrEmpty()) {
                val mapping = paymentCreationInfo?.paymentExtraParamsMap
                if (mapping != null) {
                    if (!mapping.upiMapping.isNullOrEmpty()) {
                        for (upiMapping: UpiMapping in mapping.upiMapping) {
                            if (savedPaymentMethodsInfo?.vpaPackageName.equals(
                                    upiMapping.appPackage,
                                    ignoreCase = true
                                )
                            ) {
                                topWidget?.textViewMethodDescription?.text = upiMapping.title
                            }
                        }
                    }
                }
            }
        } else {
            // Non-intent methods show the app title when there is one, else the heading, and use
            // paymentDesc as the description.
            topWidget?.textViewMethodTitle?.let {
                it.text = if (savedPaymentMethodsInfo?.appTitle.isNullOrEmpty()) {
                    savedPaymentMethodsInfo?.paymentModeHeading
                } else {
                    savedPaymentMethodsInfo?.appTitle
                }
            }
            topWidget?.textViewMethodDescription?.text = savedPaymentMethodsInfo?.paymentDesc
        }
        topWidget?.updatePaymentOffer(savedPaymentMethodsInfo?.paymentOffersRule)
        // An active alert shows appWarning, or hides the view when that is empty. An alert with
        // any other status shows the generic issue text. With no alert at all, the view is hidden.
        savedPaymentMethodsInfo?.paymentAlert?.let { paymentAlert ->
            if (paymentAlert.status == PaymentAlert.PaymentAlertStatus.Active.status) {
                if (!TextUtils.isEmpty(savedPaymentMethodsInfo?.appWarning)) {
                    warningView?.visibility = View.VISIBLE
                    warningView?.text = savedPaymentMethodsInfo?.appWarning
                } else {
                    warningView?.visibility = View.GONE
                }
            } else {
                warningView?.visibility = View.VISIBLE
                warningView?.text = PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    AppResources.StringRes2.payment_method_experiencing_issue
                )
            }
        } ?: run { warningView?.visibility = View.GONE }

        topWidget?.setDisabledStateIfDisableAlert(savedPaymentMethodsInfo?.paymentAlert)

        paymentCallback = callback
        // A null amount leaves the earlier value in place instead of resetting it.
        paymentParameters?.amount?.let { paymentAmount = it }
        paymentOffersRule = savedPaymentMethodsInfo?.paymentOffersRule
        // Example: an amount of 500 with an offer whose finalOrderAmount is 450 gives finalAmount
        // 450. With no offer rule, or a null finalOrderAmount, finalAmount is 500.
        finalAmount = paymentOffersRule?.finalOrderAmount ?: paymentAmount

        // The bottom widget is wired only after the amounts and offer rule are set. It gets this
        // widget as orderCallback and the caller's listener for actions.
        bottomWidget?.bindClickListener()
        bottomWidget?.orderCallback = this
        bottomWidget?.actionListener = callback
    }

    override fun onPayInitiated() {
        // Clearing first keeps values from an earlier attempt or another method from reaching this
        // order.
        CreateOrderAndProcessPayment.getInstance().resetCreateOrderParams()
        CreateOrderAndProcessPayment.getInstance().setSavedPayment(true)
        CreateOrderAndProcessPayment.getInstance().setPaymentGateway(savedPaymentMethodsInfo?.paymentGateWay)
        CreateOrderAndProcessPayment.getInstance().setPaymentMode(savedPaymentMethodsInfo?.paymentMode)
        // This matches the display rule: intent payments send the app package name, other modes
        // send paymentDesc. The mode is read back from the instance just set.
        CreateOrderAndProcessPayment.getInstance().setPaymentInfo(
            if (CreateOrderAndProcessPayment.getInstance().getPaymentMode().equals("upi_intent", ignoreCase = true)) {
                savedPaymentMethodsInfo?.vpaPackageName
            } else {
                savedPaymentMethodsInfo?.paymentDesc
            }
        )
        CreateOrderAndProcessPayment.getInstance().savedPaymentMethodsInfo = savedPaymentMethodsInfo
        // Without an offer rule, an empty key and a zero discount are sent.
        CreateOrderAndProcessPayment.getInstance().setOfferKey(
            paymentOffersRule?.ruleKey ?: ""
        )
        CreateOrderAndProcessPayment.getInstance().paymentOffersRule = paymentOffersRule
        CreateOrderAndProcessPayment.getInstance().setOfferDiscountAmount(
            paymentOffersRule?.discountAmount ?: 0.toDouble()
        )
        // The payable amount comes from the bottom widget's current state, or 0.0 when that widget
        // is missing.
        CreateOrderAndProcessPayment.getInstance().finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
    }

    /**
     * Enables the pay button, then rebinds the header, then redraws the button with the stored
     * amounts.
     */
    override fun loadInfoResponse() {
        setButtonValidity(true)
        refreshTopWidget()
        refreshAmounts()
    }

    override fun refreshAmounts() {
        bottomWidget?.refreshPayButton(paymentAmount, finalAmount)
    }

    @Subscribe
    fun onCollapsePaymentMethodsEvent(collapsePaymentMethodEvent: CollapsePaymentMethodEvent) {
        // Collapses this widget's own bottom container whenever any collapse event is posted.
        topWidget?.setCollapsed(bottomContainer)
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(nykaaWalletCheckEvent: NykaaWalletCheckEvent) {
        // Handle only events from saved payments, or any event when saved payments are force-shown
        if (!(!nykaaWalletCheckEvent.isFromSavedPayments && (paymentParameters
                ?: return).isForceShowSavedPaymentsOnAll) && !nykaaWalletCheckEvent.isFromSavedPayments
        ) {
            // Because of short-circuiting, paymentParameters is read only for events not from
            // saved payments. If it is null, those events also end here, while saved-payment
            // events go on even before setPaymentData.
            return
        }
        // A sufficient wallet balance needs no change; only a shortfall adjusts the saved method's
        // amounts and header.
        if (nykaaWalletCheckEvent.isSufficientBalance) return
        bottomWidget?.applyWalletCheckForSaved(
            savedPaymentMethodsInfo,
            nykaaWalletCheckEvent,
            paymentAmount,
            finalAmount
        )
        topWidget?.onNykaaWalletCheck(nykaaWalletCheckEvent)
    }

    override fun select() {
        // Selecting reuses the header's click handling rather than running separate logic.
        topWidget?.performClick()
    }

    fun setButtonValidity(isValid: Boolean) {
        // loadInfoResponse always passes true here; other callers may pass false to disable the
        // button.
        bottomWidget?.setButtonEnableDisable(isValid)
    }
}
