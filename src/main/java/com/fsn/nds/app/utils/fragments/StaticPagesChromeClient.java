/*
 * Routes WebView file-chooser requests. For type 0 it stores the WebView's callback on a
 * StaticPagesFragment and opens a MediaOptionsBottomSheet so the user can pick media. Every other
 * type falls back to WebChromeClient's default handling. StaticPagesEventObserver answers the
 * stored callback later.
 */
package com.fsn.nds.app.utils.fragments;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fsn.nds.app.modules.home.myaccount.MediaOptionsBottomSheet;

public final class StaticPagesChromeClient extends WebChromeClient {

    public final int type;
    public final Object fragment;

    public StaticPagesChromeClient(Object fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        boolean bl = true;
        switch (this.type) {
            case 0:
                StaticPagesFragment fragment = (StaticPagesFragment)this.fragment;
                ValueCallback valueCallback = fragment.filePathCallback;
                // An earlier pending callback is answered with null first, which cancels that
                // request, so the fragment holds at most one outstanding request.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    fragment.filePathCallback = null;
                }
                fragment.filePathCallback = filePathCallback;
                new MediaOptionsBottomSheet().show(fragment.getParentFragmentManager(), null);
                // Returning true tells the WebView that this client has taken over the chooser and
                // will call the callback itself.
                return bl;
            default:
                boolean bl2 = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                return bl2;
        }
    }
}
