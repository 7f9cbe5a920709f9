/*
 * Renders the UPI payment option: installed UPI apps matched against the server's UPI mapping,
 * plus an "Other UPI" entry that reveals a field for typing a UPI ID. setupViews builds that list
 * and selects its first entry. selectUpiApp then switches paymentMode between "upi_intent" and
 * "upi" and sets the offer rule held on mPaymentMethod. Typed IDs go through validateVpa, which
 * may request offer validation that is answered through onOffersInfo. The rule on mPaymentMethod,
 * paymentMode and the typed text drive refreshAmounts, which recomputes finalAmount for the pay
 * button, and setRequiredParameters, which copies them into the order request.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetUpiV2Binding
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.setSetSpannableToDiscountAmountMessage
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.resetErrorState
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.main.adapter.PaymentMethodAdapter
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentStatusChecker
import com.fsn.payments.utils.CodPaymentFilter
import com.fsn.payments.viewmodel.UpiVerifyVpaViewModel
import com.fsn.payments.viewmodel.provider.GiftCardResult
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class UpiPaymentWidget(
    context: Context,
    attrs: AttributeSet?
) : HiltInjectableContractView<LayoutPaymentWidgetUpiV2Binding, FinalAllPaymentMethod>(context, attrs),
    OffersInfoCallback,
    PaymentStatusChecker {

    /**
     * The tapped app's mapping, or null when nothing or "Other UPI" is chosen. When it is null,
     * setRequiredParameters falls back to the typed UPI ID.
     */
    private var selectedMapping: UpiMapping? = null
    private var vpaTextWatcher: UpiVpaTextWatcher? = null
    var isLoaded = false
    /**
     * Index into upiApps of the highlighted row, or -1 for none. selectUpiApp uses it to clear the
     * previous row and to ignore a tap on the row already selected.
     */
    private var selectedIndex = -1
    var upiApps: List<UpiMapping> = ArrayList()
    var payerName = ""

    /**
     * Amount after the applied offer, recomputed by refreshAmounts. Its starting value is whatever
     * mGrandTotal holds when the widget is constructed.
     */
    var finalAmount: Double = mGrandTotal

    /**
     * Row taps report the mapping and its adapter position, and selectUpiApp uses that position to
     * index upiApps.
     */
    private val adapter: PaymentMethodAdapter =
        PaymentMethodAdapter({ upiMapping, position -> selectUpiApp(position, upiMapping) })

    private var paymentMode: String? = null
    /**
     * Last UPI ID that passed CommonUtils.isValidVPA in validateVpa; isPaymentPending compares it
     * with the current field text.
     */
    var vpaInput = ""
    var vpaEdited = false

    /**
     * A single instance, so that observe and removeObserver in initViews, setupViews and
     * onDetachedFromWindow all act on the same registration.
     */
    private val verificationObserver = Observer<Any?> { refreshAmounts() }

    // Activity-scoped view model, shared with the hosting activity.
    internal val upiVerifyVpaViewModel: UpiVerifyVpaViewModel by
        (findLifecycleOwnerContext(context) as AppCompatActivity).viewModels()

    /**
     * Computed on first read, which happens in setupViews, and then cached for the lifetime of the
     * widget.
     */
    private val mBankLevelWarningMessage: String by lazy {
        UpiPaymentWidgetLambda(this, 0).invoke() as String
    }

    init {
        UpiWidgetBindingInflater
    }

    /**
     * Finds the installed apps that handle the `upi://pay?` intent and keeps those listed in
     * `paymentExtraParamsMap.upiMapping`, adding an "Other UPI" entry when any is found. Offer
     * details are only filled in when [CodPaymentFilter.codWidgetDisabled] is set or
     * [RemoteConfigHelper.getHybridCODWidget] is off.
     */
    private fun getInstalledUpiApps(): List<UpiMapping> {
        val upiAppList = CommonUtils.getAppsAssociatedWithData(context, "upi://pay?")
        val upiIntentFlowList = ArrayList<UpiMapping>()

        if (mGetInfoResponse != null) {
            val paymentExtraParamsMap = mGetInfoResponse!!.paymentExtraParamsMap
            if (paymentExtraParamsMap != null
                && paymentExtraParamsMap.isUpiIntentFlowEnabled
                && paymentExtraParamsMap.upiMapping != null
                && paymentExtraParamsMap.upiMapping!!.size > 0
                && upiAppList != null
                && upiAppList.size > 0
            ) {
                // The outer loop runs over the server mapping, so the list follows the server's
                // order rather than install order. A package with several matching activities
                // yields one entry per activity.
                for (upiMapping in paymentExtraParamsMap.upiMapping!!) {
                    for (resolveInfo in upiAppList) {
                        if (resolveInfo.activityInfo.packageName.equals(upiMapping.appPackage, ignoreCase = true)) {
                            val mapping = UpiMapping()
                            // The app's own label is used unless the server mapping supplies a
                            // non-empty title.
                            mapping.setTitle(resolveInfo.loadLabel(context.packageManager).toString())

                            if (!TextUtils.isEmpty(upiMapping.title)) {
                                mapping.setTitle(upiMapping.title)
                            }

                            if (CodPaymentFilter.codWidgetDisabled || !RemoteConfigHelper.getHybridCODWidget()) {
                                // Picks the matching offer rule with the highest priority.
                                var paymentOffersRule: PaymentOffersRule? = null
                                // For offerKeys [A, B] with rule A at priority 2 and rule B at
                                // priority 5, B wins. On equal priority the first rule met stays,
                                // because the test is strictly greater. Rules with priority -1 or
                                // lower are never picked.
                                upiMapping.offerKeys?.let { offerKeys: List<String> ->
                                    var maxPriority = -1
                                    for (offerKey in offerKeys) {
                                        mPaymentMethod?.paymentOffersRuleList?.let { ruleList ->
                                            for (rule in ruleList) {
                                                if (offerKey == rule.ruleKey &&
                                                    rule.priority > maxPriority
                                                ) {
                                                    maxPriority = rule.priority
                                                    paymentOffersRule = rule
                                                }
                                            }
                                        }
                                    }
                                }

                                mapping.setPaymentOffersRule(paymentOffersRule)
                                // The offer counts as valid only with a positive discount; with no
                                // rule the discount is 0.0 and the offer is invalid.
                                mapping.setOfferValid((paymentOffersRule?.discountAmount ?: 0.0) > 0.0)
                                mapping.setOfferMessage(
                                    paymentOffersRule?.genericDiscountMsg?.uppercase(Locale.getDefault()) ?: ""
                                )
                            }

                            // Icon and package come from the installed app, and the package is
                            // later sent as paymentInfo for the intent flow.
                            mapping.iconDrawable = resolveInfo.loadIcon(context.packageManager)
                            mapping.appPackage = resolveInfo.activityInfo.packageName
                            mapping.setSelected(false)
                            upiIntentFlowList.add(mapping)
                        }
                    }
                }
            }
        }

        // "Other UPI" goes last, and only when at least one app matched. An empty list makes
        // setupViews show the UPI ID field on its own.
        if (upiIntentFlowList.isNotEmpty()) {
            val other = UpiMapping()
            other.setTitle("Other UPI")
            other.setOtherType(true)
            other.iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_other_upi)
            upiIntentFlowList.add(other)
        }

        return upiIntentFlowList
    }

    /**
     * When true, tints the UPI ID box with the offer colour and shows the offer card. When false,
     * restores the plain background and hides the card.
     */
    internal fun setOfferView(isVisible: Boolean) {
        binding.tilVpa.setBoxBackgroundColor(
            context.resources.getColor(
                if (isVisible) R.color.payment_offer_success_bg_color_on_card else R.color.paymentColorEditTextBackground,
            ),
        )
        binding.cardOfferText.visibility = if (isVisible) VISIBLE else View.GONE
    }

    /**
     * Receives the offer check for a typed UPI ID, which validateVpa starts through fetchOffers
     * with this widget as the callback.
     */
    override fun onOffersInfo(data: PaymentOfferValidateModel) {
        val validRuleAvailable = data.isOfferValid
        selectedMapping?.let { it.setOfferValid(validRuleAvailable) }

        if (validRuleAvailable) {
            val validatedRule = data.validateRule
            if (validatedRule != null) {
                // The discount message is shown only on the typed UPI ID path, that is, when no
                // app is selected and the field holds text.
                if (selectedMapping == null && binding.edtNewVpa.text?.length ?: 0 > 0) {
                    binding.cardOfferText.text = setSetSpannableToDiscountAmountMessage(
                        validatedRule.discountAmountMsg,
                        context,
                    )
                    setOfferView(true)
                }
                mPaymentMethod?.setPaymentOffersRule(validatedRule)
            } else {
                mPaymentMethod?.setPaymentOffersRule(null)
            }
        } else {
            mPaymentMethod?.setPaymentOffersRule(null)
        }

        // With no rule and verification enabled, payment is submitted directly once pay has been
        // tapped (isLoaded cleared).
        if (mPaymentMethod?.paymentOffersRule == null && RemoteConfigHelper.isUpiIdVerificationEnabled() && !isLoaded) {
            binding.paymentMethodBottomWidget.submitPayment()
        } else {
            refreshAmounts()
        }
    }

    override fun onPaymentStateChanged(isPending: GiftCardResult?) {
        // Both widgets receive the finalAmount from the previous refresh. refreshAmounts then
        // recomputes it and updates the pay button.
        binding.paymentMethodBottomWidget.setFinalPaymentMethod(mPaymentMethod, isPending, mGrandTotal, finalAmount)
        binding.paymentMethodTopWidget.bindPaymentMethod(mPaymentMethod, isPending, mGrandTotal, finalAmount)
        refreshAmounts()
    }

    override fun refreshTopWidget() {
        binding.paymentMethodTopWidget.bind(
            binding.linearLayoutBottomContainer,
            mPaymentMethod,
            null,
        )
    }

    override fun initViews() {
        if (context == null) return

        // removeObservers clears every offerApplied observer tied to that lifecycle owner, not
        // only this widget's, before a new one is registered.
        paymentSharedViewModel.offerApplied.removeObservers(findLifecycleOwnerContext(context))
        paymentSharedViewModel.offerApplied.invoke(context) { b: Boolean? -> setOfferView(b == true) }

        paymentSharedViewModel.offerVisible.removeObservers(findLifecycleOwnerContext(context))
        paymentSharedViewModel.offerVisible.invoke(context) { b: Boolean? -> setOfferView(b ?: false) }

        paymentSharedViewModel.selectedPaymentMode.removeObservers(findLifecycleOwnerContext(context))
        paymentSharedViewModel.selectedPaymentMode.invoke(context) { refreshAmounts() }

        // The activity-scoped verificationResult is not cleared here. This widget always observes
        // with the same observer instance, so repeat calls add no second one.
        upiVerifyVpaViewModel.verificationResult.observe(findLifecycleOwnerContext(context), verificationObserver)

        paymentSharedViewModel.amountUpdated.removeObservers(findLifecycleOwnerContext(context))
        paymentSharedViewModel.amountUpdated.invoke(context) { refreshAmounts() }

        // The payment page's wallet check (mode 0).
        paymentSharedViewModel.mutableIsLoading.invoke(context, UpiPaymentWidgetCallback(this, 0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This widget's verificationResult observer is dropped on every detach and added again by
        // initViews, which BasePaymentWidget.onAttachedToWindow runs on every attach. All
        // verificationResult observers are dropped when the activity is finishing, or when it is
        // not finishing but already destroyed.
        upiVerifyVpaViewModel.verificationResult.removeObserver(verificationObserver)
        if (!(findLifecycleOwnerContext(context) as AppCompatActivity).isFinishing) {
            if ((findLifecycleOwnerContext(context) as AppCompatActivity).isDestroyed) {
                upiVerifyVpaViewModel.verificationResult.removeObservers(findLifecycleOwnerContext(context))
            }
        } else {
            upiVerifyVpaViewModel.verificationResult.removeObservers(findLifecycleOwnerContext(context))
        }

        // Cleared for the whole lifecycle owner; initViews registers it again on the next attach.
        paymentSharedViewModel.amountUpdated.removeObservers(findLifecycleOwnerContext(context))
    }

    override fun setupViews() {
        binding.tilVpa.hint =
            PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_other_upi_hint)

        val descText = binding.paymentMethodTopWidget.textViewMethodDescription
        if (descText != null) {
            descText.text =
                PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_method_upi_desc)
        }

        // selectedIndex is reset along with the rebuilt list, so the selectUpiApp(0, …) call
        // further down is not skipped as a repeat tap.
        upiApps = getInstalledUpiApps()
        selectedIndex = -1
        // isLoaded is set here and cleared when pay is tapped (UpiPaymentWidgetLambda); while it
        // is set, the submitPayment branches guarded by `!isLoaded` in onOffersInfo and
        // validateVpa are not taken.
        isLoaded = true

        // The starting mode is the intent flow when any app row exists and collect by UPI ID
        // otherwise; selectUpiApp overrides it for each selection.
        paymentMode = if (upiApps.isNotEmpty()) "upi_intent" else "upi"

        refreshAmounts()
        if (upiApps.isNotEmpty()) {
            binding.linearLayoutUpiApps.visible()
            binding.recyclerViewUpiApps.adapter = adapter
            adapter.submitList(upiApps)
        } else {
            binding.linearLayoutUpiApps.gone()
            binding.recyclerViewUpiApps.gone()
            binding.flVpa.visible()
        }

        setButtonValidity(true)

        if (mPaymentMethod?.paymentAlert != null) {
            val alert = mPaymentMethod!!.paymentAlert!!
            var paymentModeText = ""
            // The alert is shown only when its status is not Active and the method title resolves
            // to a non-empty string. That title replaces the <value> placeholder, so "<value> is
            // slow" with title "UPI" reads "UPI is slow".
            if (PaymentAlert.PaymentAlertStatus.Active.status != alert.status) {
                paymentModeText = PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    (mPaymentMethod as FinalAllPaymentMethod).paymentMethod.paymentMethodTitle,
                )
            }

            if (alert.message.isNotEmpty() && paymentModeText.isNotEmpty()) {
                binding.textViewUpiAppsWarning.visible()
                binding.textViewUpiAppsWarning.text = alert.message.replace("<value>", paymentModeText)
            }
        }

        // Set after the alert, so a non-empty bank-level message replaces the alert text in the
        // same view.
        if (mBankLevelWarningMessage.isNotEmpty()) {
            binding.textViewUpiAppsWarning.visibility = VISIBLE
            binding.textViewUpiAppsWarning.text = mBankLevelWarningMessage
        }

        // Pre-selects the first app, which sets paymentMode to upi_intent and applies that app's
        // offer rule.
        if (upiApps.isNotEmpty()) selectUpiApp(0, upiApps[0])

        // The watcher is added once per widget, so setupViews can run again without stacking
        // listeners.
        if (vpaTextWatcher == null) {
            val watcher = UpiVpaTextWatcher(this)
            binding.edtNewVpa.addTextChangedListener(watcher)
            vpaTextWatcher = watcher
        }

        // An empty field makes isPaymentPending false, so refreshAmounts no longer forces the full
        // amount.
        binding.tilVpa.setEndIconOnClickListener {
            binding.edtNewVpa.setText("")
            binding.tilVpa.resetErrorState()
            refreshAmounts()
        }

        upiVerifyVpaViewModel.verificationResult.observe(findLifecycleOwnerContext(context), verificationObserver)
        refreshTopWidget()
    }

    override fun onPaymentDataSet() {
        binding.paymentMethodTopWidget.bindMethodDetails(mPaymentMethod)

        binding.paymentMethodBottomWidget.setUpiVpaVerifyStatus(this)
        // Tapping pay checks the typed UPI ID; the payment is submitted when it checks out.
        binding.paymentMethodBottomWidget.setOnClick { UpiPaymentWidgetLambda(this, 1).invoke() as Boolean }
        binding.paymentMethodBottomWidget.orderCallback = this
        binding.paymentMethodBottomWidget.actionListener = mWidgetActionListener
    }

    /**
     * paymentInfo is the selected app's package on the intent path, the typed UPI ID on the
     * collect path, or an empty string when neither is set.
     */
    override fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment) {
        val paymentInfo =
            if (selectedMapping != null) selectedMapping!!.appPackage
            else if (binding.edtNewVpa.text.isNullOrEmpty()) ""
            else binding.edtNewVpa.text.toString()

        createOrder.paymentMode = paymentMode
        createOrder.paymentInfo = paymentInfo
        // Sends an empty key when there is no rule or the rule has no ruleKey; offerDiscountAmount
        // below likewise falls back to 0.0.
        createOrder.offerKey =
            if (mPaymentMethod?.paymentOffersRule != null &&
                mPaymentMethod?.paymentOffersRule!!.ruleKey != null
            )
                mPaymentMethod?.paymentOffersRule!!.ruleKey!!
            else ""
        createOrder.paymentOffersRule = mPaymentMethod?.paymentOffersRule
        createOrder.upiCollectPayerName = payerName
        createOrder.offerDiscountAmount =
            if (mPaymentMethod?.paymentOffersRule != null)
                mPaymentMethod?.paymentOffersRule!!.discountAmount
            else 0.0
        // The final amount is read back from the bottom widget rather than taken from finalAmount.
        createOrder.setFinalPaymentAmount(binding.paymentMethodBottomWidget.payableAmount)
    }

    /**
     * Selecting the row already selected, or passing -1, does nothing. Otherwise it moves the
     * highlight, notifies both changed rows, and resets vpaEdited before refreshing amounts.
     */
    fun selectUpiApp(pos: Int, mapping: UpiMapping) {
        if (selectedIndex != pos && pos != -1) {
            upiApps[pos].setSelected(true)
            if (selectedIndex != -1) {
                upiApps[selectedIndex].setSelected(false)
                adapter.notifyItemChanged(selectedIndex)
            }
            adapter.notifyItemChanged(pos)
            selectedIndex = pos

            // The UPI ID field is shown only for the "Other UPI" row.
            binding.flVpa.visibility = if (mapping.isOtherType()) VISIBLE else View.GONE

            var selectedMappingLocal: UpiMapping? = mapping
            if (!mapping.isOtherType()) {
                // An app row applies its own pre-computed offer rule and hides the keyboard.
                paymentMode = "upi_intent"
                mPaymentMethod?.paymentOffersRule = mapping.paymentOffersRule
                CommonUtils.hideKeyboard(binding.edtNewVpa)
            } else {
                paymentMode = "upi"
                // Text that is already typed is revalidated right away only when UPI ID
                // verification is off. With verification on, validation waits until pay is tapped.
                if (binding.edtNewVpa.text != null &&
                    binding.edtNewVpa.text!!.isNotEmpty() &&
                    !RemoteConfigHelper.isUpiIdVerificationEnabled()
                ) {
                    validateVpa(binding.edtNewVpa.text.toString())
                }
                // Switching to Other drops any confirmed ID and any offer until the text is
                // validated again.
                vpaInput = ""
                selectedMappingLocal = null
                mPaymentMethod?.paymentOffersRule = null
                setOfferView(false)
                setButtonValidity(true)
            }

            selectedMapping = selectedMappingLocal
            vpaEdited = false
            setButtonValidity(true)
            refreshAmounts()
        }
    }

    /**
     * Resets the field error first. A valid ID is stored and enables pay. Invalid input hides the
     * offer card, drops the rule, refreshes amounts and disables pay.
     */
    fun validateVpa(vpa: String) {
        binding.tilVpa.resetErrorState()
        if (CommonUtils.isValidVPA(vpa)) {
            vpaInput = vpa
            setButtonValidity(true)

            if (CommonUtils.isValidVPA(vpa) &&
                mPaymentMethod?.paymentOffersRuleList != null &&
                mPaymentMethod?.paymentOffersRuleList!!.isNotEmpty()
            ) {
                // Offers exist for this method: ask for them to be validated against the entered UPI ID.
                val listener = mWidgetActionListener
                if (listener != null) {
                    val offerKeys = CommonUtils.getPaymentOfferRuleKeys(
                        mPaymentMethod?.paymentOffersRuleList,
                    )
                    val paymentInstrumentDTO = PaymentOfferValidationRequest.PaymentInstrumentDTO()
                    paymentInstrumentDTO.customerVPA = vpa

                    // The current mode is uppercased, so "upi" becomes "UPI", and this widget is
                    // passed as the OffersInfoCallback.
                    listener.fetchOffers(
                        PaymentOfferValidationRequest(
                            paymentMode?.uppercase(Locale.getDefault()),
                            offerKeys,
                            paymentInstrumentDTO,
                        ),
                        this,
                        mPaymentMethod?.paymentOffersRuleList,
                    )
                }
                // Returns before the submit and the card hiding below, even when no listener is
                // set.
                return
            }

            // With no offers for the method, a verified-ID flow submits straight away once pay has
            // been tapped.
            if (RemoteConfigHelper.isUpiIdVerificationEnabled() && !isLoaded) {
                binding.paymentMethodBottomWidget.submitPayment()
            }

            binding.cardOfferText.gone()
        } else {
            binding.cardOfferText.gone()
            mPaymentMethod?.paymentOffersRule = null
            refreshAmounts()
            setButtonValidity(false)
        }
    }

    override fun select() {
        binding.paymentMethodTopWidget.performClick()
    }

    /**
     * With vpaInput "a@bank", field "a@bank" and vpaEdited true, nothing is pending. Changing the
     * field to "a@bank2" makes it pending, and an empty field is never pending.
     */
    override fun isPaymentPending(): Boolean {
        // Pending while a UPI ID is typed in and it is not the one already confirmed.
        if (!vpaEdited || vpaInput != binding.edtNewVpa.text.toString()) {
            return !binding.edtNewVpa.text.isNullOrEmpty()
        }
        return false
    }

    override fun setButtonValidity(valid: Boolean) {
        binding.paymentMethodBottomWidget.setButtonEnableDisable(valid)
    }

    override fun refreshAmounts() {
        // A pending UPI ID pays the full amount; otherwise the applied offer's amount is used.
        val upiOfferValid = paymentMode == "upi" &&
            isPaymentPending() &&
            RemoteConfigHelper.isUpiIdVerificationEnabled()
        // With a grand total of 500 and a rule whose finalOrderAmount is 450, the result is 450;
        // with no rule it is 500. A pending ID in upi mode with verification on also gives 500,
        // even when a rule is set.
        finalAmount = if (!upiOfferValid) {
            mPaymentMethod?.paymentOffersRule?.finalOrderAmount ?: mGrandTotal
        } else {
            mGrandTotal
        }

        binding.paymentMethodBottomWidget.paymentMode = paymentMode
        binding.paymentMethodBottomWidget.refreshPayButton(mGrandTotal, finalAmount)
    }
}
