/*
 * Declares callbacks for refresh, retry, error codes, and for showing or disabling a login nudge
 * at a named location.
 */
package com.fsn.nds.app.utils;

public interface ViewCallback {
    void onRefresh();
    void disableLoginNudge();
    void onError(String errCode);
    void onRetry2();
    void showLoginNudge(String location);
}
