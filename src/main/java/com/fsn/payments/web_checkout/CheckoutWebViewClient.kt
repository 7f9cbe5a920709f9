/*
 * Closes the checkout activity's loading dialog from WebView page-finish events.
 */
package com.fsn.payments.web_checkout

import android.webkit.WebView
import android.webkit.WebViewClient

/** Dismisses the checkout loader once a page has loaded. */
internal class CheckoutWebViewClient(private val activity: WebCheckoutActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val loader = activity.loadingDialog
        // The null-safe check makes later page finishes, after the dialog is gone, do nothing.
        if (loader?.dialog?.isShowing == true) {
            loader.dismiss()
        }
    }
}
