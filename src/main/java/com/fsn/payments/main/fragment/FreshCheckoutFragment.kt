/*
 * Configures the shared payment methods screen for the fresh checkout flow. The base fragment's
 * hooks pick which saved-methods and fresh-methods items appear, as integer codes built from
 * payment parameters, vault data, offers and remote config. Otto @Subscribe handlers forward PayU
 * results and react to order success and reward errors; the last two finish the host activity.
 * Once payment details arrive, Firebase traces are stopped or cleared and the page-load analytics
 * event is sent. The COD section is expanded at most once per fragment instance, guarded by a
 * pending flag.
 */
package com.fsn.payments.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.cod_charges.view.CodChargesBottomSheet
import com.fsn.payments.cod_charges.view.CodChargesDialog
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CODExpandEvent
import com.fsn.payments.infrastructure.eventbus.events.OrderSuccessEvent
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent
import com.fsn.payments.infrastructure.eventbus.events.RewardErrorEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.model.PaymentCODChargesBottomSheetUiState
import com.fsn.payments.utils.CodPaymentFilter
import com.fsn.payments.utils.Event
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment class for Fresh Checkout flow.
 */
@AndroidEntryPoint
internal class FreshCheckoutFragment : HiltPaymentMethodsFragment() {
    override fun isWarningVisible(): Boolean {
        return true
    }
    /**
     * Returns the base fragment's paymentCreationInfo as it is, so callers must handle null.
     */
    override fun getInfoForPaymentCreationResponse(): GetInfoForPaymentCreationResponse? =
        paymentCreationInfo

    // Whether the COD section still has to be expanded (one-shot)
    private var codExpandPending: Boolean = true
    /**
     * False means this screen is not limited to saved payments.
     */
    override fun isSavedPaymentsOnly(): Boolean {
        return false
    }
    override fun getPaymentDestination(): String = "FreshCheckout"

    @Subscribe
    fun handlePayuResult(payuPaymentEvent: PayuPaymentEvent?) {
        // A null event or intent is ignored. The resultCode extra defaults to 0 when absent and is
        // passed along with the whole intent.
        payuPaymentEvent?.payuIntent?.let { data ->
            val resultCode = data.getIntExtra("resultCode", 0)
            handlePayUResult(resultCode, data)
        }
    }

    /**
     * True only when offers are loaded, the eligible or non-eligible rule list is non-empty, and
     * hasPaymentMethodRules accepts the combined list. For example, an empty eligible list with
     * one non-eligible rule still passes the middle check.
     */
    private fun hasEligiblePaymentOffers(): Boolean {
        val offersResponse = cartOffersResponse
        return offersResponse != null && (((offersResponse.paymentOffersRules != null && offersResponse.paymentOffersRules.isNotEmpty()) ||
                (offersResponse.nonEligiblePaymentOffersRules != null && offersResponse.nonEligiblePaymentOffersRules.isNotEmpty())) &&
                PaymentMethodsFragment.hasPaymentMethodRules(offersResponse.allPaymentOffersRules))
    }
    override fun onPaymentDetailsUpdated() {
        val flags = firebaseMetaData
        // Traces are stopped only when remote config enables checkout tracing and the metadata
        // asks to record this flow. Otherwise they are cleared.
        if (RemoteConfigHelper.isCheckoutFirebaseTraceEnabled() && flags != null && flags.isTraceFlowRecord) {
            FirebaseLogger.stopAllTraces()
        } else {
            FirebaseLogger.clearAllTraces()
        }
        // Holds the bank offer message only when an offer exists and its message passes the
        // empty/null check. Otherwise an empty string is logged.
        val bankOfferMessage =
            if (CommonUtils.isBankOfferAvailable(paymentParameters) && !TextUtils.isEmpty(
                    CommonUtils.checkStringEmptyAndNull(
                        CommonUtils.getBankOfferMessage(
                            paymentParameters
                        )
                    )
                )
            ) CommonUtils.getBankOfferMessage(paymentParameters) else ""

        // Both flags stay false when vault data or its user details are missing.
        var isScWalletEnabled = false
        var isNonKycMandated = false

        if (vaultParamsResponse != null && vaultParamsResponse!!.userDetailsDTO != null) {
            isScWalletEnabled = vaultParamsResponse!!.userDetailsDTO.isScWalletEnabled
            isNonKycMandated = vaultParamsResponse!!.userDetailsDTO.isVerificationRequired
        }

        // paymentParameters is dereferenced with !!, so this hook requires it to be set. Cart
        // payment tags count as present only when non-empty.
        PaymentEventsExecutor.getInstance().onAllPaymentMethodsPageLoad(
            allMethodsList,
            getAnalyticsKey(),
            savedMethods,
            !TextUtils.isEmpty(paymentParameters!!.cartPaymentTags),
            bankOfferMessage,
            isScWalletEnabled,
            isNonKycMandated,
            hasEligiblePaymentOffers()
        )
    }

