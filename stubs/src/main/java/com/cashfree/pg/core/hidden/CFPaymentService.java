/*
 * Stand-in for the Cashfree PG SDK's CFPaymentService (served by no registry here): only its
 * network checks are called by the app.
 */
package com.cashfree.pg.core.hidden;

import android.content.Context;

import com.cashfree.pg.network.NetworkConnectivity;

public final class CFPaymentService {
    private CFPaymentService() {}

    public static boolean isNetworkConnected(Context context) {
        return NetworkConnectivity.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkConnectivity.isConnected(context);
    }
}
