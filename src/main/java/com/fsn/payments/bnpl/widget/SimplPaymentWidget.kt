/*
 * Renders one buy-now-pay-later option row and runs its eligibility check for the user's mobile
 * number, driving a shared bottom pay widget. setPaymentData binds the method, reads the minimum
 * amount and error message from remote config, and wires the pay button. A number or wallet change
 * leads to requestOfferValidation, which either drops the offer and calls refreshEligibility or
 * asks the listener to fetch offers; the answer returns through onOffersInfo to
 * refreshEligibility. The eligibility result arrives on the event bus in
 * checkSimplMoneyEligibilityResponse. That method stores currentStatusCode and a StoredState
 * through saveState, and applyPreviousState then draws it. The views are bound in initViews,
 * called from both constructors, so every other method relies on that having run.
 */
package com.fsn.payments.bnpl.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.bnpl.model.BaseCheckEligibilityModel
import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckErrorDataEvent
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.util.CheckState
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.StoredState
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.viewholder.BnplEligibilityErrorListener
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
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.widget.customwidget.HorizontalDottedProgressBar
import com.fsn.payments.widget_v2.PaymentMethodTopWidget

import com.squareup.otto.Subscribe

import java.util.Locale

class SimplPaymentWidget : LinearLayout, BnplWidgetView<FinalAllPaymentMethod>,
    PayInitiatedListener, PaymentActionListener, OffersInfoCallback {

    /**
     * Holds the constructor's context; updateOfferLabel returns early when it is null.
     */
    private val context: Context?
    private var topWidget: PaymentMethodTopWidget? = null
    /**
     * Found in the inflated layout by initViews; every call on it is null-safe, so the row still
     * works without it.
     */
    var bottomWidget: PaymentMethodBottomWidget? = null
    private var bottomContainer: ConstraintLayout? = null
    private var progressBar: HorizontalDottedProgressBar? = null
    var paymentParameters: PaymentParameters? = null
    /**
     * Receives an error flag and finalAmountForError from clearErrorState (false) and
     * showEligibilityError (true).
     */
    private var errorListener: BnplEligibilityErrorListener? = null
    private var paymentMethod: FinalAllPaymentMethod? = null
    /**
     * Holds the offer rule only while the validated offer is valid; it is cleared when eligibility
     * fails or when key, rules or number are missing.
     */
    private var offerRule: PaymentOffersRule? = null
    private var widgetActionListener: PaymentWidgetActionListener? = null
    /**
     * Cart amount from paymentParameters.amount, or 0.0 when absent; it is passed to the top and
     * bottom widgets with finalOrderAmount.
     */
    private var amount = 0.0
    /**
     * Equal to the offer's finalOrderAmount when a rule is set, otherwise to amount (see
     * refreshAmounts).
     */
    private var finalOrderAmount = 0.0
    /**
     * Last state written by saveState; applyPreviousState is the only reader that turns it into
     * visible UI.
     */
    private val previousState: StoredState = StoredState()
    var isMobileNumberPending = false
    @set:JvmName("setMobileNumberValue")
    var mobileNumber: String? = null
    /**
     * Stays 0.0 until setPaymentData finds remote config, which falls back to 1000.0 when the
     * value is missing; amounts at or below it block the check.
     */
    private var minAmount = 0.0

    /**
     * Shown whenever the payable amount is at or below minAmount; setPaymentData replaces it with
     * the remote config message when config is present.
     */
    private var defaultErrorMessage =
        "Payable amount should be more than ₹0"

    /**
     * Written by onAmountChanged and by updateOfferLabel from a rule's finalOrderAmount; compared
     * against minAmount in onAmountChanged, refreshEligibility and applyPreviousState.
     */
    private var payableAmount = 0.0
    private var isWalletSelected = false
    /**
     * Last non-null response model; the pay click reads its redirectionUrl.
     */
    private var eligibilityResult: BasePaymentModel<*>? = null
    /**
     * Set by initViews so that only the first setPaymentData collapses the top widget.
     */
    private var shouldCollapse = false

    /**
     * With the wallet applied this is the amount left to pay, otherwise the cart amount. For
     * example, amount 500 with the wallet checked and payableAmount 300 gives 300.
     */
    private val finalAmountForError
        get() = if (paymentParameters?.onWalletChecked?.value?.isChecked == true || isWalletSelected)
            payableAmount
        else amount


    /**
     * Set true only in the 7005 branch of the eligibility response; setSimplCheckUnCheckVisibility
     * does nothing while it is false.
     */
    private var isSimplEligible = false
    /**
     * Number for which the last check was started. setMobileNumber starts no new check when the
     * same number comes again.
     */
    private var trimmedMobileNumber: String? = null

    /**
     * Starts at 7007, so before any response ifSuccessCurrentStatus is true and the pay click
     * takes the 7007 branch.
     */
    private var currentStatusCode: String? = "7007"

    /**
     * The three codes under which the option stays selectable. Any other code drops the offer in
     * the eligibility response and makes selection events leave the icons alone.
     */
    private val ifSuccessCurrentStatus
        get() = currentStatusCode == "7007" || currentStatusCode == "7003" || currentStatusCode == "7005"

    lateinit var mImgBnplPaymentOption: AppCompatImageView
    lateinit var txtBnplPaymentOptionName: AppCompatTextView
    lateinit var txtBnplPaymentOptionErrorMsg: AppCompatTextView
    lateinit var imgBnplPaymentOptionCheck: AppCompatImageView
    lateinit var imgBnplPaymentOptionUnChecked: AppCompatImageView
    lateinit var lytDisabledState: FrameLayout
    lateinit var imgBnplPaymentAlert: AppCompatImageView
    lateinit var textViewOfferLabel: AppCompatTextView

    /**
     * Resolved lazily from the hosting activity, so all widgets in that activity share one
     * PaymentSheetViewModel; initViews and setPaymentData read its mutableIsLoading.
     */
    private val paymentSharedViewModel: PaymentSheetViewModel by (findContext(getContext()) as AppCompatActivity).viewModels()

    // Never modified; supplies the default button state and message
    private val defaultState: StoredState = StoredState()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        initViews()
    }

    /**
     * A valid offer can lower the order amount, so eligibility is checked again. Example: a valid
     * rule with finalOrderAmount 900 and minAmount 1000 makes refreshEligibility save a failure
     * without calling the listener.
     */
    override fun onOffersInfo(data: PaymentOfferValidateModel) {
        offerRule = if (data.isOfferValid) data.validateRule else null
        refreshEligibility()
    }


    /**
     * The progress bar is hidden before anything else, even for null or saved responses, which
     * then change nothing more.
     */
    @Subscribe
    fun checkSimplMoneyEligibilityResponse(eligibilityModel: BaseCheckEligibilityModel?) {
        progressBar?.visibility = GONE
        if (eligibilityModel == null || eligibilityModel.isFromSaved) return
        val model = eligibilityModel.eligibilityModel
        if (model != null) {
            eligibilityResult = model
            // Prefers the eligibility code inside data over the model's own status code; a null
            // code matches no case and falls into the else branch.
            val statusCode =
                if (model.data != null) (model.data as CheckEligibilityModel).eligibilityStatusCode else model.statusCode
            if (statusCode != null) {
                currentStatusCode = statusCode
                // On a non-success code the offer is dropped and the pay button amounts are
                // recomputed without the discount, before the label is updated.
                if (ifSuccessCurrentStatus.not()) {
                    offerRule = null
                    refreshAmounts()
                }
                updateOfferLabel(offerRule)
            }
            // Each branch writes a state through saveState, and applyPreviousState below draws it,
            // so branches need not style the message themselves.
            when (statusCode) {
                "7005" -> {
                    PaymentEventsExecutor.getInstance().onSimplEligibilityChecked(true, null)
                    isSimplEligible = true
                    clearErrorState()
                    setSimplCheckUnCheckVisibility(true)
                    setButtonValidity(true)
                    // Saved as Success with the provider's message; applyPreviousState then shows
                    // it in the success colour and enables the button.
                    saveState(
                        isEnabled = true,
                        state = CheckState.Success,
                        (model.data as CheckEligibilityModel?)?.eligibilityMessage
                    )
                    refreshAmounts()
                }

                "7007" -> {
                    clearErrorState()
                    imgBnplPaymentOptionCheck.visible()
                    imgBnplPaymentOptionUnChecked.gone()
                    bottomWidget?.visible()
                    setPayButtonText(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_link_and_pay_header_text))
                    // Selected and enabled like 7005, but isSimplEligible is not set, so
                    // setSimplCheckUnCheckVisibility stays inert.
                    saveState(true,
                        CheckState.Success,
                        (model.data as CheckEligibilityModel?)?.eligibilityMessage
                    )
                }

                "7003" -> {
                    clearErrorState()
                    imgBnplPaymentOptionCheck.visible()
                    imgBnplPaymentOptionUnChecked.gone()
                    bottomWidget?.visible()
                    setPayButtonText(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_relink_and_pay_bnpl))
                    // Saved as Failure yet enabled. applyPreviousState hides the alert and overlay
                    // for 7003 only while payableAmount is above minAmount.
                    saveState(
                        isEnabled = true,
                        state = CheckState.Failure,
                        (model.data as CheckEligibilityModel?)?.eligibilityMessage
                    )
                    bottomWidget?.setButtonVisibility(true)
                }

                "7000",
                "7001",
                "7002" -> {
                    // The error text comes from data's eligibilityMessage when data is present,
                    // else from the model message, as in showEligibilityError.
                    showEligibilityError(model)
                    saveState(
                        isEnabled = false,
                        state = CheckState.Failure,
                        if (model.data != null) (model.data as CheckEligibilityModel).eligibilityMessage else model.message
                    )
                    textViewOfferLabel.gone()
                }

                else -> {
                    // Unlike the listed error codes, this branch also resets isSimplEligible
                    // before the error UI.
                    isSimplEligible = false
                    showEligibilityError(model)
                    textViewOfferLabel.gone()
                    saveState(
                        isEnabled = false,
                        state = CheckState.Failure,
                        if (model.data != null) (model.data as CheckEligibilityModel).eligibilityMessage else model.message
                    )
                }
            }
            // Draws whatever the branch saved; without it the message, button and alert would keep
            // the earlier state.
            applyPreviousState()
        }
    }

    override fun onPaymentStateChanged(result: GiftCardResult?) {
        // Only a flagged gift card result whose flag is true counts as the wallet being selected,
        // which changes finalAmountForError.
        isWalletSelected = result is GiftCardResult.FlaggedGiftCardResult && result.flag
        topWidget?.bindPaymentMethod(paymentMethod, result, amount, finalOrderAmount)
        bottomWidget?.setFinalPaymentMethod(paymentMethod, result, amount, finalOrderAmount)
        refreshAmounts()

    }

    /**
     * Relabels the pay button for 7007 and 7003, resets its enabled flag from defaultState, then
     * blocks the option when the new amount is too small.
     */
    override fun onAmountChanged(amount: Double, finalAmount: Double) {
        payableAmount = finalAmount

        val success = currentStatusCode == "7007"

        if (success)
            setPayButtonText(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_link_and_pay_header_text))
        else if (currentStatusCode in listOf(
                "7003",
            )
        )
            setPayButtonText(PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_relink_and_pay_bnpl))
        setButtonValidity(defaultState.previousButtonStateEnabled)

        // Example: payable 800 with minAmount 1000 saves a Failure with defaultErrorMessage and
        // hides both icons. applyPreviousState then shows the alert and the disabled overlay.
        if (payableAmount <= minAmount) {
            saveState(false, CheckState.Failure, defaultErrorMessage)
            imgBnplPaymentOptionCheck.gone()
            imgBnplPaymentOptionUnChecked.gone()
            applyPreviousState()
        }
    }

    /**
     * Behaves like a radio group. When another method is chosen this row shows unchecked and hides
     * its bottom widget; when this one is chosen it shows checked. Rows in a non-success status
     * are not touched.
     */
    @Subscribe
    fun evntForChangeCheckUnCheck(model: BnplUiModel) {
        if (model.paymentMethods != PaymentMethods.SIMPL) {
            if (ifSuccessCurrentStatus) {
                imgBnplPaymentOptionCheck.gone()
                imgBnplPaymentOptionUnChecked.visible()
                bottomWidget?.gone()
            }
        } else if (ifSuccessCurrentStatus) {
            imgBnplPaymentOptionCheck.visible()
            imgBnplPaymentOptionUnChecked.gone()
            bottomWidget?.visible()
        }
    }

    /**
     * Does nothing until setTopWidget has supplied the container.
     */
    override fun refreshTopWidget() {
        bottomContainer?.let {
            topWidget?.bind(
                it, paymentMethod, null
            )
        }
    }

    override fun setPaymentData(
        paymentMethodData: FinalAllPaymentMethod,
        paymentParameters: PaymentParameters,
        position: Int,
        widgetActionListener: PaymentWidgetActionListener
    ) {

        this.paymentMethod = paymentMethodData
        this.paymentParameters = paymentParameters
        GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse

        if (this.paymentParameters != null && this.paymentParameters?.remoteConfigParameters != null) {

            // Only applied when remote config exists; otherwise the initial message and a
            // minAmount of 0.0 remain.
            defaultErrorMessage =
                this.paymentParameters?.remoteConfigParameters?.bnplRemoteData?.message
                    ?: "Payable amount should be more than ₹100"

            minAmount =
                this.paymentParameters?.remoteConfigParameters?.bnplRemoteData?.minAmount ?: 1000.0
            this.paymentParameters?.remoteConfigParameters?.bnplRemoteData?.noCostEmiTag
        }

        topWidget?.bindMethodDetails(paymentMethodData)
        // The description depends on whether ZEST_MONEY is among the available methods.
        topWidget?.textViewMethodDescription?.text = PaymentLanguageHelper.getStringFromResourceId(
            context, if (paymentParameters.availablePaymentMethodsList?.contains(PaymentMethods.ZEST_MONEY) == true)
                R.string.payment_method_bnpl_desc
            else
                R.string.payment_method_bnpl_desc_without_zest
        )
        this.widgetActionListener = widgetActionListener
        this.amount = this.paymentParameters?.amount ?: 0.0
        payableAmount = finalOrderAmount
        // May overwrite payableAmount with the method's own rule amount when that rule's method
        // parses to SIMPL.
        updateOfferLabel(this.paymentMethod?.paymentOffersRule)
        // Uses the offerRule left by an earlier onOffersInfo, or amount when there is none or it
        // is 0.0.
        this.finalOrderAmount = offerRule?.finalOrderAmount ?: 0.0
        if (finalOrderAmount == 0.0) finalOrderAmount = amount
        // Pays (true) only with status 7005; 7007 opens Simpl's linking page, 7003 the relink
        // sheet.
        bottomWidget?.setOnClick {
            when (currentStatusCode) {
                "7007" -> {
                    (eligibilityResult?.data as CheckEligibilityModel?)?.redirectionUrl?.let {
                        widgetActionListener.openSimplWebView(it, mobileNumber)
                    }
                    false
                }
                "7005" -> {
                    PaymentEventsExecutor.getInstance().onSimplPayClick()
                    true
                }
                "7003" -> {
                    // The relink sheet gets the offer's final amount, or payableAmount without an
                    // offer.
                    widgetActionListener.showRelinkBottomSheet(offerRule?.finalOrderAmount ?: payableAmount, mobileNumber)
                    false
                }
                else -> false
            }
        }
        bottomWidget?.let {
            it.orderCallback = this
            it.actionListener = this.widgetActionListener
        }
        bottomWidget?.setMultiModelUpdateListener(this)
        // Applies the view model's current value right away; the cast assumes it is a wallet check
        // event.
        paymentSharedViewModel.mutableIsLoading.value?.let { event -> onWalletCheck(event as NykaaWalletCheckEvent) }
        refreshAmounts()
        if (getContext() != null) {
            // A value of "true" becomes an event that triggers offer validation; anything else
            // passes null, which takes the stored-number path of mobileNumberChanged.
            this.paymentParameters?.onMobileNumberChanged?.invoke(getContext()) { s ->
                mobileNumberChanged((if (s?.equals("true") == true) BnplEligibilityCheckEvent("true") else null))
            }
            this.paymentParameters?.onCreateOrderLiveData?.invoke(getContext(), WidgetEventHandler(this, 2))
        }

        // Collapses the top widget's bottom view once, on the first bind after inflation.
        if (shouldCollapse) {
            topWidget?.let { it.setCollapsed(it.bottomView) }
            shouldCollapse = false
        }
    }


    /**
     * Copies this method's order details into the shared CreateOrderAndProcessPayment instance.
     * The offer key becomes an empty string and the discount 0.0 without a rule; the amount comes
     * from the bottom widget while the button text uses payableAmount.
     */
    override fun onPayInitiated() {
        val paymentOrderUtils = CreateOrderAndProcessPayment.getInstance()
        paymentOrderUtils.mobileNo = mobileNumber
        paymentOrderUtils.paymentMode = "simpl"
        paymentOrderUtils.offerKey = offerRule?.ruleKey ?: ""
        paymentOrderUtils.paymentOffersRule = offerRule
        paymentOrderUtils.paymentInfo = mobileNumber
        paymentOrderUtils.paymentGateway = null
        paymentOrderUtils.offerDiscountAmount = offerRule?.discountAmount ?: 0.0
        paymentOrderUtils.finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
        paymentOrderUtils.finalPayAmountText = context?.getString(
            R.string.payment_button_pay_amount, CommonUtils.formatCurrency(
                payableAmount
            )
        )
    }

    @Subscribe
    fun mobileNumberChanged(mobileNumberEvent: BnplEligibilityCheckEvent?) {
        // A "true" event only revalidates offers when a valid number is already held.
        if (mobileNumberEvent != null && mobileNumberEvent.mobileNumber != null && mobileNumberEvent.mobileNumber!!.contains(
                "true"
            )
        ) {
            if (hasValidMobileNumber()) {
                requestOfferValidation()
            }
        } else {
            val userParametersSharedPreference = UserParametersSharedPreference(getContext())
            // Prefers the stored userPhoneNumber and falls back to mobileNumber when it is empty.
            val mobileNumber: String =
                if (userParametersSharedPreference.userPhoneNumber == "") userParametersSharedPreference.mobileNumber else userParametersSharedPreference.userPhoneNumber
            // Either branch re-runs setMobileNumber. The number already held is kept when it
            // differs, and the stored one is used when none is held.
            if (this.mobileNumber != mobileNumber) {
                setMobileNumber(this.mobileNumber ?: mobileNumber)
            } else {
                setMobileNumber(mobileNumber)
            }
        }
    }

    override fun setTopWidget(topWidget: PaymentMethodTopWidget?) {
        this.topWidget = topWidget
        // The cast requires the top widget's bottomView to be a ConstraintLayout; a null top
        // widget leaves no container.
        bottomContainer = topWidget?.bottomView as ConstraintLayout?
        refreshTopWidget()
    }

    /**
     * Undoes showEligibilityError's visuals and tells the listener there is no error, along with
     * the current amount.
     */
    fun clearErrorState() {
        lytDisabledState.visibility = GONE
        bottomWidget?.setButtonVisibility(true)
        imgBnplPaymentAlert.visibility = GONE
        txtBnplPaymentOptionErrorMsg.visibility = GONE
        errorListener?.onBnplEligibilityCheckError(
            BnplEligibilityCheckErrorDataEvent(
                PaymentMethods.SIMPL, false, finalAmountForError
            )
        )
    }

    /**
     * Example: amount 1500 with an offer final amount of 1350 calls refreshPayButton(1500, 1350);
     * without an offer it calls (1500, 1500). Nothing is recomputed when there is no bottom
     * widget.
     */
    override fun refreshAmounts() {
        bottomWidget?.let {
            finalOrderAmount = offerRule?.finalOrderAmount ?: amount
            it.refreshPayButton(amount, finalOrderAmount)
        }
    }

    fun hasValidMobileNumber(): Boolean {
        val number = mobileNumber ?: return false
        return CommonUtils.validateMobileNo(number)
    }

    override fun loadInfoResponse() {
        refreshTopWidget()
    }

    /**
     * Simulates a tap on the top widget, so selection runs through its own click handling.
     */
    override fun select() {
        topWidget?.performClick()
    }

    override fun setErrorMethod(errorMethod: BnplEligibilityErrorListener?) {
        this.errorListener = errorMethod
    }

    override fun setBnplModel(model: BnplUiModel) {
        mImgBnplPaymentOption.setImageDrawable(
            ContextCompat.getDrawable(
                getContext(), model.bnplIcon
            )
        )
        txtBnplPaymentOptionName.text = model.title
        if (model.errorMessage.isEmpty()) {
            txtBnplPaymentOptionErrorMsg.visibility = GONE
        } else {
            txtBnplPaymentOptionErrorMsg.text = model.errorMessage
            txtBnplPaymentOptionErrorMsg.visibility = VISIBLE
        }
        // Posting the model sends it back through the bus to evntForChangeCheckUnCheck in this row
        // and in other subscribers.
        imgBnplPaymentOptionUnChecked.setOnClickListener {
            EventBus.getInstance().post(model)
        }
    }

    /**
     * Takes one of three paths. A short number saves a failure. A new valid number, once a
     * listener is set, starts a fresh check. An already checked valid number only redraws from
     * currentStatusCode.
     */
    fun setMobileNumber(mobileNumber: String) {
        val previousMobileNumber = this.mobileNumber
        isMobileNumberPending = false
        this.mobileNumber = mobileNumber
        // Under 10 characters the state is saved with the inverse of defaultState's button flag
        // and its message, and all icons are hidden.
        if (mobileNumber.length < 10) {
            saveState(
                !this.defaultState.previousButtonStateEnabled,
                CheckState.Failure,
                defaultState.previousMessage
            )
            imgBnplPaymentOptionUnChecked.visibility = GONE
            imgBnplPaymentOptionCheck.visibility = GONE
            imgBnplPaymentAlert.visibility = GONE
            applyPreviousState()
        } else if (widgetActionListener != null && mobileNumber != trimmedMobileNumber && CommonUtils.validateMobileNo(
                mobileNumber
            )
        ) {
            isSimplEligible = false
            trimmedMobileNumber = null
            this.mobileNumber = mobileNumber
            // Offer validation leads to refreshEligibility, either directly or through
            // onOffersInfo.
            if (hasValidMobileNumber()) {
                requestOfferValidation()
            }
            trimmedMobileNumber = mobileNumber.trim { it <= ' ' }
            CommonUtils.hideKeyboard(null)
            // refreshEligibility sets the tracker to 1; a later change of number moves it from 1
            // to 2. The method returns here when paymentParameters or its tracker is missing.
            if (previousMobileNumber != null && previousMobileNumber != mobileNumber) {
                val trackOnMobileNumberChanged =
                    paymentParameters?.trackOnMobileNumberChanged ?: return
                if (trackOnMobileNumberChanged.value == 1) {
                    trackOnMobileNumberChanged.value = 2
                }
            }
        } else if (CommonUtils.validateMobileNo(mobileNumber)) {
            // 7007 and 7005 restore the checked look as Success; 7003 restores the same icons but
            // is saved as Failure.
            var state = CheckState.Failure
            if (currentStatusCode == "7007" || currentStatusCode == "7005") {
                state = CheckState.Success
                imgBnplPaymentOptionCheck.visible()
                imgBnplPaymentOptionUnChecked.gone()
                bottomWidget?.visible()
            } else if (currentStatusCode == "7003") {
                imgBnplPaymentOptionCheck.visible()
                imgBnplPaymentOptionUnChecked.gone()
                bottomWidget?.visible()
            }
            saveState(
                this.defaultState.previousButtonStateEnabled,
                state,
                defaultState.previousMessage
            )
            applyPreviousState()
        }
    }

    fun setPayButtonText(text: String?) {
        bottomWidget?.setPayButtonText(text)
    }

    /**
     * Has an effect only after a 7005 response; the offer label is recoloured because its colours
     * follow the check icon.
     */
    fun setSimplCheckUnCheckVisibility(check: Boolean) {
        if (isSimplEligible) {
            imgBnplPaymentOptionCheck.visibility = if (check) VISIBLE else GONE
            imgBnplPaymentOptionUnChecked.visibility = if (check) GONE else VISIBLE
            bottomWidget?.visibility = if (check) VISIBLE else GONE
            updateOfferLabel(offerRule)
        }
    }

    /**
     * The single place that turns the saved state into message colour, button enablement, alert
     * icon and disabled overlay. Any other state draws nothing.
     */
    fun applyPreviousState() {
        when (previousState.previousState) {
            CheckState.Success -> {
                if (txtBnplPaymentOptionErrorMsg == null) return
                showErrorMessage(previousState.previousMessage, true)
                setButtonValidity(true)
                imgBnplPaymentAlert.gone()
                lytDisabledState.gone()
            }

            CheckState.Failure -> {
                if (txtBnplPaymentOptionErrorMsg == null) return
                showErrorMessage(previousState.previousMessage, false)
                setButtonValidity(previousState.previousButtonStateEnabled)
                // Example: 7003 with payable 1200 and minAmount 1000 hides the alert and overlay;
                // with payable 900 both are shown.
                if (currentStatusCode == "7003" && !(payableAmount <= minAmount)) {
                    imgBnplPaymentAlert.gone()
                    lytDisabledState.gone()
                } else {
                    imgBnplPaymentAlert.visible()
                    lytDisabledState.visible()
                }

            }

            CheckState.UnChecked -> {
                txtBnplPaymentOptionErrorMsg.visibility = GONE
                setButtonValidity(true)
            }
            else -> {}
        }
    }

    /**
     * The error text prefers data's eligibilityMessage over the model message. An empty message
     * leaves the previous text and its visibility as they were.
     */
    fun showEligibilityError(eligibilityResult: BasePaymentModel<*>) {
        isSimplEligible = false
        lytDisabledState.visibility = VISIBLE
        bottomWidget?.setButtonVisibility(false)
        imgBnplPaymentAlert.visibility = VISIBLE
        imgBnplPaymentOptionCheck.visibility = GONE
        imgBnplPaymentOptionUnChecked.visibility = GONE
        val errorMessage =
            if (eligibilityResult.data != null) (eligibilityResult.data as CheckEligibilityModel).eligibilityMessage else eligibilityResult.message
        if (!errorMessage.isNullOrEmpty()) {
            txtBnplPaymentOptionErrorMsg.text = errorMessage
            txtBnplPaymentOptionErrorMsg.visibility = VISIBLE
        }
        errorListener?.onBnplEligibilityCheckError(
            BnplEligibilityCheckErrorDataEvent(
                PaymentMethods.SIMPL, true, finalAmountForError
            )
        )
    }

    fun setButtonValidity(isEnabled: Boolean) {
        bottomWidget?.setButtonEnableDisable(isEnabled)
    }

    /**
     * Only insufficient-balance events are passed on to the top and bottom widgets. Offers are
     * revalidated whenever the number is valid, which starts a new eligibility check.
     */
    fun onWalletCheck(event: NykaaWalletCheckEvent?) {
        if (getContext() != null) {
            if (event != null && topWidget != null && !event.isSufficientBalance) {
                topWidget?.handleNykaaWalletCheck(paymentMethod, event)
                bottomWidget?.applyWalletCheck(
                    paymentMethod, event, amount, finalOrderAmount
                )
            }
            if (hasValidMobileNumber()) {
                requestOfferValidation()
            }
        }
    }

    fun showErrorMessage(message: String?, isSuccess: Boolean) {
        // A null or empty message leaves the view's text, colour and visibility as they were.
        if (message.isNullOrEmpty()) return
        val errorMsgView = txtBnplPaymentOptionErrorMsg
        errorMsgView.text = message
        errorMsgView.visibility = VISIBLE
        if (isSuccess) {
            val successView = txtBnplPaymentOptionErrorMsg
            successView.setTextColor(ContextCompat.getColor(successView.context, R.color.paymentColorSuccess))
        } else {
            val warningView = txtBnplPaymentOptionErrorMsg
            warningView.setTextColor(
                ContextCompat.getColor(warningView.context, R.color.paymentColorPaymentMethodsWarningMessage)
            )
        }
    }

    /**
     * Only records the state; nothing on screen changes until applyPreviousState runs.
     */
    fun saveState(isEnabled: Boolean, state: CheckState, message: String?) {
        previousState.previousMessage = message
        previousState.previousButtonStateEnabled = isEnabled
        previousState.previousState = state
    }

    // Validates the offers for the entered number; without key, rules or number the offer is dropped
    fun requestOfferValidation() {
        val paymentMethodKey: String? = paymentMethod?.paymentMethod?.paymentMethodKey
        val validatePaymentMethodRules: List<PaymentOffersRule?>? = paymentMethod?.paymentOffersRuleList
        if (paymentMethodKey.isNullOrEmpty() || validatePaymentMethodRules.isNullOrEmpty() || mobileNumber.isNullOrEmpty()) {
            offerRule = null
            refreshEligibility()
        } else {
            // The key is upper-cased with the default locale. The result returns through
            // onOffersInfo because this view is passed as the callback.
            widgetActionListener?.fetchOffers(
                PaymentOfferValidationRequest(
                    paymentMethod?.paymentMethod?.paymentMethodKey?.uppercase(Locale.getDefault()),
                    CommonUtils.getPaymentOfferRuleKeys(paymentMethod?.paymentOffersRuleList),
                    PaymentOfferValidationRequest.PaymentInstrumentDTO(null, null, null, null, mobileNumber, null)
                ), this, paymentMethod?.paymentOffersRuleList
            )
        }
    }

    /**
     * Colours follow the check icon's visibility, so call this after that icon is updated. Only a
     * rule whose method parses to SIMPL changes the label.
     */
    fun updateOfferLabel(rule: PaymentOffersRule?) {
        if (context == null) return
        if (PaymentMethods.parsePaymentMethodKey(rule?.paymentMethod) == PaymentMethods.SIMPL) {
            textViewOfferLabel.setTextColor(ContextCompat.getColor(context, if (imgBnplPaymentOptionCheck.visibility == VISIBLE) R.color.paymentColorAppliedOfferLabelText else R.color.paymentColorOfferLabelText))
            // mutate() separates this background's state, so recolouring does not affect other
            // views using the same drawable. The cast requires a GradientDrawable background.
            val shape = textViewOfferLabel.background.mutate() as GradientDrawable
            shape.setColor(
                ContextCompat.getColor(
                    context,
                    if (imgBnplPaymentOptionCheck.visibility == VISIBLE) R.color.paymentColorAppliedOfferLabelShape else R.color.paymentColorOfferLabelShape
                )
            )
            shape.setStroke(
                1, ContextCompat.getColor(
                    context,
                    if (imgBnplPaymentOptionCheck.visibility == VISIBLE) R.color.paymentColorAppliedOfferLabelBorder else R.color.paymentColorOfferLabelBorder
                )
            )

            if (rule != null) {
                // Besides showing the label, the rule's final amount becomes payableAmount.
                payableAmount = rule.finalOrderAmount
                textViewOfferLabel.visible()
                textViewOfferLabel.text = rule.genericDiscountMsg
            } else {
                textViewOfferLabel.gone()
            }
        }
    }

    @Subscribe
    fun onCollapsePaymentMethodEvent(event: CollapsePaymentMethodEvent?) {
        bottomContainer?.let {
            topWidget?.setCollapsed(
                it
            )
        }
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        EventBus.getInstance().unregister(this)
    }

    /**
     * Example: an offer final amount of 950 with minAmount 1000 saves a failure and returns
     * without contacting the listener. Otherwise the icons are hidden and the progress bar runs
     * until the response handler hides it.
     */
    fun refreshEligibility() {
        val totalAmount = offerRule?.finalOrderAmount ?: payableAmount
        if (totalAmount <= minAmount) {
            saveState(false, CheckState.Failure, defaultErrorMessage)
            imgBnplPaymentOptionCheck.gone()
            imgBnplPaymentOptionUnChecked.gone()
            applyPreviousState()
            return
        }
        isSimplEligible = false
        progressBar?.setVisibility(VISIBLE)
        imgBnplPaymentOptionUnChecked.visibility = GONE
        imgBnplPaymentOptionCheck.visibility = GONE
        imgBnplPaymentAlert.visibility = GONE
        // Marks a check in progress; setMobileNumber later moves this value from 1 to 2 when the
        // number changes.
        paymentParameters?.trackOnMobileNumberChanged?.value = 1
        widgetActionListener?.checkSimplEligibility(
            false, offerRule?.finalOrderAmount ?: payableAmount, mobileNumber?.trim { it <= ' ' })
    }

    /**
     * Must run before any other method because it binds the lateinit views; it also registers this
     * view on the bus and starts observing the wallet loading value.
     */
    fun initViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View =
            inflater.inflate(R.layout.item_payment_all_bnpl, this, true)
        bottomWidget = view.findViewById(R.id.paymentMethodBottomWidget)
        mImgBnplPaymentOption = view.findViewById(R.id.imgBnplPaymentOption)
        txtBnplPaymentOptionName = view.findViewById(R.id.txtBnplPaymentOptionName)
        txtBnplPaymentOptionErrorMsg = view.findViewById(R.id.txtBnplPaymentOptionErrorMsg)
        imgBnplPaymentOptionCheck = view.findViewById(R.id.imgBnplPaymentOptionCheck)
        imgBnplPaymentOptionUnChecked = view.findViewById(R.id.imgBnplPaymentOptionUnChecked)
        lytDisabledState = view.findViewById(R.id.lytDisabledState)
        imgBnplPaymentAlert = view.findViewById(R.id.imgBnplPaymentAlertIcon)
        progressBar = view.findViewById(R.id.paymentProgressBarDotted)
        textViewOfferLabel = view.findViewById(R.id.textViewOfferLabel)
        shouldCollapse = true
        paymentSharedViewModel.mutableIsLoading.invoke(getContext()) { event -> onWalletCheck(event as NykaaWalletCheckEvent) }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