    /**
     * Item codes are appended in the order the checks run. With no payment parameters, an empty
     * list is returned and the singleton flag is left untouched.
     */
    override fun getSavedPaymentMethodsList(): ArrayList<Int> {
        val list = ArrayList<Int>()
        if (paymentParameters != null) {
            if (paymentParameters!!.hasNgsProducts() && paymentParameters!!.remoteConfigParameters.messageCommunicationJson != null &&
                !paymentParameters!!.remoteConfigParameters.messageCommunicationJson.optString(
                    "ngsMessage",
                    ""
                ).isEmpty()
            ) {
                // Added only when NGS products are present and the remote config message JSON has
                // a non-empty ngsMessage.
                list.add(107)
            }
            // Because && binds tighter than ||, this passes either on a usable bank offer message,
            // or when remote config exists with a non-empty message string or any message JSON.
            if (CommonUtils.isBankOfferAvailable(paymentParameters) && !TextUtils.isEmpty(
                    CommonUtils.checkStringEmptyAndNull(
                        CommonUtils.getBankOfferMessage(
                            paymentParameters
                        )
                    )
                ) ||
                paymentParameters!!.remoteConfigParameters != null && (!TextUtils.isEmpty(
                    paymentParameters!!.remoteConfigParameters.messageCommunication
                ) || paymentParameters!!.remoteConfigParameters.messageCommunicationJson != null)
            ) {
                list.add(105)
            }
            // Offers land here only when the bottom-position revamp is off. getFreshPaymentMethods
            // adds 308 in the opposite case, so the offers item appears in at most one of the two
            // lists.
            if (!RemoteConfigHelper.isPaymentOfferRevampBottomPositionEnabled() && hasEligiblePaymentOffers()) {
                list.add(106)
            }
            val paymentType = paymentParameters!!.paymentType
            if (PaymentType.Cart == paymentType) {
                // The wallet item needs vault data and multimodal payment, plus either wallet
                // among the available methods or cart tags together with showWallet.
                if (vaultParamsResponse != null && (paymentParameters!!.availablePaymentMethodsList
                        .contains(PaymentMethods.parsePaymentMethodKey("wallet")) || paymentParameters!!.cartPaymentTags != null && vaultParamsResponse!!.showWallet()) && hasMultimodalPayment()
                ) {
                    val defaultPaymentMethod =
                        vaultParamsResponse!!.vaultExtraParamsMap.flags.android.multimodalPayment.prepaid
                    val balanceAmount =
                        if (vaultParamsResponse!!.userDetailsDTO != null) vaultParamsResponse!!.userDetailsDTO.totalBalance else 0.0
                    // Example: a prepaid flag of 1.0, a balance of 250.0 and showWallet true add
                    // 103. A zero balance, or missing user details (treated as 0.0), skips it.
                    if (defaultPaymentMethod == 1.0 && balanceAmount > 0 && vaultParamsResponse!!.showWallet()) {
                        list.add(103)
                    }
                }
            }
            // The singleton flag is rewritten on every call that has parameters, so it always
            // matches whether 101 was added.
            if (paymentParameters!!.isForceShowSavedPaymentsOnAll && savedPaymentInfos != null && savedPaymentInfos!!.size > 0) {
                list.add(101)
                PaymentCreationDataSingleton.getInstance().setSavedPaymentsWithAllPayments(true)
            } else {
                PaymentCreationDataSingleton.getInstance().setSavedPaymentsWithAllPayments(false)
            }
        }
        return list
    }

