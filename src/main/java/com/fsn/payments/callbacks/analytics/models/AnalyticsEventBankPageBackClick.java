/*
 * Immutable pair of bank page and click type, built by PaymentEventsExecutor.onBankPageBackClicked
 * and read through getters.
 */
package com.fsn.payments.callbacks.analytics.models;

/** Back was pressed on a bank page. */
public class AnalyticsEventBankPageBackClick {
    private final String bankPage;
    private final String clickType;

    /**
     * Both arguments are Strings, so callers must keep this order.
     */
    public AnalyticsEventBankPageBackClick(String bankPage, String clickType) {
        this.bankPage = bankPage;
        this.clickType = clickType;
    }

    public String getBankPage() {
        return bankPage;
    }

    public String getClickType() {
        return clickType;
    }
}
