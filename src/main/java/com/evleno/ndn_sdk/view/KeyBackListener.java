/*
 * Handles the back key for a WebView shown in a dialog. If the page has history it goes back and
 * consumes the key; otherwise it dismisses the dialog and lets the event continue. Both type
 * values behave identically, and the view must be a WebView.
 */
package com.evleno.ndn_sdk.view;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class KeyBackListener implements View.OnKeyListener {
    public final int type;
    public final Dialog dialog;

    public KeyBackListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.type) {
            case 0: {
                // Acting only on ACTION_DOWN stops the matching key-up from triggering a second
                // navigation or dismissal.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        // Returning false after dismissing leaves the event unconsumed for other
                        // handlers.
                        this.dialog.dismiss();
                    }
                }
                return false;
            }
            default: {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) view;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        this.dialog.dismiss();
                    }
                }
                return false;
            }
        }
    }
}
