/*
 * Forwards payment analytics from the screens to one host listener through a single shared
 * instance. Screens call getInstance and then an event method. The host must call
 * setPaymentEventsCallback first, because each event method tests the callback for null at call
 * time, so anything sent before then is lost, not queued. Most methods pass their arguments
 * straight through; some first pack them into a model from the models package.
 * onPayNowButtonClicked also reads the live order state from CreateOrderAndProcessPayment. After
 * destroyPaymentEventsExecutorSingleton, the next getInstance builds a fresh instance, so the
 * callback has to be set again.
 */
package com.fsn.payments.callbacks.analytics;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.callbacks.analytics.models.*;
import com.fsn.payments.enums.MasterPaymentStatus;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

import java.util.List;

/**
 * Hands the SDK's analytics events to the host's callback, building the event models from the
 * values the screens pass. Without a callback every event is dropped.
 */
public final class PaymentEventsExecutor {
    /**
     * Created lazily on the first getInstance and set back to null by
     * destroyPaymentEventsExecutorSingleton. Being static, it and its callback are shared by every
     * caller in the process.
     */
    private static PaymentEventsExecutor sInstance;

    /**
     * Stays null until the host registers one; setting it to null again silences every event
     * method.
     */
    private IPaymentEventsCallback callback;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PaymentEventsExecutor() {
    }

