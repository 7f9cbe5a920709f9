/*
 * Gson model of the "myOrdersConfig" remote entry, fetched by get through
 * RemoteConfigManager.fetchObject. It carries OTP and guest-login switches, auth-failure logging
 * settings, title strings and order-confirmation display flags. Every accessor returns its field
 * unchanged, so an absent key reads as false, 0 or null.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents all the different configurations required for my orders page
 */

public class MyOrdersConfig {

    @Nullable
    public static MyOrdersConfig get()
    {
        return RemoteConfigManager.fetchObject(MyOrdersConfig.class, "myOrdersConfig");
    }

    @SerializedName("enableDirectOtpFlow")
    private boolean enableDirectOtpFlow;

    @SerializedName("orderPageURL")
    private String orderPageURL;

    @SerializedName("enableGuestLoginOnOrderConfirmation")
    private boolean enableGuestLoginOnOrderConfirmation;

    @SerializedName("shouldLogAuthFail")
    private boolean shouldLogAuthFail;

    /**
     * Reads 0 when the key is absent; no minimum is enforced here.
     */
    @SerializedName("authFailRetryThreshold")
    private int authFailRetryThreshold;

    @SerializedName("verifyNowTitle")
    private String verifyNowTitle;

    /**
     * The key has a lowercase "t" and must match the JSON exactly, unlike "otpTitle" below.
     */
    @SerializedName("directOtptitle")
    private String directOtptitle;

    @SerializedName("otpTitle")
    private String otpTitle;

    @SerializedName("enableEmailVerificationOnOrderConfirmation")
    private boolean enableEmailVerificationOnOrderConfirmation;

    @SerializedName("enableMobileVerificationOnOrderConfirmation")
    private boolean enableMobileVerificationOnOrderConfirmation;

    @SerializedName("showEstimatedDeliveryDateOnOrderConfirmation")
    private boolean showEstimatedDeliveryDateOnOrderConfirmation;

    @SerializedName("showWhatsAppOptInSwitch")
    private boolean showWhatsAppOptInSwitch;

    @SerializedName("showViewOrdersOnOrderConfirmation")
    private boolean showViewOrdersOnOrderConfirmation;

    public boolean enableDirectOtpFlow() {
        return enableDirectOtpFlow;
    }

    /**
     * Null when the key is absent; callers must check before building a request from it.
     */
    @Nullable
    public String getOrderPageURL() {
        return orderPageURL;
    }

    public boolean enableGuestLoginOnOrderConfirmation() {
        return enableGuestLoginOnOrderConfirmation;
    }

    public boolean shouldLogAuthFail() {
        return shouldLogAuthFail;
    }

    public int getAuthFailRetryThreshold() {
        return authFailRetryThreshold;
    }

    public String getVerifyNowTitle() {
        return verifyNowTitle;
    }

    public String getOtpTitle() {
        return otpTitle;
    }

    public String getDirectOtptitle() {
        return directOtptitle;
    }

    public boolean enableEmailVerificationOnOrderConfirmation() {
        return enableEmailVerificationOnOrderConfirmation;
    }

    public boolean enableMobileVerificationOnOrderConfirmation() {
        return enableMobileVerificationOnOrderConfirmation;
    }

    public boolean showEstimatedDeliveryDateOnOrderConfirmation() {
        return showEstimatedDeliveryDateOnOrderConfirmation;
    }

    public boolean showWhatsAppOptInSwitch() {
        return showWhatsAppOptInSwitch;
    }

    public boolean showViewOrdersOnOrderConfirmation() {
        return showViewOrdersOnOrderConfirmation;
    }
}
