package com.fsn.nds.app.analytics.nf;

import java.util.HashMap;

/**
 * The ImpressionPayload class holds the request body sent for impression tracking.
 */
public final class ImpressionPayload {
    /**
     * Keys become the top-level request fields; sendImpressions fills "events" and
     * "common_fields".
     */
    public final HashMap<String, Object> body;

    public ImpressionPayload() {
        this.body = new HashMap<>();
    }
}
