/*
 * Gson-mapped wallet details, read through plain getters: a numeric balance, the customer id as an
 * int, the Paytm customer id as text, contact email and phone, and expiry information.
 */
package com.fsn.payments.infrastructure.api.response.paytm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmGetBalanceAndValidateOtp   {

    @Expose
    @SerializedName("balance")
    public double balance;
    @Expose
    @SerializedName("customerId")
    public int customerId;
    @Expose
    @SerializedName("email")
    public String email;
    /**
     * expired is a parsed flag and expiry a separate string. Nothing here derives one from the
     * other, and an absent flag reads as false.
     */
    @Expose
    @SerializedName("expired")
    public boolean expired;
    @Expose
    @SerializedName("expiry")
    public String expiry;
    @Expose
    @SerializedName("paytmCustomerId")
    public String paytmCustomerId;
    @Expose
    @SerializedName("phone")
    public String phone;

    public double getBalance() {
        return balance;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getPaytmCustomerId() {
        return paytmCustomerId;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isExpired() {
        return expired;
    }
}
