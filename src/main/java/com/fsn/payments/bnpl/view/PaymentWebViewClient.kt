/*
 * Web view client that sets the view model's mutableEnabled to false when a page finishes loading
 * or a load error is reported, so both outcomes leave the same state.
 */
package com.fsn.payments.bnpl.view

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class PaymentWebViewClient(private val activity: SimplWebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.viewModel.mutableEnabled.value = false
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        activity.viewModel.mutableEnabled.value = false
    }
}
