/*
 * Stand-in for the Cashfree PG SDK's CFNativePaymentService (served by no registry here): only its
 * network check is called by the app.
 */
package com.cashfree.pg.ui.api;

import android.content.Context;

import com.cashfree.pg.network.NetworkConnectivity;

public final class CFNativePaymentService {
    private CFNativePaymentService() {}

    public static boolean isNetworkConnected(Context context) {
        return NetworkConnectivity.isConnected(context);
    }
}
