package `in`.pellalor.pgwrapper.presentation.fragment

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/**
 * Consumes the back key only when the WebView has history, and steps back one page. Other keys,
 * key-up events and an empty history return false.
 */
class WebViewBackKeyListener : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Throws ClassCastException if set on a view that is not a WebView.
            val webView = v as WebView
            // Check if the key event was the Back button and if there's history
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }

        return false
    }
}
