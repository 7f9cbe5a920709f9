/*
 * Drives the gift card payment option: the user types a card number and PIN, a balance check
 * result arrives, and the widget works out how much of the order the card covers, alone or
 * alongside a wallet balance. Data flows from the text fields into giftCardNumber and giftCardPin.
 * Check results and wallet events then set giftCardBalance, giftCardApplied and the wallet fields,
 * and each path ends in updateAmounts. updateAmounts is the one place that derives the amounts
 * used, remaining and payable, and toggles the views to match. setRequiredParameters later copies
 * that shared state into the order being created. pendingBalanceUpdate together with eventFlow
 * moves focus to the root layout once an applied balance has been shown.
 */
package com.fsn.payments.widget_v2

import android.app.ProgressDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.databinding.LayoutPaymentWidgetGiftcardV2Binding
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.GiftCardCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.disable
import com.fsn.payments.infrastructure.util.extension.enable
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.setErrorState
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.hideShowViews
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.google.android.material.textfield.TextInputEditText
import com.squareup.otto.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GiftCardPaymentWidget(context: Context, attrs: AttributeSet?) :
    BasePaymentWidget<LayoutPaymentWidgetGiftcardV2Binding, FinalAllPaymentMethod>(GiftCardBindingInflater, context, attrs) {

    /**
     * Digits only, because the text listener strips the spaces the watcher inserts. After Remove
     * it ends up as an empty string, since clearing the field fires that listener after the null
     * assignment.
     */
    var giftCardNumber: String? = null
    var giftCardPin: String? = null
    /**
     * Last balance from an error-free check. updateAmounts treats any value at or below zero as
     * "no card applied".
     */
    var giftCardBalance: Double = 0.0
    /**
     * Comes from the result flag. It is forced back to false by Remove, and by updateAmounts
     * whenever the balance is not positive.
     */
    var giftCardApplied = false
    var nykaaWalletChecked = false
    var nykaaWalletBalance: Double = 0.0
    /**
     * The wallet share counted in the split: the full wallet balance when the wallet is checked
     * and a card is applied, otherwise 0. setRequiredParameters picks the wallet payment mode only
     * when this is above zero.
     */
    var nykaaWalletAmount: Double = 0.0
    /**
     * Holds the card amount computed by the last updateAmounts call, and is reset to 0 when no
     * card is applied; it is sent with the order and shown in the final pay text.
     */
    var giftCardAmountUsed: Double = 0.0
    /**
     * While true, the next updateAmounts call that shows an applied card emits on eventFlow and
     * clears it. Error results and Remove clear it without emitting.
     */
    var pendingBalanceUpdate = false
    var progressDialog: ProgressDialog? = null
    var rootLayout: ConstraintLayout? = null
    /**
     * Both lateinit listeners are checked with isInitialized in setupViews, so repeated setup does
     * not attach a second number listener.
     */
    private lateinit var giftCardWatcher: GiftCardNumberWatcher
    private lateinit var doOnTextChangedListener: (CharSequence?, Int, Int, Int) -> Unit

    // Signals that a freshly submitted gift card balance has been applied.
    val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Collects eventFlow on the main dispatcher and requests focus on rootLayout after
     * updateAmounts clears focus from the fields. rootLayout is null until setupViews runs, so
     * emissions before that have no effect. The buffer of one lets tryEmit succeed without
     * suspending.
     */
    init {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            eventFlow.collect {
                rootLayout?.requestFocus()
            }
        }
    }

    override fun onPaymentDataSet() {
        binding.paymentMethodTopWidget.bindMethodDetails(mPaymentMethod)
        binding.paymentMethodTopWidget.textViewMethodDescription?.text =
            PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_method_giftcard_desc)
        // Falls back to 0.0 when no parameters are set; with a zero total, any positive card
        // balance counts as covering the order in updateAmounts.
        mGrandTotal = mPaymentParameters?.amount ?: 0.0

        mPaymentMethod?.paymentOffersRule
        binding.paymentMethodBottomWidget.initViews()
        val bottomWidget = binding.paymentMethodBottomWidget
        val widgetActionListener = mWidgetActionListener
        // Routes the bottom widget's order and action callbacks to this widget and its host
        // listener.
        bottomWidget.orderCallback = this
        bottomWidget.actionListener = widgetActionListener
    }

    override fun initViews() {
        // Only an explicit false dismisses the progress dialog; true or null leave it showing.
        paymentSharedViewModel.mutableIsLoading.invoke(context) { isLoading ->
            if (isLoading == false) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun select() {
        binding.paymentMethodTopWidget.performClick()
    }

    override fun refreshAmounts() {
        // Runs each time the bottom widget is shown, so the mode and button label are reset on
        // every full-coverage result.
        binding.paymentMethodBottomWidget.setPaymentMode("gift")
        binding.paymentMethodBottomWidget.setPayButtonText(PaymentLanguageHelper.getStringFromResourceValue(context.getString(AppResources.StringRes2.payment_button_place_order)))
    }

    override fun setButtonValidity(isEnabled: Boolean) {
        binding.paymentMethodBottomWidget.setButtonEnableDisable(isEnabled)
    }

    override fun refreshTopWidget() {
        binding.paymentMethodTopWidget.bind(binding.bottomContainer, mPaymentMethod, null)
    }

    override fun onPaymentStateChanged(result: GiftCardResult?) {
        // The bottom widget is updated with every result, including error results, before any
        // branching.
        binding.paymentMethodBottomWidget.setFinalPaymentMethod(mPaymentMethod, result, mGrandTotal, mGrandTotal)
        progressDialog?.dismiss()
        result?.let {
            // Only a flagged result with no balance error takes the success path, which returns
            // early. Any other result falls through to the error handling below.
            if (it is GiftCardResult.FlaggedGiftCardResult) {
                val balance = it.balance
                if (balance.error == null) {
                    val event = GiftCardCheckEvent(balance.amount, true, giftCardNumber, giftCardPin)
                    paymentSharedViewModel.giftCardCheckEvent.value = event
                    giftCardBalance = balance.amount
                    // The flag decides whether the balance is applied. With false, the balance is
                    // still recorded and published through the shared view model, but the card
                    // stays unapplied.
                    val shouldApply = it.flag
                    // A balance of zero or less shows a zero-balance error on the number field.
                    // updateAmounts then resets giftCardApplied to false, because its gate needs a
                    // positive balance.
                    if (giftCardBalance <= 0.0 && shouldApply) {
                        binding.giftCardTil.setErrorState(
                            PaymentLanguageHelper.getStringFromResourceId(
                                context,
                                AppResources.StringRes2.gift_card_balance_is,
                                CommonUtils.formatCurrency(0.0)
                            )
                        )
                    }
                    // The previous state is read before it is overwritten, so the snackbar appears
                    // only on a change from unapplied to applied with a positive balance, never on
                    // repeated results.
                    val wasApplied = giftCardApplied
                    giftCardApplied = shouldApply
                    updateAmounts()
                    if (!wasApplied && giftCardApplied) {
                        if (giftCardBalance > 0.0) mWidgetActionListener?.showGiftCardAddedSnackbar()
                    }
                    return
                }
            }
            // Errors clear the pending flag, so no focus event follows a failed check.
            pendingBalanceUpdate = false
            val error = it.balance.error
            val errorCode = CommonUtils.stringToInt(error.code)
            // Only error code 1003 is also passed to the common error handler; every error is
            // still shown on the number field below.
            if (1003 == errorCode) CommonUtils.handleError(context, error, null)
            var errorMessage = error.message

            // A null or empty server message is replaced with a generic localized one.
            if (errorMessage.isNullOrEmpty()) errorMessage = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.sorry_something_went_wrong)

            binding.giftCardTil.setErrorState(PaymentLanguageHelper.getStringFromResourceValue(errorMessage))
        }
    }

    fun onNykaaWalletCheckedEvent(event: NykaaWalletCheckEvent) {
        // Events from saved payments, and events reporting a sufficient balance, both return
        // before any widget or state changes.
        if (event.isFromSavedPayments) return
        if (event.isSufficientBalance) return

        binding.paymentMethodTopWidget.handleNykaaWalletCheck(mPaymentMethod, event)
        binding.paymentMethodBottomWidget.applyWalletCheck(mPaymentMethod, event, mGrandTotal, mGrandTotal)
        // Records the wallet state that updateAmounts reads to split the total between wallet and
        // card.
        nykaaWalletChecked = event.isChecked
        nykaaWalletBalance = event.balance
        updateAmounts()
    }

    /**
     * Otto delivers this while the widget is registered on the bus; it collapses the bottom
     * container.
     */
    @Subscribe
    fun onCollapsePaymentMethodEvent(event: CollapsePaymentMethodEvent?) {
        binding.paymentMethodTopWidget.setCollapsed(binding.bottomContainer)
    }

    override fun setupViews() {
        rootLayout = binding.root
        val binding = binding
        binding.giftCardTil.hint = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_hint_gift_card_number)
        val giftcard_pin = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.card_pin)
        binding.giftPinTil.hint = giftcard_pin
        binding.giftCardTil.placeholderText = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_place_holder_gift_card_number)
        binding.giftPinTil.placeholderText = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.card_pin)
        binding.tvAmountPayableLabel.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_amount_payable_label)
        binding.tvNykaaWalletUsedLabel.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_nykaa_wallet_used)
        binding.tvCardUsedLabel.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.gift_card_value_used)
        binding.tvCardBalanceLabel.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_gift_card_balance)
        binding.giftCardRemove.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_remove)
        binding.giftCardApply.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_submit)
        binding.tvCardValueLabel.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_giftcard_value)
        binding.tvPayRemainingAmountMsg.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_pay_remaining_amount_msg)
        binding.textViewPayNow.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_pay_now)
        // The watcher is created once and kept, so a repeated setupViews call does not stack
        // formatting watchers on the number field.
        if (!::giftCardWatcher.isInitialized) {
            giftCardWatcher = GiftCardNumberWatcher(binding.edtGiftcardNumber)
            binding.edtGiftcardNumber.addTextChangedListener(giftCardWatcher)
        }
        // Validates both fields, then asks the host for the balance (kind 0).
        binding.giftCardApply.setOnClickListener(GiftCardClickListener(this, 0))
        // Resets the stored fields, then clears both inputs. With giftCardApplied false,
        // updateAmounts takes its reset branch, which re-enables the number field and shows the
        // PIN field and Apply button again.
        binding.giftCardRemove.setOnClickListener {
            progressDialog?.dismiss()
            giftCardPin = null
            giftCardNumber = null
            binding.edtGiftcardNumber.setText("")
            binding.edtGiftcardPin.setText("")
            giftCardApplied = false
            pendingBalanceUpdate = false
            binding.giftCardTil.isErrorEnabled = false
            updateAmounts()
        }
        if (!::doOnTextChangedListener.isInitialized) {
            // This listener fires on every change, including the watcher's own reformatting,
            // because the watcher detaches only itself while rewriting. So the stored number
            // always drops the group spaces.
            doOnTextChangedListener = { charSequence, _, _, _ ->
                giftCardNumber = charSequence.toString().replace(" ", "")
            }
            binding.edtGiftcardNumber.doOnTextChanged(doOnTextChangedListener)
        }
        binding.edtGiftcardPin.doAfterTextChanged { editable ->
            giftCardPin = editable.toString().trim()
        }
        binding.textViewPayNow.setOnClickListener {
            binding.paymentMethodTopWidget.setCollapsed(binding.bottomContainer)
        }
        // Establishes the initial visibility from the current state before any check result has
        // arrived.
        updateAmounts()

        val tempText: String
        val tempPaymentAlert: PaymentAlert? = mPaymentMethod?.paymentAlert
        // The warning is shown only for a non-active alert status, or when the Active status has
        // no value, and only if the message is non-empty. The method title replaces each "<value>"
        // in the message; the non-null alert implies mPaymentMethod is non-null for the !!.
        if (tempPaymentAlert != null) {
            val status: Int = tempPaymentAlert.status
            val activeStatus = PaymentAlert.PaymentAlertStatus.Active.status
            if (activeStatus == null || status != activeStatus.toInt()) {
                tempText = PaymentLanguageHelper.getStringFromResourceId(context, mPaymentMethod!!.paymentMethod.paymentMethodTitle)
            } else {
                tempText = ""
            }
            if (tempPaymentAlert.message.isNotEmpty() && tempText.isNotEmpty()) {
                binding.textViewWarning.visible()
                binding.textViewWarning.text = tempPaymentAlert.message.replace("<value>", tempText)
            }
        }
    }

    fun setCardDetailsVisible(visible: Boolean) {
        // Shows or hides the value, used, balance and payable rows together.
        hideShowViews(visible,
            binding.tvCardValueLabel, binding.tvCardValueAmount, binding.tvCardUsedLabel, binding.tvCardUsedAmount,
            binding.tvCardBalanceLabel, binding.tvCardBalanceAmount, binding.tvAmountPayableLabel, binding.tvAmountPayable)
    }

    /**
     * The bottom widget and its button appear only when the card, with any wallet share, covers
     * the whole total. In a partial split both are hidden.
     */
    fun setBottomWidgetVisible(visible: Boolean) {
        if (visible) {
            binding.paymentMethodBottomWidget.visible()
            refreshAmounts()
            setButtonValidity(true)
        } else {
            binding.paymentMethodBottomWidget.gone()
            setButtonValidity(false)
        }
    }

    fun updateAmounts() {
        var amountPayable = 0.0

        // Both conditions are required. Otherwise the else branch below clears giftCardApplied, so
        // a card with no positive balance never remains applied.
        if (giftCardApplied && giftCardBalance > 0.0) {
            var amountUsed: Double
            val remainingBalance: Double
            // With the wallet checked, its whole balance is counted first and the card covers the
            // rest. For example, with a total of 1000 and a wallet of 300 the card needs 700. A
            // 500 card leaves 200 payable, uses 500 and keeps 0. An 800 card uses 700, keeps 100
            // and shows the bottom widget.
            if (giftCardApplied && nykaaWalletChecked) {
                nykaaWalletAmount = nykaaWalletBalance
                amountUsed = mGrandTotal - nykaaWalletBalance
                if (giftCardBalance >= amountUsed) {
                    setBottomWidgetVisible(true)
                    remainingBalance = giftCardBalance - amountUsed
                } else {
                    setBottomWidgetVisible(false)
                    amountPayable = amountUsed - giftCardBalance
                    amountUsed = giftCardBalance
                    remainingBalance = 0.0
                }
            } else if (giftCardApplied) {
                nykaaWalletAmount = 0.0
                // Coverage, the amount used, the remaining balance and the amount payable all come
                // from the current mGrandTotal. For example,
                // with both at 1000 and a card of 400, 400 is used and 600 stays payable.
                if (giftCardBalance >= mGrandTotal) {
                    setBottomWidgetVisible(true)
                    amountUsed = mGrandTotal
                    remainingBalance = giftCardBalance - mGrandTotal
                } else {
                    if (giftCardBalance > 0.0 && giftCardBalance < mGrandTotal) {
                        setBottomWidgetVisible(false)
                        amountUsed = giftCardBalance
                        amountPayable = mGrandTotal - giftCardBalance
                    } else {
                        amountUsed = 0.0
                        amountPayable = 0.0
                    }
                    remainingBalance = 0.0
                }
            } else {
                amountUsed = 0.0
                amountPayable = 0.0
                remainingBalance = 0.0
            }
            // Stores the card amount computed above; setRequiredParameters sends it with the
            // order.
            giftCardAmountUsed = amountUsed
            binding.layGiftCardDetails.visible()
            binding.giftCardRemove.visible()
            // Focus is cleared and the number field disabled while a card is applied; Remove is
            // the way back to editing.
            binding.edtGiftcardPin.clearFocus()
            binding.edtGiftcardNumber.clearFocus()
            binding.edtGiftcardNumber.disable()
            binding.tvCardValueAmount.text = CommonUtils.formatCurrency(giftCardBalance)
            binding.tvCardUsedAmount.text = CommonUtils.formatCurrency(amountUsed)
            binding.tvCardBalanceAmount.text = CommonUtils.formatCurrency(remainingBalance)
            binding.tvAmountPayable.text = CommonUtils.formatCurrency(amountPayable)
            binding.tvNykaaWalletUsedAmount.text = CommonUtils.formatCurrency(nykaaWalletAmount)
            hideShowViews(false, binding.giftPinTil, binding.giftCardApply)
            setCardDetailsVisible(true)

            // Wallet rows appear only while the wallet is checked, and the pay-remaining message
            // only when something is still payable.
            hideShowViews(nykaaWalletChecked, binding.tvNykaaWalletUsedAmount, binding.tvNykaaWalletUsedLabel)
            hideShowViews(amountPayable > 0.0, binding.payMessageLayout)

            // Emitting here ties the focus move to the moment the applied amounts are actually on
            // screen.
            if (pendingBalanceUpdate) {
                pendingBalanceUpdate = false
                eventFlow.tryEmit(Unit)
            }
        } else {
            // Reset branch: it hides the details and bottom widget and makes the number field, PIN
            // field and Apply button usable again.
            giftCardApplied = false
            giftCardAmountUsed = 0.0
            binding.paymentMethodBottomWidget.gone()
            binding.layGiftCardDetails.gone()
            binding.edtGiftcardNumber.enable()
            binding.giftCardRemove.gone()
            hideShowViews(true, binding.giftPinTil, binding.giftCardApply)
            setCardDetailsVisible(false)
        }
    }

    override fun setRequiredParameters(createOrder: CreateOrderAndProcessPayment) {
        // Wallet mode clears the offer key and rule. Gift mode passes the method's rule key, or an
        // empty key when there is no rule.
        if (nykaaWalletChecked && nykaaWalletAmount > 0) {
            createOrder.setPaymentMode("nykaa_wallet")
            createOrder.setWalletApplied(true)
            createOrder.setWalletAmount(nykaaWalletAmount)
            createOrder.setOfferKey("")
            createOrder.setPaymentOffersRule(null)
        } else {
            createOrder.setPaymentMode("gift")
            createOrder.setWalletApplied(false)
            createOrder.setWalletAmount(0.0)
            createOrder.setOfferKey(if (mPaymentMethod?.paymentOffersRule != null) mPaymentMethod?.paymentOffersRule?.ruleKey else "")
            createOrder.setPaymentOffersRule(mPaymentMethod?.paymentOffersRule)
        }

        // Marked applied unconditionally; the number, PIN and amount come from the fields kept up
        // to date above.
        createOrder.setGiftCardApplied(true)
        createOrder.setGiftCardNumber(giftCardNumber)
        createOrder.setGiftCardPin(giftCardPin)
        createOrder.setGiftCardAmountUsed(giftCardAmountUsed)
        createOrder.setFinalPayAmountText(context.getString(AppResources.StringRes2.payment_button_pay_amount, CommonUtils.formatCurrency(giftCardAmountUsed)))
        // The final amount is read from the bottom widget rather than computed here.
        createOrder.setFinalPaymentAmount(binding.paymentMethodBottomWidget.payableAmount)
    }

    // Formats the gift card number into groups of four digits separated by spaces.
    inner class GiftCardNumberWatcher(edTxt: TextInputEditText) : TextWatcher {
        /**
         * Set by a hardware delete key press, and by onTextChanged whenever fewer characters were
         * inserted than replaced. afterTextChanged clears it once a deletion has been handled.
         */
        var deleting: Boolean = false
        private val editText: EditText = edTxt

        init {
            // Returning false lets the key event continue to the field, so the deletion still
            // happens.
            edTxt.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    deleting = true
                }
                false
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // beforeTextChanged runs before this, so it sees the flag left by the previous change
            // or key press.
            deleting = before > count
        }

        /**
         * When deleting from text that ends in a space, it drops both the space and the digit
         * before it, so "1234 " becomes "123".
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (deleting) {
                val value = s.toString()
                if (value.length > 0) {
                    val lastChar = value.substring(value.length - 1)
                    if (lastChar == " ") {
                        // The watcher detaches itself around setText so its own rewrite does not
                        // trigger it again, then moves the cursor to the end.
                        editText.removeTextChangedListener(this)
                        editText.setText(value.substring(0, value.length - 2))
                        editText.setSelection(editText.text.toString().length)
                        editText.addTextChangedListener(this)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            var text = s.toString()
            // After a deletion, a trailing group space is trimmed: deleting the 5 from "1234 5"
            // leaves "1234 ", which becomes "1234". No regrouping happens on this path.
            if (deleting) {
                if (text.isNotEmpty()) {
                    val lastChar = text.substring(text.length - 1)
                    if (lastChar == " ") {
                        editText.removeTextChangedListener(this)
                        editText.setText(text.substring(0, text.length - 1))
                        editText.setSelection(editText.text.toString().length)
                        editText.addTextChangedListener(this)
                    }
                }
                deleting = false
            } else {
                if (text.isNotEmpty()) {
                    // Spaces are stripped and the digits re-split into up to three groups of four
                    // plus a tail. A space follows each full group, so "12345" becomes "1234 5",
                    // "1234" becomes "1234 ", and fourteen digits give "1234 5678 9012 34".
                    text = text.replace(" ", "")
                    val fourDigits = when {
                        text.length >= 4 -> text.substring(0, 4)
                        text.length < 4 -> text.substring(0, text.length)
                        else -> ""
                    }
                    val eightDigits = when {
                        text.length >= 8 -> text.substring(4, 8)
                        text.length in 5..7 -> text.substring(4, text.length)
                        else -> ""
                    }
                    val tweleveDigits = when {
                        text.length >= 12 -> text.substring(8, 12)
                        text.length in 9..11 -> text.substring(8, text.length)
                        else -> ""
                    }
                    val remainingDigits = when {
                        // Everything past the twelfth character goes into one ungrouped tail.
                        text.length > 12 -> text.substring(12, text.length)
                        else -> ""
                    }
                    val stringBuilder = StringBuilder()
                    if (fourDigits.isNotEmpty()) {
                        stringBuilder.append(fourDigits)
                        if (fourDigits.length == 4) {
                            stringBuilder.append(" ") //adding space
                        }
                    }
                    if (eightDigits.isNotEmpty()) {
                        stringBuilder.append(eightDigits)
                        if (eightDigits.length == 4) {
                            stringBuilder.append(" ") //adding space
                        }
                    }

                    if (tweleveDigits.isNotEmpty()) {
                        stringBuilder.append(tweleveDigits)
                        if (tweleveDigits.length == 4) {
                            stringBuilder.append(" ") //adding space
                        }
                    }
                    if (remainingDigits.isNotEmpty()) {
                        stringBuilder.append(remainingDigits)
                    }
                    // Rewritten with this watcher detached, and the cursor moved to the end of the
                    // field, so edits in the middle of the field leave the cursor at the end.
                    editText.removeTextChangedListener(this)
                    editText.setText(stringBuilder.toString())
                    editText.setSelection(editText.text.toString().length)
                    editText.addTextChangedListener(this)
                } else {
                    // Empty text is written back as empty with this watcher detached; the number
                    // listener still fires.
                    editText.removeTextChangedListener(this)
                    editText.setText("")
                    editText.addTextChangedListener(this)
                }
            }
        }
    }
}
