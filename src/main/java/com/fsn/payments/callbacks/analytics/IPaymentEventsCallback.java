/*
 * Declares the events the payment flow reports to its host, one method per event. None of the
 * methods has a default body, so an implementer must supply every one, even if it ignores most.
 * Some events carry analytics model objects, some carry plain flags, strings or counts, and one
 * receives the whole PaymentParameters.
 */
package com.fsn.payments.callbacks.analytics;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.callbacks.analytics.models.*;
import com.fsn.payments.enums.MasterPaymentStatus;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;

import java.util.List;

/** Payment events the SDK reports to its host, for the host's analytics. */
public interface IPaymentEventsCallback {
    void onOrderConfirmation(OrderResponse response);
    /**
     * Receives the PaymentParameters object itself, live data included, so the implementer reads
     * the same instance the SDK uses.
     */
    void trackOnPaymentPageLoad(PaymentParameters params);
    /**
     * The flag is a boxed Boolean, so unboxing it without a null check throws if null is passed.
     */
    void onAllPaymentMethodsPageLoad(AnalyticsEventAllPaymentMethodsPageLoad event, Boolean isThisFirstStartOfKlavyo);
    void onAnyPaymentAlertFound(PaymentAlert alertType, boolean isMandatory);
    void onPayNowButtonClicked(AnalyticsEventPayNowClick event);
    void onPaymentOfferBannerClicked(AnalyticsEventOfferBanner offerBanner);
    void onOtherPaymentMethodClicked();
    void onPaymentPageBackClick();
    void onWalletOTPFailure();
    void onWalletOTPResend();
    void onWalletOTPSuccess();
    /**
     * Carries the method as a String plus its selection state, not as a PaymentMethods value.
     */
    void trackOnPaymentMethodClick(String paymentMethod, boolean isSelected);
    void onPayUPaymentStatusUpdated(AnalyticsEventPayUPaymentStatus event);
    void onRazorPayPaymentStatusUpdated(AnalyticsEventRazorPayPaymentStatus event);
    void onGiftCardApplyOrRemoveClicked(boolean clickType);
    void onCODChargesSwitchToPrepaid();
    void onPaymentFailureRetryBottomSheet();
    void onPaymentFailureBottomSheetCrossButtonClicked();
    void onPaymentFailurePayNow();
    void onPaymentFailureBottomSheetOpen(MasterPaymentStatus paymentStatus);
    void onPaytmAuthenticationUpdated(AnalyticsEventPaytmAuthentication event);
    void onOrderCreated(AnalyticsEventOrderCreated event);
    void onUpiTransactionCancelled();
    void onPaymentDetailWidgetExpanded();
    void onNoBnplPaymentMethodEligible(boolean isSimplEligibleForBNPL);
    void onCredPayClick();
    /**
     * The list is typed List<?>, so an implementer can read the elements only as Object and cannot
     * add to the list.
     */
    void onBnplMobileNumberChange(List<?> reservedPaymentMethods);
    void onVaultApiSuccess(AnalyticsEventVaultApiSuccess event);
    void onZestPayClick();
    void onPaymentOfferClicked(boolean isFromSavedPaymentPage);
    void onSimplPayClick();
    void onSimplWebViewShow();
    /**
     * The amount arrives as an int, unlike the double amount in PaymentParameters.
     */
    void onCredPayEligible(int amount, String cta);
    void onPaymentOfferWidgetClicked(boolean isFromSavedPaymentPage);
    void onAlertViewPopup(AnalyticsEventAlertViewPopup event);
    void onSimplEligibilityChecked(boolean eligible, String cta);
    void onBackFrictionSheetResponse(boolean continueForPayment);
    void onZestEligibilityChecked(boolean eligible, String cta);
    void onCardConsentCheckboxEvent(boolean isVaultSwitchEnabled, boolean isVaultEnabledForPayment);
    void onResendUpiRequestClicked();
    void onRemoveCouponClicked();
    void onHelpIconClicked();
    void onEddDropDownExpanded();
    void onEddSnackBarViewButtonClick();
    void onBankOfferValidityChecked(AnalyticsEventBankOfferValidityChecked event);
    /**
     * Both arguments can be null because of their types: the wildcard list, read as Object only,
     * and the boxed Boolean.
     */
    void onSavedPaymentMethodsListCreated(List<?> allSavedPaymentMethods, Boolean hasOnlyRupayCard);
    void onBankPageBackClicked(AnalyticsEventBankPageBackClick bankPageBackClickEvent);
    void onKnowMoreClicked(boolean isEmiKnowMore);
    void onCodNudgeClicked(String nudge);
    void onConsentProvidedForCard(boolean isVaultEnabledInApp, boolean isVaultEnabledForPayment);
    /**
     * The method is named by a plain String, as in trackOnPaymentMethodClick.
     */
    void trackSavedPaymentDelete(String paymentMethod);
}
