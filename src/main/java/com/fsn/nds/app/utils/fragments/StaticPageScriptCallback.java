/*
 * Receives the result of a WebView script evaluation and, when the result is true, asks the
 * fragment to load the URL captured at construction; a false result leaves the page unchanged.
 */
package com.fsn.nds.app.utils.fragments;

import android.webkit.ValueCallback;

public final class StaticPageScriptCallback implements ValueCallback {
    public final StaticPagesFragment fragment;
    public final String              pendingUrl;

    public StaticPageScriptCallback(final StaticPagesFragment fragment, final String pendingUrl) {
        this.fragment = fragment;
        // Holding the URL here ties the script's answer to the URL that was pending when the
        // script was started.
        this.pendingUrl = pendingUrl;
    }

    @Override
    public final void onReceiveValue(final Object result) {
        Boolean result2 = (Boolean) result;
        StaticPagesFragment fragment = this.fragment;
        if (result2) {
            fragment.loadContent(pendingUrl);
        }
    }
}
