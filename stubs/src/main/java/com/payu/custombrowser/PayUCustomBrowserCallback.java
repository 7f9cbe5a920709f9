/*
 * Stand-in for the PayU Custom Browser SDK's PayUCustomBrowserCallback (served by no registry
 * here): what the bank page reports to the activity that opened it.
 */
package com.payu.custombrowser;

import android.app.AlertDialog;
import android.webkit.WebView;

public abstract class PayUCustomBrowserCallback {
    public void onBackButton(AlertDialog.Builder alertDialogBuilder) {
    }

    public void setCBProperties(WebView webview, Bank bank) {
    }

    public void onPaymentSuccess(String payuResponse, String merchantResponse) {
    }

    public void onPaymentFailure(String payuResponse, String merchantResponse) {
    }

    public void onBackApprove() {
    }

    public void onPaymentTerminate() {
    }
}
