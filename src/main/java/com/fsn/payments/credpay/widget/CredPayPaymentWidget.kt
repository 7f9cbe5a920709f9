/*
 * Renders the CRED pay option as a checkout payment row, built from an inflated
 * PaymentMethodBinding with a top widget, a bottom widget and an offer label. The host calls
 * setPaymentData to supply the amount and method, then bindPaymentMethod to fill in the title and
 * icon. showLoading runs an eligibility request through CredPayViewModel, and
 * refreshPaymentMethods attaches the handlers that turn the result into an enabled or disabled
 * state and an offer message. Amounts live in three fields: totalAmount from the parameters,
 * displayedAmount for the pay button, and previousAmount for the eligibility request. Both view
 * models come from the host activity's store, so they are shared with the rest of the sheet.
 */
package com.fsn.payments.credpay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import coil.compose.e0
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.credpay.model.CredPayEligibilityModelRequest
import com.fsn.payments.credpay.model.CredPayEligibilityModelResponse
import com.fsn.payments.credpay.viewmodel.CredPayViewModel
import com.fsn.payments.databinding.PaymentMethodBinding
import com.fsn.payments.enums.CornerType
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.eventbus.events.GiftCardCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.extension.setBackground
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * View for the CRED method that also acts as the pay-initiation, action and offers-info callback
 * its bottom widget is wired to in showError.
 */
