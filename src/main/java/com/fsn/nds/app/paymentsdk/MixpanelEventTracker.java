/*
 * Implements the payment SDK's event callback by passing each tracked event name and its JSON
 * properties to the app's static analytics sender.
 */
package com.fsn.nds.app.paymentsdk;

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.payments.callbacks.analytics.mixpanel.MixpanelEventCallback;

import org.json.JSONObject;

public final class MixpanelEventTracker implements MixpanelEventCallback {
    public final int variant;
    public final MixpanelEvents mixpanelEvents;

    public MixpanelEventTracker(MixpanelEvents mixpanelEvents, int kind) {
        this.variant = kind;
        this.mixpanelEvents = mixpanelEvents;
    }

    @Override
    public final void track(String eventName, JSONObject properties) {
        // Every variant value lands on the default branch, so the constructor's int changes
        // nothing here.
        switch (this.variant) {
            default:
                MixpanelEvents.sendEvent(eventName, properties);
                return;
        }
    }
}
