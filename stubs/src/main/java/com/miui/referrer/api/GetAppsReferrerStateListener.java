package com.miui.referrer.api;

/**
 * Stand-in for the listener interface of Xiaomi's GetApps install-referrer SDK, which no registry serves.
 * AppsFlyer's SDK implements it in its optional Xiaomi referrer path; the client class itself is left out, so
 * AppsFlyer finds no GetApps client (as on a phone without the GetApps store) and skips that referrer.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
