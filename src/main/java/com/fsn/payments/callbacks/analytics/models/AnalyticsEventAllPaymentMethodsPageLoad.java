/*
 * Immutable record built by PaymentEventsExecutor.onAllPaymentMethodsPageLoad from the page's
 * values and passed whole to the host callback.
 */
package com.fsn.payments.callbacks.analytics.models;

import java.util.List;

/** The all-payment-methods page finished loading: what it offered. */
public class AnalyticsEventAllPaymentMethodsPageLoad {
    /**
     * The fields are public final, so the callback reads them directly; only this list also has a
     * getter. Both lists are stored by reference, so later changes the caller makes to them show
     * up here.
     */
    public final List<?> allPaymentMethodsList;
    public final String analyticsKey;
    public final List<?> savedPaymentMethodsList;
    public final boolean hasCartPaymentTags;
    public final String bankOfferMessage;
    public final boolean isScWalletEnabled;
    public final boolean isNonKycMandated;
    public final boolean hasEligiblePaymentOffers;

    public AnalyticsEventAllPaymentMethodsPageLoad(List<?> allPaymentMethodsList, String analyticsKey,
            List<?> savedPaymentMethodsList, boolean hasCartPaymentTags, String bankOfferMessage,
            boolean isScWalletEnabled, boolean isNonKycMandated, boolean hasEligiblePaymentOffers) {
        this.allPaymentMethodsList = allPaymentMethodsList;
        this.analyticsKey = analyticsKey;
        this.savedPaymentMethodsList = savedPaymentMethodsList;
        this.hasCartPaymentTags = hasCartPaymentTags;
        this.bankOfferMessage = bankOfferMessage;
        this.isScWalletEnabled = isScWalletEnabled;
        this.isNonKycMandated = isNonKycMandated;
        this.hasEligiblePaymentOffers = hasEligiblePaymentOffers;
    }

    public List<?> getAllPaymentMethodsList() {
        return allPaymentMethodsList;
    }
}
