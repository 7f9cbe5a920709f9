/*
 * A WebView client that claims the host's support email URL, comparing case-insensitively, in both
 * URL-loading hooks so the WebView does not load it. Any other URL is left to the WebView.
 */
package com.fsn.nds.app.widgets

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlInterceptWebViewClient(val host: BottomSheetWebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Kotlin's nullable equals treats two nulls as equal, so a null url returns true only when
        // supportEmailUrl is also null.
        return url.equals(host.supportEmailUrl, false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if (request?.url?.toString().equals(host.supportEmailUrl, false)) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

}
