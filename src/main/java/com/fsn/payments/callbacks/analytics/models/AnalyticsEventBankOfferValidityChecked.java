package com.fsn.payments.callbacks.analytics.models;

/** The card was checked against the bank offer; the message says the outcome. */
public class AnalyticsEventBankOfferValidityChecked {
    private final String bankCardValidityMessage;

    public AnalyticsEventBankOfferValidityChecked(String bankCardValidityMessage) {
        this.bankCardValidityMessage = bankCardValidityMessage;
    }

    public String getBankCardValidityMessage() {
        return bankCardValidityMessage;
    }
}
