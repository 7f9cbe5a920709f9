package com.fsn.payments.callbacks.analytics.mixpanel;

import java.util.Map;

/** Logs an SDK event to the host's Firebase. */
public interface FirebaseCallback {
    void logFirebaseEventForApiError(String eventName, Map<String, Object> data);
}
