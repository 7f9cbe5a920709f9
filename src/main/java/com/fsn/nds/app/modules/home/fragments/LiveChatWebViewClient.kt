/*
 * Keeps the chat WebView on its loaded page and reports completion. Every link request through
 * this overload is claimed and not loaded, and each finished page calls the fragment's onComplete
 * while its baseView exists.
 */
package com.fsn.nds.app.modules.home.fragments

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LiveChatWebViewClient(private val chatFragment: LiveChatFragment): WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        chatFragment.apply {
            if (baseView != null) {
                onComplete()
            }
        }
        super.onPageFinished(view, url)
    }
}
