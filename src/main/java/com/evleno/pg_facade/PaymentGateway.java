package com.evleno.pg_facade;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evleno.pg_facade.model.OrderResponse2;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment gateway (PayU, Razorpay, CashFree). The gateways name some calls differently; the
 * defaults join each pair, so a caller may use either name.
 */
public interface PaymentGateway {
    void payWithNetBanking(Activity activity, OrderResponse2 orderResponse);

    void setFragment(Fragment fragment);

    /** A new card; gateways that name it payWithCardInfo override that instead. */
    default void payWithCard(AppCompatActivity activity, OrderResponse2 orderResponse, CardDetails cardDetails) {
        payWithCardInfo(activity, orderResponse, cardDetails);
    }

    default void payWithCardInfo(AppCompatActivity activity, OrderResponse2 orderResponse, CardDetails cardDetails) {
    }

    /** A saved card; gateways that name it payWithCard override that instead. */
    default void payWithSavedCard(Activity activity, OrderResponse2 orderResponse, SavedCard savedCard) {
        payWithCard(activity, orderResponse, savedCard);
    }

    default void payWithCard(Activity activity, OrderResponse2 orderResponse, SavedCard savedCard) {
    }

    /** A gateway without UPI intent support starts nothing. */
    default void payWithUpi(Activity activity, OrderResponse2 orderResponse, String intentName) {
    }

    default void onPaymentAborted(Activity activity, OrderResponse2 orderResponse, String message) {
    }

    /** The gateway's net banks; gateways keep them as entries or as the method list. */
    default List<NetBank> getNetBanks() {
        return getEntries();
    }

    default ArrayList getEntries() {
        return getMethodList();
    }

    default ArrayList getMethodList() {
        return new ArrayList();
    }
}
