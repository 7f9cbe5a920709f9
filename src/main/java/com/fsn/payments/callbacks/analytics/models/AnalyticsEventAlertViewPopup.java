/*
 * Immutable record of one shown alert, built by PaymentEventsExecutor.onAlertViewPopup and read by
 * the host callback through its three getters.
 */
package com.fsn.payments.callbacks.analytics.models;

/** An alert was shown to the user. */
public class AnalyticsEventAlertViewPopup {
    /**
     * Final and set only in the constructor; a null argument is kept as given.
     */
    private final String title;
    private final String message;
    private final String linkName;

    public AnalyticsEventAlertViewPopup(String title, String message, String linkName) {
        this.title = title;
        this.message = message;
        this.linkName = linkName;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLinkName() {
        return linkName;
    }
}
