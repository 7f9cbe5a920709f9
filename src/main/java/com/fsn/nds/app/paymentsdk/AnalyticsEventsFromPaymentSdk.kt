/*
 * Turns the payment SDK's analytics callbacks into app tracking calls. The class holds a context,
 * an optional cart response with its view model, and a Firebase trace that callers may set. The
 * `callback` object reads these fields each time the SDK calls it, so values set after
 * construction are still seen. Many callbacks do nothing. The others forward to
 * PaymentAnalyticsHelper, to GoogleAnalyticsEvents, or to the tracker from TrackerProvider cast to
 * CommonAnalyticsTracker. If `trace` is set before the all-payment-methods page loads, that load
 * event stops it.
 */
package com.fsn.nds.app.paymentsdk

import android.content.Context
import android.text.TextUtils

import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.custom_trace.CustomTraceHelper
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.objects.AvailablePaymentMethod
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.IPaymentEventsCallback
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventAlertViewPopup
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventAllPaymentMethodsPageLoad
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventBankOfferValidityChecked
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventBankPageBackClick
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventOfferBanner
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventOrderCreated
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPayNowClick
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPayUPaymentStatus
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPaytmAuthentication
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventRazorPayPaymentStatus
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventVaultApiSuccess
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.google.firebase.perf.metrics.Trace

class AnalyticsEventsFromPaymentSdk {
    /**
     * Stays null when the context-only constructor is used. In that case the page-load callback
     * tracks nothing and the Pay Now tracker is passed a null cart.
     */
    private var cartResponse: CartResponse2? = null
    /**
     * Used only for its discount. When this is null, the page-load helper gets a null discount.
     */
    private var cartViewModel: CartScreenViewModel? = null
    /**
     * Public and set from outside. It is stopped on each all-payment-methods page load but never
     * reset here.
     */
    var trace: Trace? = null
    private val context: Context

    /**
     * Gives the page-load and Pay Now callbacks cart data to report.
     */
    constructor(context: Context, cartResponse: CartResponse2?, cartViewModel: CartScreenViewModel?) {
        this.context = context
        this.cartResponse = cartResponse
        this.cartViewModel = cartViewModel
    }

    /**
     * Without cart data, onAllPaymentMethodsPageLoad skips all of its tracking.
     */
    constructor(context: Context) {
        this.context = context
    }

