/*
 * Stand-in for AppLinkData of Facebook's app-links library (com.facebook.android:facebook-applinks),
 * which no registry here serves. Deferred app links come from Facebook's ad-attribution service,
 * which is not rebuilt: the lookup answers that this install has no deferred link.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private final Uri targetUri;

    AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
