package com.fsn.payments.callbacks.analytics.mixpanel;

import org.json.JSONObject;

/** Sends a Mixpanel event through the host. */
public interface MixpanelEventCallback {
    void track(String eventName, JSONObject properties);
}
