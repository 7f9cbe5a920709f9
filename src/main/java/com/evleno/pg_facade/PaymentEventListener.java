package com.evleno.pg_facade;

import com.google.gson.JsonObject;

import java.util.Map;

/** What a gateway reports back to the payment screen that started it. */
public interface PaymentEventListener {
    void onPayUNativeOtpPaymentEvent(String result, int resultCode, String failureType);

    void onAlertViewPopup(String title, String message, String linkName);

    void onBankPageBackClicked(String bankPage, String clickType);

    void logException(Exception exception);

    void makeCashFreePaymentHashApiCall(String apiUrl, JsonObject body);

    /** The GET form of the hash call; screens that only post the body ignore it. */
    default void makeCashFreePaymentHashApiCall(String apiUrl, Map<String, String> queryMap) {
    }
}
