/*
 * Immutable record of one Paytm linking step and its accompanying message. Both are set once in
 * the constructor and neither is checked for null.
 */
package com.fsn.payments.callbacks.analytics.models;

/** A step of linking the Paytm wallet. */
public class AnalyticsEventPaytmAuthentication {
    /**
     * The step values run from the connect tap, through requesting and submitting the OTP, to
     * success, failure or adding money.
     */
    public enum PaytmAuthenticationStatus { ConnectClicked, RequestOtp, SubmitOtp, AuthSuccess, AuthFail, AddMoney }

    private final PaytmAuthenticationStatus status;
    private final String message;

    public AnalyticsEventPaytmAuthentication(PaytmAuthenticationStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    public PaytmAuthenticationStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
