/*
 * Stand-in for the PayU OTP Assist SDK's config (served by no registry here): holds the payment's
 * post data, the payment URL and the flow options.
 */
package com.payu.otpassist;

/**
 * Holds the payment's post data, URL and flow options; setters store values unchecked, and
 * waitingTime stays null until set.
 */
public class PayUOtpAssistConfig {
    private String postData;
    private String paymentUrl;
    private boolean shouldShowSecureWebView;
    private boolean shouldVibrateAfterPaymentSuccess;
    private Long waitingTime;

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public boolean getShouldShowSecureWebView() {
        return shouldShowSecureWebView;
    }

    public void setShouldShowSecureWebView(boolean shouldShowSecureWebView) {
        this.shouldShowSecureWebView = shouldShowSecureWebView;
    }

    public boolean getShouldVibrateAfterPaymentSuccess() {
        return shouldVibrateAfterPaymentSuccess;
    }

    public void setShouldVibrateAfterPaymentSuccess(boolean shouldVibrateAfterPaymentSuccess) {
        this.shouldVibrateAfterPaymentSuccess = shouldVibrateAfterPaymentSuccess;
    }

    public Long getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(Long waitingTime) {
        this.waitingTime = waitingTime;
    }
}
