/*
 * Stand-in for the PayU OTP Assist SDK's PayUOtpAssistConfig (served by no registry here).
 */
package com.payu.otpassist;

public class PayUOtpAssistConfig {
    private String postData;

    public String getPostData() { return postData; }
    public void setPostData(String postData) { this.postData = postData; }
}
