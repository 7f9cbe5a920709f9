/*
 * Stand-in for the PayU Custom Browser SDK's CustomBrowser (served by no registry here). No bank
 * page can be reached, so a payment fails (unpaid) unless a test sets successResponse first; that
 * response is then reported as the PayU answer of the next payment only.
 */
package com.payu.custombrowser;

import android.app.Activity;
import android.webkit.WebView;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public class CustomBrowser {
    public static String successResponse;

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        callback.setCBProperties(new WebView(activity), new Bank(config));
        String response = successResponse;
        successResponse = null;
        if (response != null) {
            callback.onPaymentSuccess(response, "");
        } else {
            callback.onPaymentFailure("{\"status\":\"failure\",\"txnid\":\"" + config.getTransactionID()
                    + "\",\"error_Message\":\"Payment not completed\"}", "");
        }
    }
}
