/*
 * Not built by PaymentEventsExecutor: callers create it and pass it to
 * onPaymentOfferBannerClicked, which forwards it unchanged.
 */
package com.fsn.payments.callbacks.analytics.models;

/** A payment offer banner was tapped. */
public class AnalyticsEventOfferBanner {
    private final String offerText;

    public AnalyticsEventOfferBanner(String offerText) {
        this.offerText = offerText;
    }

    public String getOfferText() {
        return offerText;
    }
}
