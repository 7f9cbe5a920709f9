/*
 * Stand-in for the PayU Custom Browser SDK's PayUWebChromeClient (served by no registry here).
 */
package com.payu.custombrowser;

import android.webkit.WebChromeClient;

public class PayUWebChromeClient extends WebChromeClient {
    public final Bank bank;

    public PayUWebChromeClient(Bank bank) {
        this.bank = bank;
    }
}
