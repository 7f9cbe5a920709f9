package com.fsn.nds.app.modules.liveSession

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Pages open inside the live session WebView; a finished load drops the fragment's first-load
 * loader (markComplete runs onComplete once).
 */
class LiveSessionWebViewClient(private val liveSessionFragment: LiveSessionWebFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (liveSessionFragment.isAdded) {
            liveSessionFragment.markComplete()
        }
    }
}
