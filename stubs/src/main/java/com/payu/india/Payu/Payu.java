/*
 * Stand-in for the PayU India SDK's Payu singleton (com.payu.india.Payu.Payu, served by no registry
 * here): setInstance keeps the application context the SDK's calls run with.
 */
package com.payu.india.Payu;

import android.content.Context;

public final class Payu {
    private static Payu instance;
    private final Context context;

    private Payu(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void setInstance(Context context) {
        if (instance == null) {
            instance = new Payu(context);
        }
    }
}
