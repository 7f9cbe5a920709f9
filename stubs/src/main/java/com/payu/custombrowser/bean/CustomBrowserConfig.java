/*
 * Stand-in for the PayU Custom Browser SDK's CustomBrowserConfig (served by no registry here):
 * the settings of one bank-page session.
 */
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {
    private final String merchantKey;
    private final String transactionID;
    private boolean autoApprove, autoSelectOTP, disableBackButtonDialog, merchantSMSPermission, viewPortWideEnable;
    private String postURL;
    private String payuPostData;

    public CustomBrowserConfig(String merchantKey, String transactionID) {
        this.merchantKey = merchantKey;
        this.transactionID = transactionID;
    }

    public String getMerchantKey() { return merchantKey; }
    public String getTransactionID() { return transactionID; }
    public boolean getAutoApprove() { return autoApprove; }
    public void setAutoApprove(boolean autoApprove) { this.autoApprove = autoApprove; }
    public boolean getAutoSelectOTP() { return autoSelectOTP; }
    public void setAutoSelectOTP(boolean autoSelectOTP) { this.autoSelectOTP = autoSelectOTP; }
    public boolean getDisableBackButtonDialog() { return disableBackButtonDialog; }
    public void setDisableBackButtonDialog(boolean disable) { this.disableBackButtonDialog = disable; }
    public boolean getMerchantSMSPermission() { return merchantSMSPermission; }
    public void setMerchantSMSPermission(boolean permission) { this.merchantSMSPermission = permission; }
    public boolean getViewPortWideEnable() { return viewPortWideEnable; }
    public void setViewPortWideEnable(boolean enable) { this.viewPortWideEnable = enable; }
    public String getPostURL() { return postURL; }
    public void setPostURL(String postURL) { this.postURL = postURL; }
    public String getPayuPostData() { return payuPostData; }
    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }
}