@AndroidEntryPoint
class CredPayPaymentWidget : HiltLinearLayout,
    CredPayWidgetView<FinalAllPaymentMethod>,
    PayInitiatedListener,
    PaymentActionListener,
    OffersInfoCallback {

    /**
     * Stays null if no LayoutInflater can be obtained in initViews; every later binding access is
     * null-safe, so those calls then do nothing.
     */
    var binding: PaymentMethodBinding? = null
    private var selectedPaymentMethod: FinalAllPaymentMethod? = null
    private val context: Context
    private var mobileNo: String = ""
    private var emailId: String = ""
    private var paymentActionListener: PaymentWidgetActionListener? = null
    private var totalAmount = 0.0
    private var displayedAmount = 0.0
    /**
     * Amount sent in the eligibility request; onAmountChanged replaces it with the deducted
     * amount.
     */
    private var previousAmount = 0.0
    private var paymentInfoResponse: GetInfoForPaymentCreationResponse? = null
    var userParametersSharedPreference: UserParametersSharedPreference? = null
    /**
     * Stays -1 until setPaymentData supplies the host's position.
     */
    var paymentMethodPosition: Int = -1

    /**
     * The enclosing context must resolve to an AppCompatActivity, or the cast throws at
     * construction; the view model itself is only created on first access to credPayViewModel.
     */
    private val credPayViewModelLazy =
        (findContext(getContext()) as AppCompatActivity).let { activity ->
            ViewModelLazy(
                viewModelClass = CredPayViewModel::class,
                storeProducer = { activity.viewModelStore },
                factoryProducer = { activity.defaultViewModelProviderFactory },
                extrasProducer = { activity.defaultViewModelCreationExtras }
            )
        }

    private val credPayViewModel: CredPayViewModel
        get() = credPayViewModelLazy.value

    /**
     * Same activity scope as the CRED view model, so this widget reads the same error, loading and
     * cards state as other views of the sheet.
     */
    private val paymentSharedViewModelLazy =
        (findContext(getContext()) as AppCompatActivity).let { activity ->
            ViewModelLazy(
                viewModelClass = PaymentSheetViewModel::class,
                storeProducer = { activity.viewModelStore },
                factoryProducer = { activity.defaultViewModelProviderFactory },
                extrasProducer = { activity.defaultViewModelCreationExtras }
            )
        }

    private val paymentSharedViewModel: PaymentSheetViewModel?
        get() = paymentSharedViewModelLazy?.value


    /**
     * context is assigned before initViews because initViews reads it to get the inflater.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initViews()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        initViews()

    }

    /**
     * A null response or a null eligible flag counts as ineligible. Disabling happens after the
     * text update because setUIState(false) also hides the offer label.
     */
    private fun setCredPayActiveState(credPayEligibilityResponse: CredPayEligibilityModelResponse?) {
        val isEligible = credPayEligibilityResponse?.eligible == true

        if (isEligible) {
            setUIState(true)
            setTextAccordingToEligibilityState(true)
            setOfferMessage(credPayEligibilityResponse)
        } else {
            setTextAccordingToEligibilityState(false)
            setUIState(false)
        }
    }

    /**
     * When eligible, the server's subText is preferred, and the bundled CRED string is used only
     * if it is missing; the ineligible text is always the bundled string.
     */
    private fun setTextAccordingToEligibilityState(eligible: Boolean) {
        binding?.paymentMethodTopWidget?.textViewMethodDescription
            ?.setText(
                if (eligible) paymentInfoResponse?.credDetailsDTO?.subText
                    ?: PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        AppResources.StringRes2.payment_string_payment_method_cred
                    )
                else PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    AppResources.StringRes2.payment_string_payment_method_cred_ineligible
                )
            )
    }

    /**
     * Passes the gift card result and current amounts to both halves of the row, then resets the
     * pay button amounts.
     */
    override fun onPaymentStateChanged(result: GiftCardResult?) {
        val flaggedCheckResponse: Boolean = (result is
                GiftCardResult.FlaggedGiftCardResult)

        binding?.paymentMethodTopWidget?.bindPaymentMethod(
            selectedPaymentMethod, result, totalAmount, displayedAmount
        )
        binding?.paymentMethodBottomWidget?.setFinalPaymentMethod(
            selectedPaymentMethod, result, totalAmount, displayedAmount
        )
        refreshAmounts()
    }

    /**
     * Skips the eligibility call when an applied gift card covers the rest. For example, with a
     * total of 1000 and an applied wallet of 300, 700 remains; a card balance of 700 returns
     * early, while 500 goes on to the request. Otherwise the row is disabled until the result
     * arrives, and the request carries whatever mobileNo and emailId were stored by hideError and
     * hideContent, or empty strings if they have not run.
     */
    override fun showLoading() {
        val giftCardCheckEvent =
            paymentSharedViewModel?.mutableError?.value as? GiftCardCheckEvent

        if (giftCardCheckEvent != null && giftCardCheckEvent.isApplied) {
            if (displayedAmount == 0.0) {
                displayedAmount = totalAmount
            }

            var displayedOrderTotal = totalAmount
            if (binding?.paymentMethodTopWidget != null && binding?.paymentMethodTopWidget!!
                    .walletApplied
            ) {
                displayedOrderTotal -= binding?.paymentMethodTopWidget!!
                    .walletBalance
            }

            // No eligibility check is needed when the gift card covers the remaining total
            val mGcBalance = binding?.paymentMethodTopWidget?.mGcBalance ?: 0.0
            // True when the card balance is equal to or above the remaining total, whatever the
            // name says.
            val gcBalanceLessThanOrderTotal = mGcBalance.compareTo(displayedOrderTotal) >= 0
            if (gcBalanceLessThanOrderTotal) {
                return
            }
        }
        setUIState(false)
        val eligibilityRequest = CredPayEligibilityModelRequest(
            true,
            mobileNo,
            previousAmount,
            emailId,
            NetworkParametersSharedPreference(getContext()).getAppDomain()
        )
        val eligibilityUseCase = credPayViewModel.credPayUseCases.checkEligibilityUseCase
        credPayViewModel.collectData(
            flow { emit(eligibilityUseCase.checkEligibility(eligibilityRequest)) }
                .flowOn(eligibilityUseCase.dispatcher),
            credPayViewModel.mutableState,
            showLoader = false
        )
    }

    /**
     * Must run before bindPaymentMethod, since it loads paymentInfoResponse from preferences;
     * without it the title and icon fall back to the bundled defaults.
     */
    override fun setPaymentData(
        paymentMethodData: FinalAllPaymentMethod,
        paymentParameters: PaymentParameters,
        paymentMethodPosition: Int,
        widgetActionListener: PaymentWidgetActionListener
    ) {
        selectedPaymentMethod = paymentMethodData
        this.paymentMethodPosition = paymentMethodPosition
        this.paymentActionListener = widgetActionListener
        totalAmount = paymentParameters.amount
        // showLoading sends previousAmount in the eligibility request. It starts at the new total,
        // and onAmountChanged may overwrite it first.
        previousAmount = totalAmount
        displayedAmount = totalAmount
        paymentInfoResponse =
            GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse
    }

    /**
     * Sets up the shared order processor for a CRED payment with no offer: the key is empty, the
     * rule null and the discount zero. The mobile number is also passed as the payment info.
     */
    override fun onPayInitiated() {
        CreateOrderAndProcessPayment.getInstance().apply {
            setMobileNo(mobileNo)
            setPaymentMode("cred")
            setOfferKey("")
            setPaymentOffersRule(null)
            setPaymentInfo(mobileNo)
            setOfferDiscountAmount(0.00)
        }
    }

    /**
     * When a wallet event reports insufficient balance, the wallet state is forwarded to both
     * widgets. After that, the bottom widget is always wired to this view as its order callback
     * and multi-model listener, together with the stored action listener.
     */
    override fun showError() {
        val nykaaWalletCheckEvent =
            paymentSharedViewModel?.mutableIsLoading?.value as? NykaaWalletCheckEvent

        if (nykaaWalletCheckEvent != null) {
            if (getContext() != null) {
                if (binding?.paymentMethodTopWidget != null && !nykaaWalletCheckEvent.isSufficientBalance) {
                    binding?.paymentMethodTopWidget
                        ?.handleNykaaWalletCheck(selectedPaymentMethod, nykaaWalletCheckEvent)
                    binding?.paymentMethodBottomWidget?.applyWalletCheck(
                        selectedPaymentMethod, nykaaWalletCheckEvent, totalAmount, displayedAmount
                    )
                }
            }
        }

        binding?.paymentMethodBottomWidget?.apply {
            setOnClick(e0.n as () -> Boolean)
            orderCallback = this@CredPayPaymentWidget
            actionListener = paymentActionListener
            setMultiModelUpdateListener(this@CredPayPaymentWidget)
        }
        refreshAmounts()
    }

    /**
     * Prefers userPhoneNumber and falls back to mobileNumber, then to an empty string; showLoading
     * uses the result.
     */
    override fun hideError() {
        mobileNo = if (userParametersSharedPreference?.userPhoneNumber.isNullOrEmpty()) {
            userParametersSharedPreference?.mobileNumber ?: ""
        } else {
            userParametersSharedPreference?.userPhoneNumber ?: ""
        }
    }

    /**
     * First clears the observers this lifecycle owner holds on the CRED state and on the shared
     * loading and error sources, before new handlers are attached below.
     */
    override fun refreshPaymentMethods() {
        getContext()?.let { ctx ->
            val act = findContext(ctx) is AppCompatActivity
            credPayViewModel.state.removeObservers(findLifecycleOwnerContext(ctx))
            paymentSharedViewModel?.mutableIsLoading
                ?.removeObservers(findLifecycleOwnerContext(ctx))
            paymentSharedViewModel?.mutableError
                ?.removeObservers(findLifecycleOwnerContext(ctx))
        }
        // Once loading reports false, showError runs to apply the wallet check and wire the bottom
        // widget.
        credPayViewModel.loadingProgressStatus.invoke(getContext()) { isLoading ->
            if (isLoading == false) {
                showError()
            }
        }

        // A state whose data is not an eligibility response is read as null, which
        // setCredPayActiveState treats as ineligible.
        credPayViewModel.state.invoke(getContext()) {
            setCredPayActiveState((it as? BasePaymentModel<*>)?.data as? CredPayEligibilityModelResponse)
        }

        // Any cards emission switches the description back to the eligible text.
        paymentSharedViewModel?.mutableCards?.invoke(getContext()) {
            setTextAccordingToEligibilityState(true)
        }
    }

    /**
     * paymentParameters is not used here; the description and icon come from paymentInfoResponse
     * stored by setPaymentData.
     */
    override fun bindPaymentMethod(
        data: FinalAllPaymentMethod?, paymentParameters: PaymentParameters?
    ) {

        binding?.paymentMethodTopWidget?.apply {
            bindMethodDetails(data)
            textViewMethodDescription?.text = paymentInfoResponse?.credDetailsDTO?.subText
                ?: PaymentLanguageHelper.getStringFromResourceId(
                    this@CredPayPaymentWidget.context,
                    AppResources.StringRes2.payment_string_payment_method_cred,
                    *arrayOf<Any>()
                )
            // The icon is only loaded when credDetailsDTO exists. A null iconUrl becomes an empty
            // URL, so the CRED drawable passed twice is shown instead.
            paymentInfoResponse?.credDetailsDTO?.let {
                imageViewMethodIcon?.let { imageView ->
                    ImageProviderHolder.imageLoader?.loadWithPlaceholder(
                        imageView,
                        it.iconUrl ?: "",
                        AppResources.DrawableRes2.ic_payment_cred_pay,
                        AppResources.DrawableRes2.ic_payment_cred_pay
                    )
                }
            }
        }
    }

    /**
     * Only an explicit false is tracked; true and null send no event.
     */
    override fun setExpandOrCollapsed(expandOrCollapse: Boolean?) {
        if (expandOrCollapse == false) {
            PaymentEventsExecutor.getInstance().trackOnPaymentMethodClick(
                "cred", false
            )
        }
    }

    override fun onOffersInfo(data: PaymentOfferValidateModel) {
    }

    /**
     * Only the deducted amount is kept, and the totalAmount parameter shadows the field without
     * updating it. It becomes the amount in the next eligibility request.
     */
    override fun onAmountChanged(totalAmount: Double, deductedAmount: Double) {
        previousAmount = deductedAmount
    }

    /**
     * Selection is delegated to the top widget's click handling.
     */
    override fun select() {
        binding?.paymentMethodTopWidget?.performClick()
    }

    /**
     * Caches the email for the eligibility request and falls back to an empty string.
     */
    override fun hideContent() {
        emailId = userParametersSharedPreference?.getEmailId() ?: ""
    }

    /**
     * Returns quietly if the binding, container or top widget is missing; otherwise it rebinds the
     * top widget inside the bottom container with no result.
     */
    override fun refreshTopWidget() {
        val container = binding?.bottomContainer ?: return
        val widget = binding?.paymentMethodTopWidget ?: return

        widget.bind(container, selectedPaymentMethod, null)
    }

    override fun loadInfoResponse() {
        refreshTopWidget()
    }

    /**
     * Sets displayedAmount to totalAmount and passes that same value twice. For example, a total
     * of 500 gives refreshPayButton(500, 500), and 500 is displayed.
     */
    override fun refreshAmounts() {
        binding?.paymentMethodBottomWidget?.let {
            it.refreshPayButton(totalAmount, totalAmount.also { t -> displayedAmount = t })
        }
    }

    /**
     * Inflates the layout and attaches it to this view. It also creates the preference holder that
     * hideError and hideContent read from.
     */
    fun initViews() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.let {
            binding = PaymentMethodBinding.inflate(
                it,
                this,
                true,
            )
        }
        userParametersSharedPreference = UserParametersSharedPreference(getContext())
    }

    /**
     * A null credOffer leaves the label as it is; a present offer is shown with a rounded 4dp
     * background and a 1dp border in the positive palette.
     */
    fun setOfferMessage(eligibility: CredPayEligibilityModelResponse?) {
        val desc = eligibility?.credOffer
        val holder = binding?.offerLabel ?: return

        desc?.let {
            holder.text = it

            holder.visible()

            holder.context?.let { context ->
                holder.setBackground(
                    CornerType.ALL_CORNER_ROUNDED,
                    ContextCompat.getColor(context, AppResources.ColorRes2.payment_light_positive_10),
                    CommonUtils.convertDpToPx(context, 4),
                    CommonUtils.convertDpToPx(context, 1).toInt(),
                    ContextCompat.getColor(context, AppResources.ColorRes2.payment_light_positive_29)
                )
            }
        }
    }

    /**
     * The top widget receives the negation of enabled. Enabling does not show the offer label
     * again; that only happens through setOfferMessage.
     */
    override fun setUIState(enabled: Boolean) {
        binding?.paymentMethodTopWidget?.setEnabledState(
            "cred", !enabled
        )
        setButtonValidity(enabled)

        if (!enabled) {
            binding?.offerLabel?.let { it.gone() }
            binding?.paymentMethodBottomWidget?.setButtonEnableDisable(false)
        }
    }

    /**
     * Only toggles the bottom widget's pay button and leaves the top widget and the offer label
     * alone.
     */
    fun setButtonValidity(enabled: Boolean) {
        binding?.paymentMethodBottomWidget?.setButtonEnableDisable(enabled)
    }
}