    /**
     * Built once per instance and handed to the SDK. Every override runs against this instance's
     * fields.
     */
    val callback: IPaymentEventsCallback = object : IPaymentEventsCallback {

            override fun onOrderConfirmation(response: OrderResponse?) {
            }

            override fun trackOnPaymentPageLoad(params: PaymentParameters?) {
            }

            override fun onAllPaymentMethodsPageLoad(event: AnalyticsEventAllPaymentMethodsPageLoad?, isThisFirstStartOfKlavyo: Boolean?) {
                // Copies the mutable property to a local so the null check holds for the call that
                // follows.
                val currentTrace = trace
                if (currentTrace != null) {
                    CustomTraceHelper.stopTrace(currentTrace)
                }

                // All tracking below depends on a cart response. With none, only the trace stop
                // above takes effect.
                val response = cartResponse
                if (response != null) {
                    // Passes the view model's discount, the cart's data and the full response.
                    PaymentAnalyticsHelper.trackPaymentPageLoad(cartViewModel?.discount, response.getData(), response)

                    //Track onAllPaymentMethodsPageLoad event
                    val allPaymentMethodsList = event!!.allPaymentMethodsList
                    // Uses a fixed page name and type for this page load, separate from the
                    // "checkout"/"cart_page" pair used on Pay Now. A present method list is copied
                    // into an ArrayList<Any?>, and a null list is passed as null.
                    PageLoadPojo().apply {
                        pageName = "payment_page2"
                        pageType = "cart"
                    }.also { pageLoadModel ->
                        (TrackerProvider.getTracker() as CommonAnalyticsTracker).trackPageLoadWithList(pageLoadModel, response, allPaymentMethodsList?.let { ArrayList<Any?>(it) })
                    }
                }
            }

            override fun onAnyPaymentAlertFound(alertType: PaymentAlert?, isMandatory: Boolean) {}
            // Reports one Pay Now click in three ways: a Google Analytics Checkout event, a
            // tracker Pay Now event with the cart, and the helper call carrying COD charges.
            override fun onPayNowButtonClicked(event: AnalyticsEventPayNowClick?) {
                val temp = event
                val availablePaymentMethod = AvailablePaymentMethod()
                // The SDK's payment method goes in through setPg and is read back with
                // getPaymentMethod for the Checkout analytics event.
                availablePaymentMethod.setPg(temp!!.paymentMethod)
                // The label is the name of the read-back payment method, or null when there is
                // none.
                GoogleAnalyticsEvents.sendEvent(
                    GoogleAnalyticsEvents.GaCategory.Checkout.getCategoryName(),
                    GoogleAnalyticsEvents.GaAction.PaymentMethodClick.getEventName(),
                    availablePaymentMethod.getPaymentMethod()?.name
                )

                val currentPageFromWhereSelectHappen = EventTracker.PageType.CategoryListing
                // The page model is built fresh on each click, so no state carries over between
                // clicks.
                val pageLoadModel = PageLoadPojo()
                pageLoadModel.pageName = "checkout"
                pageLoadModel.pageType = "cart_page"

                (TrackerProvider.getTracker() as CommonAnalyticsTracker).trackPayNowClick(
                    event.getPaymentMethod(),
                    pageLoadModel,
                    cartResponse
                )

                // Only the COD charges from the event reach the helper. The payment method has
                // already gone to the tracker above.
                PaymentAnalyticsHelper.trackPayNowClickWithOffers(event.getCodCharges());
            }

            override fun onPaymentOfferBannerClicked(offerBanner: AnalyticsEventOfferBanner?) {
            }

            override fun onOtherPaymentMethodClicked() {
                PaymentAnalyticsHelper.trackOtherPaymentOptionClick()
            }

            // The callbacks from here to trackOnPaymentMethodClick forward only the context. No
            // value from the SDK is passed on.
            override fun onPaymentPageBackClick() {
                PaymentAnalyticsHelper.trackPaymentPageBackClick(context)
            }

            override fun onWalletOTPFailure() {
                PaymentAnalyticsHelper.trackWalletOTPFailure(context)
            }

            override fun onWalletOTPResend() {
                PaymentAnalyticsHelper.trackWalletOTPResend(context)
            }

            override fun onWalletOTPSuccess() {
                PaymentAnalyticsHelper.trackWalletOTPSuccess(context)
            }

            // The method name and the selection flag are not forwarded, only the context.
            override fun trackOnPaymentMethodClick(paymentMethod: String?, isSelected: Boolean) {
                PaymentAnalyticsHelper.trackPaymentMethodClick(context)
            }

            override fun onPayUPaymentStatusUpdated(event: AnalyticsEventPayUPaymentStatus?) {
            }

            override fun onRazorPayPaymentStatusUpdated(event: AnalyticsEventRazorPayPaymentStatus?) {
            }

            override fun onGiftCardApplyOrRemoveClicked(clickType: Boolean) {
            }

            override fun onCODChargesSwitchToPrepaid() {

                PaymentAnalyticsHelper.trackCODChargesSwitchToPrepaid()
            }

            override fun onPaymentFailureRetryBottomSheet() {

                PaymentAnalyticsHelper.trackPaymentFailureRetryBottomSheet()
            }

            override fun onPaymentFailureBottomSheetCrossButtonClicked() {

                PaymentAnalyticsHelper.trackPaymentFailureBottomSheetCrossButtonClicked()
            }

            override fun onPaymentFailurePayNow() {
                PaymentAnalyticsHelper.trackPaymentFailurePayNow()
            }

            // Passes the SDK's status, which may be null, straight to the helper.
            override fun onPaymentFailureBottomSheetOpen(paymentStatus: MasterPaymentStatus?) {
                PaymentAnalyticsHelper.trackPaymentFailureBottomSheet(paymentStatus)
            }

            override fun onPaytmAuthenticationUpdated(event: AnalyticsEventPaytmAuthentication?) {
            }

            override fun onOrderCreated(event: AnalyticsEventOrderCreated?) {
                // Skips a null event and any order ID that is null or empty, so the tracker only
                // gets a non-empty ID.
                if (event != null && !TextUtils.isEmpty(event.getOrderId())) {
                    val msId = event.getOrderId()
                    TrackerProvider.getTracker().trackOrderCreated(msId)
                }
            }

            override fun onUpiTransactionCancelled() {
            }

            override fun onPaymentDetailWidgetExpanded() {
            }

            override fun onNoBnplPaymentMethodEligible(isSimplEligibleForBNPL: Boolean) {
            }

            override fun onCredPayClick() {
            }

            override fun onBnplMobileNumberChange(reservedPaymentMethods: List<*>?) {
            }
            override fun onVaultApiSuccess(event: AnalyticsEventVaultApiSuccess?) {
            }
            override fun onZestPayClick() {
            }

            override fun onPaymentOfferClicked(isFromSavedPaymentPage: Boolean) {
            }

            override fun onSimplPayClick() {
            }

            override fun onSimplWebViewShow() {
            }

            override fun onCredPayEligible(amount: Int, cta: String?) {
            }

            override fun onPaymentOfferWidgetClicked(isFromSavedPaymentPage: Boolean) {
            }

            // A null event is ignored. Otherwise only its message is passed on.
            override fun onAlertViewPopup(event: AnalyticsEventAlertViewPopup?) {
                if (event != null) {
                    PaymentAnalyticsHelper.trackingCODAlterPopup(context, event.getMessage())
                }
            }

            override fun onSimplEligibilityChecked(eligible: Boolean, cta: String?) {
            }

            // The continueForPayment choice is not forwarded. The helper gets the same call either
            // way.
            override fun onBackFrictionSheetResponse(continueForPayment: Boolean) {
                PaymentAnalyticsHelper.trackBackFrictionSheetResponse(context)
            }

            override fun onZestEligibilityChecked(eligible: Boolean, cta: String?) {
            }

            override fun onCardConsentCheckboxEvent(isVaultSwitchEnabled: Boolean, isVaultEnabledForPayment: Boolean) {
            }

            override fun onResendUpiRequestClicked() {
            }

            override fun onRemoveCouponClicked() {
            }

            override fun onHelpIconClicked() {
                PaymentAnalyticsHelper.trackHelpIconClicked(context)
            }

            override fun onEddDropDownExpanded() {
            }

            override fun onEddSnackBarViewButtonClick() {
            }

            override fun onBankOfferValidityChecked(event: AnalyticsEventBankOfferValidityChecked?) {
                event!!.bankCardValidityMessage
            }

            override fun onSavedPaymentMethodsListCreated(allSavedPaymentMethods: List<*>?, hasOnlyRupayCard: Boolean?) {
            }

            override fun onBankPageBackClicked(bankPageBackClickEvent: AnalyticsEventBankPageBackClick?) {
            }

            override fun onKnowMoreClicked(isEmiKnowMore: Boolean) {
            }

            override fun onCodNudgeClicked(nudge: String?) {
            }

            override fun onConsentProvidedForCard(isVaultEnabledInApp: Boolean, isVaultEnabledForPayment: Boolean) {
            }

            override fun trackSavedPaymentDelete(paymentMethod: String?) {
            }
        }
}
