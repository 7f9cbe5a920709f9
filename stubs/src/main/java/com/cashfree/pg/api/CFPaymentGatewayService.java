/*
 * Stand-in for the Cashfree PG SDK's CFPaymentGatewayService (com.cashfree.pg:api, served by no
 * registry here): initialize keeps the application context the SDK's calls run with.
 */
package com.cashfree.pg.api;

import android.content.Context;

public final class CFPaymentGatewayService {
    private static Context appContext;

    private CFPaymentGatewayService() {}

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