    /**
     * Returns empty without parameters. Otherwise 306 is always appended last, with the cart-only
     * items and the 308 offers item placed before it.
     */
    override fun getFreshPaymentMethods(): ArrayList<Int> {
        val list = ArrayList<Int>()
        if (paymentParameters != null) {
            val paymentType = paymentParameters!!.paymentType
            if (RemoteConfigHelper.isPaymentOfferRevampBottomPositionEnabled() && hasEligiblePaymentOffers()) {
                list.add(308)
            }
            if (PaymentType.Cart == paymentType) {
                if (CommonUtils.isBankOfferAvailable(paymentParameters)) {
                    list.add(305)
                }
                // A stored address adds 307 then 301. Without one, both are skipped, while 302 is
                // still added.
                val address = UserParametersSharedPreference(context).address
                if (!TextUtils.isEmpty(address)) {
                    list.add(307)
                    list.add(301)
                }
                list.add(302)
                // Side effect: for cart payments, the toolbar title gets a help icon at its end.
                // If the drawable lookup returns null, it falls back to the resource-id overload.
                if (toolbarTitleView != null) {
                    toolbarTitleView!!.compoundDrawablePadding = 20
                    val iconResId = R.drawable.ic_help
                    val d = ContextCompat.getDrawable(context!!, iconResId)
                    if (d != null) {
                        toolbarTitleView!!.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            d,
                            null
                        )
                    } else {
                        toolbarTitleView!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0)
                    }
                }
                // 303 needs offers enabled, at least one loaded method and no bank offer. Since
                // 305 requires a bank offer, 303 and 305 never appear together.
                if (paymentParameters != null && paymentOffersEnabled && !CommonUtils.isBankOfferAvailable(
                        paymentParameters
                    ) &&
                    (allMethodsList != null) && allMethodsList!!.size > 0
                ) {
                    list.add(303)
                }
            }
            list.add(306)
        }
        return list
    }
    /**
     * Finishes the host activity once the order has succeeded.
     */
    @Subscribe
    fun OnOrderSuccessEvent(orderSuccessEvent: OrderSuccessEvent?) {
        // Null or unsuccessful events are ignored. The cast assumes the fragment's context is an
        // AppCompatActivity.
        if (orderSuccessEvent != null && orderSuccessEvent.isOrderSuccess) {
            (context as AppCompatActivity?)!!.finish()
        }
    }
    /**
     * When a reward with status code 103 was not saved, finishes the host activity as cancelled
     * and passes the status code back in the result.
     */
    @Subscribe
    fun OnRewardErrorEvent(rewardErrorEvent: RewardErrorEvent?) {
        // Example: statusCode "103" with isSaved false returns RESULT_CANCELED carrying "103". Any
        // other code, or a saved reward, is ignored.
        if (rewardErrorEvent != null && rewardErrorEvent.statusCode == "103" && !rewardErrorEvent.isSaved) {
            val i = Intent()
            i.putExtra("payment_reward_error_status", rewardErrorEvent.statusCode)
            (context as AppCompatActivity?)!!.setResult(Activity.RESULT_CANCELED, i)
            (context as AppCompatActivity?)!!.finish()
        }
    }
    /**
     * Shows the offer info bottom sheet for a post payment offer, else the COD charges bottom sheet.
     */
    override fun showOfferInfo(
        isPostPaymentOffer: Boolean,
        paymentOfferRules: PaymentOffersRule?
    ) {
        // The COD charge falls back to 0.0 when remote config has no charges data.
        if (isPostPaymentOffer) {
            var codChargesAmount = 0.0
            if (RemoteConfigHelper.getCodChargesData() != null) {
                codChargesAmount = RemoteConfigHelper.getCodChargesData()!!.charges
            }
            // paymentOfferRules must be non-null on this branch, or the !! throws.
            val paymentAmount = paymentOfferRules!!.orderAmount
            val savedAmount = paymentOfferRules.discountAmount
            val finalPaymentAmount = paymentOfferRules.finalOrderAmount
            val offerImageUrl = paymentOfferRules.offerImageUrl
            val offerInfo = paymentOfferRules.name
            val codChargesBottomSheet = CodChargesDialog()
            // These are class-level fields rather than arguments, so they must be set before show
            // and are shared by every CodChargesDialog instance.
            CodChargesDialog.payAmount = paymentAmount
            CodChargesDialog.codCharge = codChargesAmount
            // The offer percent is forced to 0.0, so only the absolute discount is passed.
            CodChargesDialog.offerPercent = 0.0
            CodChargesDialog.offerDiscount = savedAmount
            CodChargesDialog.iconUrl = offerImageUrl
            CodChargesDialog.grandTotal = finalPaymentAmount
            CodChargesDialog.offerTitle = offerInfo
            codChargesBottomSheet.show(
                activity!!.supportFragmentManager,
                "upi_offer_info_bottom_sheet"
            )
        } else {
            // Uses the COD charge metadata with the text "Okay" only when the whole chain is
            // non-null. Otherwise the default UI state is used.
            val bnplSingleMethodUiState =
                if (paymentCreationInfo != null && paymentCreationInfo!!.paymentExtraParamsMap != null && paymentCreationInfo!!.paymentExtraParamsMap.codChargeMetadata != null) PaymentCODChargesBottomSheetUiState(
                    paymentCreationInfo!!.paymentExtraParamsMap.codChargeMetadata,
                    "Okay"
                ) else PaymentCODChargesBottomSheetUiState()
            val codChargesBottomSheet = CodChargesBottomSheet()
            val bundle = Bundle()
            // The state travels as a Parcelable argument under the key the sheet reads back.
            bundle.putParcelable(
                "payment_cash_charge_ui_state_key",
                bnplSingleMethodUiState
            )
            codChargesBottomSheet.arguments = bundle
            codChargesBottomSheet.show(
                (context as AppCompatActivity?)!!.supportFragmentManager,
                "payment_cash_charges_bottom_sheet"
            )
        }
    }

    // Expands the COD section once and refreshes the adapter with the current data
    override fun expandCodSection() {
        // Runs at most once per instance. Saved payments pass through clearUpiOffers before
        // reaching the adapter, and its result is asserted non-null.
        if (codExpandPending) {
            // Tell the header to render COD expanded
            EventBus.getInstance().send(CODExpandEvent(Event(true)))
            // Also push the current state directly to the adapter
            paymentMethodsAdapter?.let { adapter ->
                savedPaymentInfos?.let { savedPayments ->
                    adapter.setSavedPaymentMethods(CodPaymentFilter.clearUpiOffers(savedPayments)!!)
                }
                // Rebuilding the header items calls getSavedPaymentMethodsList, which also
                // rewrites the singleton saved-payments flag.
                adapter.setHeaderItems(getSavedPaymentMethodsList(), false)
                cartOffersResponse?.let { offers ->
                    adapter.setOfferItems(offers.allPaymentOffersRules, true)
                }
            }
            // Cleared even when the adapter is null, so a missing adapter is not retried on later
            // calls.
            codExpandPending = false
        }
    }
}
