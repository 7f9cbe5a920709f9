/*
 * Lets a WebView use the hardware Back key to step back through its own page history, so that Back
 * reaches the host screen only when the page has no history left.
 */
package com.fsn.payments.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both branches run the same check, so mode never changes the result. A key-up, or any key
        // other than Back, returns false and the event passes on.
        switch (this.mode) {
            case 0:
                // Action 0 is KeyEvent.ACTION_DOWN. Acting only on key-down stops one press from
                // going back twice, once on down and again on up.
                if (event.getAction() != 0) {
                    break;
                } else {
                    // The cast requires the listener to be attached to a WebView. On any other
                    // view it throws ClassCastException.
                    WebView webView = (WebView) v;
                    if (keyCode == 4 && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }

                return false;
            default:
                if (event.getAction() != 0) {
                    break;
                } else {
                    WebView webView = (WebView) v;
                    if (keyCode == 4 && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }

                return false;
        }

        return false;
    }

    public BackKeyListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
