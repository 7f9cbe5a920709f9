package com.fsn.nds.app.analytics.nf;

import android.os.Build;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.api.ApiClientFactory;
import com.fsn.nds.infrastructure.api.modules.ParamsApi;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Singleton that collects impression events and sends them as a batch.
 *
 * @see ImpressionTracker.ImpressionConsumer
 * @see ImpressionEvent
 */
public final class ImpressionReporter implements ImpressionTracker.ImpressionConsumer<ImpressionEvent> {

    public static ImpressionReporter instance;
    /**
     * Insertion-ordered, so the batch lists events in first-seen order, and equal events collapse
     * to one entry.
     */
    public final LinkedHashSet<ImpressionEvent> pendingImpressions;
    public final ParamsApi apiService;

    public ImpressionReporter(final RetrofitApiProvider apiProvider) {
        this.pendingImpressions = new LinkedHashSet<>();
        this.apiService = apiProvider;
    }

    /**
     * Returns the singleton instance of the {@code ImpressionReporter}.
     *
     * @return The {@code ImpressionReporter} instance.
     */
    public static ImpressionReporter getInstance() {
        // Built lazily on the first call. The second check under the class lock lets threads that
        // waited there reuse the instance made by the first.
        if (instance == null) {
            synchronized (ImpressionReporter.class) {
                if (instance == null) {
                    instance = new ImpressionReporter(ApiClientFactory.createProvider());
                }
            }
        }
        return instance;
    }

    /**
     * Sends the collected impression events together with common device and user fields.
     *
     * <p>After sending, the local cache of pending impressions is cleared.</p>
     */
    public void sendImpressions(String url) {
        // An empty batch sends nothing and leaves the set untouched.
        if (pendingImpressions.isEmpty())
            return;
        ImpressionPayload payload = new ImpressionPayload();
        payload.body.put("events", Lists.newArrayList(pendingImpressions));
        HashMap<String, String> commonFields = new HashMap<>();
        commonFields.put("vertical", "com.fsn.nds");
        commonFields.put("deviceId", "");
        commonFields.put("device_manufacturer", Build.MANUFACTURER);
        commonFields.put("device_model", Build.MODEL);
        commonFields.put("environment", "prod");
        commonFields.put("login_status", User.getInstance(NDSApplication.getAppContext()).isRegisteredUser() ? "logged_in" : "guest");
        commonFields.put("os_name", "");
        commonFields.put("os_version", Build.VERSION.RELEASE);
        commonFields.put("app_version", "2.8.9");
        commonFields.put("platform", "android");
        commonFields.put("transaction_id", "");
        commonFields.put("widget_type", "");
        commonFields.put("customer_id", User.getInstance(NDSApplication.getAppContext()).getUserId());
        // Whole seconds here, e.g. 1234567 ms becomes 1234, while each event's own timestamp stays
        // in milliseconds.
        commonFields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        payload.body.put("common_fields", commonFields);
        apiService.fetchWithParams(payload.body, url);
        // Cleared once fetchWithParams returns, so events from this batch are not kept for another
        // send.
        pendingImpressions.clear();
    }

    /**
     * Accepts a collection of impression events, updates their impression counts,
     * and adds them to the list of pending impressions.
     *
     * <p>If an event already exists in the {@code pendingImpressions} set,
     * its impression count is incremented. Otherwise, the event is added as a new entry.</p>
     */
    @Override
    public void accept2(final Set<ImpressionEvent> events) {
        // This must run before addAll. addAll keeps the existing element when an equal one
        // arrives, so the pending copy's count is the only one that can grow. Events with a null
        // count are never incremented.
        for (final ImpressionEvent event : pendingImpressions) {
            if (events.contains(event) && event.impressions != null) {
                event.impressions = event.impressions + 1;
            }
        }
        pendingImpressions.addAll(events);
    }
}
