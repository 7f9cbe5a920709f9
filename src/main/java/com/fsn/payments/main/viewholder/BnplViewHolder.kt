/*
 * Binds the BNPL section of the payment list: the methods list with its own adapter, the mobile
 * number field watched by MobileNumberWatcher, and the error banner driven by
 * BnplEligibilityListener. When it is built, the holder registers itself on the event bus and
 * subscribes to the activity-scoped PaymentSheetViewModel, so wallet-check results and
 * card-position changes reach it directly. BnplEligibilityListener reads and changes
 * eligibleMethods and awaitingFirstCheck, compares against allMethods and calls showAmountError,
 * so these fields are state shared by the two classes. An OnDestroyEvent unregisters the holder
 * from the bus.
 */
package com.fsn.payments.main.viewholder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.main.adapter.BnplMethodsAdapter
import com.fsn.payments.main.adapter.Resettable
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.otto.Subscribe
import java.text.DecimalFormat

/**
 * A view holder class for the BNPL payment section.
 * This class is responsible for populating the BNPL section of the payment page,
 * including the BNPL methods list, the mobile number entry and the ineligible amount error.
 * The class is also responsible for the analytics associated with BNPL method selection.
 */
class BnplViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Resettable {

    private val rootView: View = itemView
    /**
     * Stays null until the owner sets it; while null, wallet-check events and mobile number
     * changes are not forwarded anywhere.
     */
    var paymentParameters: PaymentParameters? = null
    // -1 means no position has been selected
    var selectedPosition = -1
    var isExpanded = false
    /**
     * Passed to the top widget when a wallet check reports too little balance.
     */
    var selectedMethod: FinalAllPaymentMethod? = null
    // Methods that failed the eligibility check
    val eligibleMethods: ArrayList<PaymentMethods> = ArrayList()
    /**
     * BnplEligibilityListener shows the error banner once eligibleMethods reaches this list's
     * size, so with 3 entries the third distinct failing method triggers it.
     */
    val allMethods: ArrayList<BnplUiModel> = ArrayList()
    /**
     * Sent to the no-method-eligible analytics call, then set to false by the listener, so only
     * the first all-ineligible event reports true.
     */
    var awaitingFirstCheck: Boolean = true
    val mobileNumberInput: TextInputEditText = itemView.findViewById(R.id.edMobileNumber)
    val mobileNumberLayout: TextInputLayout = itemView.findViewById(R.id.tilMobileNumber)
    private val errorLabel: AppCompatTextView = itemView.findViewById(R.id.textViewErrorLabel)
    val payOtherOptionLabel: AppCompatTextView =
        itemView.findViewById(R.id.textViewPayOtherPaymentOptionLabel)
    val bnplTopWidget: PaymentMethodTopWidget = itemView.findViewById(R.id.bnplPaymentMethodTopWidget)
    val bnplContent: ConstraintLayout = itemView.findViewById(R.id.lytBnplContent)
    val errorLayout: ConstraintLayout = itemView.findViewById(R.id.layoutErrorBnpl)
    /**
     * The ViewModel is scoped to the activity found from the item's context, so all holders in
     * that activity share one instance; the cast throws if that context is not an
     * AppCompatActivity.
     */
    val viewModel: PaymentSheetViewModel by (itemView.context.findContext() as AppCompatActivity).viewModels<PaymentSheetViewModel>()

    val optionsAdapter: BnplMethodsAdapter = BnplMethodsAdapter()
    // Listens for BNPL eligibility check errors
    val eligibilityListener: BnplEligibilityListener = BnplEligibilityListener(this)

    init {
        itemView.findViewById<RecyclerView>(R.id.rvPaymentOptionBnpl).apply {
            hasFixedSize()


            adapter = optionsAdapter
        }
        // Each text change posts the trimmed number to paymentParameters and sets or clears the
        // field's error.
        mobileNumberInput.addTextChangedListener(MobileNumberWatcher(this))

        // Must be balanced by onDestroy; otherwise the bus keeps a reference to this holder.
        EventBus.getInstance().registerUnManagedObject(this)
        // Each emitted value is cast to NykaaWalletCheckEvent, so a value of any other type throws
        // here.
        viewModel.mutableIsLoading.invoke(itemView.context) { walletCheckedEvent ->
            onWalletChecked(walletCheckedEvent as NykaaWalletCheckEvent)
        }
        viewModel.mutableCards.invoke(itemView.context) {
            if (selectedPosition == it) {
                bnplTopWidget.performClick()
            }
        }
    }

    /**
     * The event is always forwarded first; the widget is told only when the balance is
     * insufficient.
     */
    fun onWalletChecked(event: NykaaWalletCheckEvent) {
        paymentParameters?.onWalletChecked?.postValue(event)
        if(!event.isSufficientBalance){
            bnplTopWidget.handleNykaaWalletCheck(selectedMethod, event)
        }
    }

    /**
     * Shows an error message label for ineligible amount, with the amount in bold.
     */
    fun showAmountError(limit: Double) {
        // No decimal digits are kept, so a limit of 4999.6 becomes "5,000".
        val decimalLimit = DecimalFormat("##,##,##0").format(limit)
        val errorMessage = PaymentLanguageHelper.getStringFromResourceId(
            errorLabel.context,
            R.string.payment_bnpl_all_payment_option_error,
            decimalLimit
        )
        // The bold span starts at the rupee sign; if the message has none, this is -1 and the
        // guard below skips the styling.
        val startIndex = errorMessage.indexOf("₹", startIndex = 0)
        // The extra 1 covers the rupee sign itself: with the sign at index 10 and "5,000", the
        // span runs from 10 to 16 and bolds "₹5,000".
        val endIndex = startIndex + decimalLimit.length + 1
        val ssb = SpannableStringBuilder()
        val spannedValue = SpannableString(errorMessage)
        if (startIndex >= 0 && endIndex > 0 && endIndex > startIndex) {
            spannedValue.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        ssb.append(spannedValue)
        errorLabel.text = ssb
    }

    /**
     * Payment Sheet is destroyed, unregister this holder from the event bus
     */
    @Subscribe
    fun onDestroy(event: OnDestroyEvent) {
        // Undoes the registration made in init.
        EventBus.getInstance().unregister(this)
    }

    @Suppress("UNUSED")
    @Subscribe
    fun onExpandCollapseEvent(expandCollapseEvent: ExpandCollapseEvent?) {
        // Tracks only the first expansion, and only for SIMPL or ZEST_MONEY keys, both reported
        // under the "snpl" label.
        if (expandCollapseEvent != null) {
            //track event for first time expanded only
            if (!expandCollapseEvent.isAlreadyExpanded) {
                if (expandCollapseEvent.key == PaymentMethods.SIMPL.paymentMethodKey || expandCollapseEvent.key == PaymentMethods.ZEST_MONEY.paymentMethodKey) {
                    PaymentEventsExecutor.getInstance().trackOnPaymentMethodClick(
                        "snpl",
                        expandCollapseEvent.isEmiEnabled
                    )
                }
            }
        }
    }

    /**
     * Static class constants
     */
    companion object {
        const val UNSET_INDEX = 0
    }

    /**
     * Resets by clicking the top widget, the same action taken when mutableCards emits the
     * selected position.
     */
    override fun reset() {
        bnplTopWidget.performClick()
    }

}