    /**
     * Synchronized on the class so that two threads making the first call at once cannot each
     * create an instance, which would split events between two callbacks.
     */
    public static synchronized PaymentEventsExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentEventsExecutor();
        }
        return sInstance;
    }

    /** Drops the instance and its callback; the next getInstance starts empty. */
    public void destroyPaymentEventsExecutorSingleton() {
        // Takes the same class lock as the static synchronized getInstance, so clearing and lazy
        // creation cannot interleave.
        synchronized (PaymentEventsExecutor.class) {
            sInstance = null;
        }
    }

    /**
     * Replaces any earlier listener without notice. There is only one slot, so a second component
     * registering here takes over from the first.
     */
    public void setPaymentEventsCallback(IPaymentEventsCallback callback) {
        this.callback = callback;
    }

    /**
     * Forwards the PaymentParameters object itself rather than building a model from it.
     */
    public void trackOnPaymentPageLoad(PaymentParameters params) {
        if (callback != null) {
            callback.trackOnPaymentPageLoad(params);
        }
    }

    /**
     * Packs the eight values into one AnalyticsEventAllPaymentMethodsPageLoad in its constructor's
     * order. Neighbours share types (two lists, three booleans in a row), so reordering the
     * arguments here would mislabel data without a compile error. The callback's second argument
     * is always null from this method.
     */
    public void onAllPaymentMethodsPageLoad(List<?> allPaymentMethodsList, String analyticsKey, List<?> savedPaymentMethodsList, boolean hasCartPaymentTags, String bankOfferMessage, boolean isScWalletEnabled, boolean isNonKycMandated, boolean hasEligiblePaymentOffers) {
        if (callback != null) {
            callback.onAllPaymentMethodsPageLoad(new AnalyticsEventAllPaymentMethodsPageLoad(allPaymentMethodsList, analyticsKey, savedPaymentMethodsList, hasCartPaymentTags, bankOfferMessage, isScWalletEnabled, isNonKycMandated, hasEligiblePaymentOffers), null);
        }
    }

    public void onAnyPaymentAlertFound(PaymentAlert alertType, boolean isMandatory) {
        if (callback != null) {
            callback.onAnyPaymentAlertFound(alertType, isMandatory);
        }
    }

    /**
     * Only the add-money flag and the COD charges come from the caller. The payment mode and
     * whether a wallet is applied are read from the CreateOrderAndProcessPayment singleton at
     * click time, and only when a callback exists, so the event reflects the order state at that
     * moment.
     */
    public void onPayNowButtonClicked(boolean isPaytmAddMoneyStarted, double codCharges) {
        if (callback != null) {
            CreateOrderAndProcessPayment order = CreateOrderAndProcessPayment.getInstance();
            callback.onPayNowButtonClicked(new AnalyticsEventPayNowClick(order.getPaymentMode(), order.isWalletApplied(), isPaytmAddMoneyStarted, codCharges));
        }
    }

    public void onPaymentOfferBannerClicked(AnalyticsEventOfferBanner offerBanner) {
        if (callback != null) {
            callback.onPaymentOfferBannerClicked(offerBanner);
        }
    }

    public void onOtherPaymentMethodClicked() {
        if (callback != null) {
            callback.onOtherPaymentMethodClicked();
        }
    }

    public void onPaymentPageBackClick() {
        if (callback != null) {
            callback.onPaymentPageBackClick();
        }
    }

    public void onWalletOTPFailure() {
        if (callback != null) {
            callback.onWalletOTPFailure();
        }
    }

    public void onWalletOTPResend() {
        if (callback != null) {
            callback.onWalletOTPResend();
        }
    }

    public void onWalletOTPSuccess() {
        if (callback != null) {
            callback.onWalletOTPSuccess();
        }
    }

    /**
     * The method name and its selected state go through as separate arguments, not as a model.
     */
    public void trackOnPaymentMethodClick(String paymentMethod, boolean isSelected) {
        if (callback != null) {
            callback.trackOnPaymentMethodClick(paymentMethod, isSelected);
        }
    }

    /**
     * Wraps the PayU status and the order response together in AnalyticsEventPayUPaymentStatus
     * before forwarding.
     */
    public void onPayUPaymentStatusUpdated(AnalyticsEventPayUPaymentStatus.PayUPaymentStatus status, OrderResponse orderResponse) {
        if (callback != null) {
            callback.onPayUPaymentStatusUpdated(new AnalyticsEventPayUPaymentStatus(status, orderResponse));
        }
    }

    /**
     * Same shape as the PayU method, using the RazorPay status enum and model.
     */
    public void onRazorPayPaymentStatusUpdated(AnalyticsEventRazorPayPaymentStatus.RazorPayPaymentStatus status, OrderResponse orderResponse) {
        if (callback != null) {
            callback.onRazorPayPaymentStatusUpdated(new AnalyticsEventRazorPayPaymentStatus(status, orderResponse));
        }
    }

    /**
     * The boolean is forwarded untouched; which value stands for apply and which for remove is
     * agreed between the caller and the callback, not decided here.
     */
    public void onGiftCardApplyOrRemoveClicked(boolean clickType) {
        if (callback != null) {
            callback.onGiftCardApplyOrRemoveClicked(clickType);
        }
    }

    public void onCODChargesSwitchToPrepaid() {
        if (callback != null) {
            callback.onCODChargesSwitchToPrepaid();
        }
    }

    public void onPaymentFailureRetryBottomSheet() {
        if (callback != null) {
            callback.onPaymentFailureRetryBottomSheet();
        }
    }

    public void onPaymentFailureBottomSheetCrossButtonClicked() {
        if (callback != null) {
            callback.onPaymentFailureBottomSheetCrossButtonClicked();
        }
    }

    public void onPaymentFailurePayNow() {
        if (callback != null) {
            callback.onPaymentFailurePayNow();
        }
    }

    /**
     * Forwards the MasterPaymentStatus unchanged with the sheet-open event.
     */
    public void onPaymentFailureBottomSheetOpen(MasterPaymentStatus paymentStatus) {
        if (callback != null) {
            callback.onPaymentFailureBottomSheetOpen(paymentStatus);
        }
    }

    /**
     * Packs the status and the message into AnalyticsEventPaytmAuthentication before forwarding.
     */
    public void onPaytmAuthenticationUpdated(AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus status, String message) {
        if (callback != null) {
            callback.onPaytmAuthenticationUpdated(new AnalyticsEventPaytmAuthentication(status, message));
        }
    }

    /**
     * paymentMode goes first and orderId second, as the model's constructor expects. Both are
     * Strings, so swapping them would still compile and would mislabel the event.
     */
    public void onOrderCreated(String paymentMode, String orderId) {
        if (callback != null) {
            callback.onOrderCreated(new AnalyticsEventOrderCreated(paymentMode, orderId));
        }
    }

    public void onUpiTransactionCancelled() {
        if (callback != null) {
            callback.onUpiTransactionCancelled();
        }
    }

    public void onPaymentDetailWidgetExpanded() {
        if (callback != null) {
            callback.onPaymentDetailWidgetExpanded();
        }
    }

    public void onNoBnplPaymentMethodEligible(boolean isSimplEligibleForBNPL) {
        if (callback != null) {
            callback.onNoBnplPaymentMethodEligible(isSimplEligibleForBNPL);
        }
    }

    public void onCredPayClick() {
        if (callback != null) {
            callback.onCredPayClick();
        }
    }

    /**
     * The list is passed as is, not copied, so the callback receives the caller's own list object.
     */
    public void onBnplMobileNumberChange(List<?> reservedPaymentMethods) {
        if (callback != null) {
            callback.onBnplMobileNumberChange(reservedPaymentMethods);
        }
    }

    /**
     * totalBalance first, then amount. Both are doubles, so their order here is all that keeps
     * them apart in AnalyticsEventVaultApiSuccess.
     */
    public void onVaultApiSuccess(double totalBalance, double amount) {
        if (callback != null) {
            callback.onVaultApiSuccess(new AnalyticsEventVaultApiSuccess(totalBalance, amount));
        }
    }

    public void onZestPayClick() {
        if (callback != null) {
            callback.onZestPayClick();
        }
    }

    public void onPaymentOfferClicked(boolean isFromSavedPaymentPage) {
        if (callback != null) {
            callback.onPaymentOfferClicked(isFromSavedPaymentPage);
        }
    }

    public void onSimplPayClick() {
        if (callback != null) {
            callback.onSimplPayClick();
        }
    }

    public void onSimplWebViewShow() {
        if (callback != null) {
            callback.onSimplWebViewShow();
        }
    }

    /**
     * The amount is an int here, unlike the double amounts of the vault and pay-now events.
     */
    public void onCredPayEligible(int amount, String cta) {
        if (callback != null) {
            callback.onCredPayEligible(amount, cta);
        }
    }

    public void onPaymentOfferWidgetClicked(boolean isFromSavedPaymentPage) {
        if (callback != null) {
            callback.onPaymentOfferWidgetClicked(isFromSavedPaymentPage);
        }
    }

    /**
     * Title, message and link name go into AnalyticsEventAlertViewPopup in that order. All three
     * are Strings, so only their order keeps them apart.
     */
    public void onAlertViewPopup(String title, String message, String linkName) {
        if (callback != null) {
            callback.onAlertViewPopup(new AnalyticsEventAlertViewPopup(title, message, linkName));
        }
    }

    public void onSimplEligibilityChecked(boolean eligible, String cta) {
        if (callback != null) {
            callback.onSimplEligibilityChecked(eligible, cta);
        }
    }

    public void onBackFrictionSheetResponse(boolean continueForPayment) {
        if (callback != null) {
            callback.onBackFrictionSheetResponse(continueForPayment);
        }
    }

    public void onZestEligibilityChecked(boolean eligible, String cta) {
        if (callback != null) {
            callback.onZestEligibilityChecked(eligible, cta);
        }
    }

    public void onCardConsentCheckboxEvent(boolean isVaultSwitchEnabled, boolean isVaultEnabledForPayment) {
        if (callback != null) {
            callback.onCardConsentCheckboxEvent(isVaultSwitchEnabled, isVaultEnabledForPayment);
        }
    }

    public void onResendUpiRequestClicked() {
        if (callback != null) {
            callback.onResendUpiRequestClicked();
        }
    }

    public void onRemoveCouponClicked() {
        if (callback != null) {
            callback.onRemoveCouponClicked();
        }
    }

    public void onHelpIconClicked() {
        if (callback != null) {
            callback.onHelpIconClicked();
        }
    }

    public void onEddDropDownExpanded() {
        if (callback != null) {
            callback.onEddDropDownExpanded();
        }
    }

    public void onEddSnackBarViewButtonClick() {
        if (callback != null) {
            callback.onEddSnackBarViewButtonClick();
        }
    }

    /**
     * Only the validity message is carried, wrapped in AnalyticsEventBankOfferValidityChecked.
     */
    public void onBankOfferValidityChecked(String message) {
        if (callback != null) {
            callback.onBankOfferValidityChecked(new AnalyticsEventBankOfferValidityChecked(message));
        }
    }

    /**
     * hasOnlyRupayCard is a boxed Boolean, so null can reach the callback as a third state besides
     * true and false.
     */
    public void onSavedPaymentMethodsListCreated(List<?> allSavedPaymentMethods, Boolean hasOnlyRupayCard) {
        if (callback != null) {
            callback.onSavedPaymentMethodsListCreated(allSavedPaymentMethods, hasOnlyRupayCard);
        }
    }

    /**
     * bankPage then clickType, matching AnalyticsEventBankPageBackClick's constructor.
     */
    public void onBankPageBackClicked(String bankPage, String clickType) {
        if (callback != null) {
            callback.onBankPageBackClicked(new AnalyticsEventBankPageBackClick(bankPage, clickType));
        }
    }

    public void onKnowMoreClicked(boolean isEmiKnowMore) {
        if (callback != null) {
            callback.onKnowMoreClicked(isEmiKnowMore);
        }
    }

    public void onCodNudgeClicked(String nudge) {
        if (callback != null) {
            callback.onCodNudgeClicked(nudge);
        }
    }

    public void onConsentProvidedForCard(boolean isVaultEnabledInApp, boolean isVaultEnabledForPayment) {
        if (callback != null) {
            callback.onConsentProvidedForCard(isVaultEnabledInApp, isVaultEnabledForPayment);
        }
    }

    public void trackSavedPaymentDelete(String paymentMethod) {
        if (callback != null) {
            callback.trackSavedPaymentDelete(paymentMethod);
        }
    }

    /**
     * Calls the callback's onOrderConfirmation, a different name from this method, so tracing from
     * the callback side means searching for that name.
     */
    public void onOrderCompletion(OrderResponse orderResponse) {
        if (callback != null) {
            callback.onOrderConfirmation(orderResponse);
        }
    }
}
