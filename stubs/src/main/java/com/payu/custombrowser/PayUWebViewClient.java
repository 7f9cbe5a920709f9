/*
 * Stand-in for the PayU Custom Browser SDK's PayUWebViewClient (served by no registry here).
 */
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {
    public final Bank bank;
    public final String merchantKey;

    public PayUWebViewClient(Bank bank, String merchantKey) {
        this.bank = bank;
        this.merchantKey = merchantKey;
    }
}
