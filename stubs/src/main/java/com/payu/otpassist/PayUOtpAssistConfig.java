/*
 * Stand-in for the PayU OTP Assist SDK's config (served by no registry here): holds the payment's
 * post data.
 */
package com.payu.otpassist;

public class PayUOtpAssistConfig {
    private String postData;

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }
}
