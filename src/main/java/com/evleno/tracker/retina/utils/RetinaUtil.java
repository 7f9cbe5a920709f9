/*
 * Static helpers shared by the Retina SDK's senders and worker. Logging goes through the running
 * Retina instance's error listener and does nothing when there is no instance. Session, visitor
 * and other values live in the retina_sdk_pref preferences. The size helpers measure events in
 * UTF-8 bytes. getCommonFields builds the block sent beside each batch's events from the client
 * config, the user providers and the device properties.
 */
package com.evleno.tracker.retina.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.work.WorkManager;

import com.evleno.tracker.retina.Retina;
import com.evleno.tracker.retina.config.RetinaCommonConfig;
import com.evleno.tracker.retina.config.RetinaDeviceProperties;
import com.evleno.tracker.retina.retina_db.RetinaIndividualEventEntity;
import com.evleno.tracker.retina.retina_db.RetinaSdkEntity;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shared helpers of the Retina SDK: logging through the client's listeners, the session and visitor
 * data kept in its own preferences, payload sizes and the common fields sent with every batch.
 */
public final class RetinaUtil {

    /** Largest request body the event API takes. */
    public static int maxPayloadSizeLimitInBytes = 500 * 1024;
    /** Status stored with events whose request body could not be built. */
    public static int statusCodeForEmptyPayload = 1001;

    private static final String PREF_NAME = "retina_sdk_pref";
    private static final String KEY_VISITOR_ID = "retina_sdk_visitor_id";

    private RetinaUtil() {
    }

    public static boolean isEmpty(String value) {
        // Treats null, blank text and the text "null" in any case as empty, so " NULL " is empty.
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    private static Retina.RetinaResourceProviders providers() {
        // Null before the SDK is set up, so every logger below does nothing until then.
        Retina retina = Retina.getInstance();
        return retina != null ? retina.getRetinaResourceProviders() : null;
    }

    public static void retinaNonFatalLogger(String message) {
        // Wraps the text in an Exception so the listener always gets a throwable.
        retinaNonFatalLogger(new Exception(message));
    }

    public static void retinaNonFatalLogger(Throwable throwable) {
        Retina.RetinaResourceProviders providers = providers();
        if (providers != null) {
            providers.getRetinaErrorLogListener().retinaErrorLogger(throwable);
        }
    }

    /** Reports an event that is dropped; only when the non-fatal logging flag is on. */
    public static void retinaLogForEventDropped(boolean isLoggingEnabled, String reason, Object event) {
        if (!isLoggingEnabled) return;
        Retina.RetinaResourceProviders providers = providers();
        if (providers != null) {
            // The event is appended with its toString, so an events-table row prints as its JSON.
            providers.getRetinaErrorLogListener().retinaDroppedEventErrorLogger(
                    new Exception("Retina event dropped, " + reason + ", event- " + event));
        }
    }

    public static void retinaApiFailureLogger(RetinaApiCallFailure failure) {
        Retina.RetinaResourceProviders providers = providers();
        if (providers != null) {
            providers.getRetinaErrorLogListener().retinaApiErrorLogger(failure);
        }
    }

    /** Events are tracked only while the client allows tracking. */
    public static boolean isInternalEventsAllowed() {
        Retina.RetinaResourceProviders providers = providers();
        // Returns false, not an exception, when the SDK has no instance.
        return providers != null && providers.getTrackingStatusProvider().isClientTrackingEnable();
    }

    /** The source of a failed call together with the device's network state. */
    public static String toNetworkMessage(Context context, String source) {
        String network = "unknown";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            // Gives, for example, "WIFI connected", or "none" when no network is active; any
            // exception, such as one from a missing network-state permission, leaves "unknown".
            network = info == null ? "none" : (info.getTypeName() + (info.isConnected() ? " connected" : " not connected"));
        } catch (Exception e) {
            // network state unknown
        }
        return source + ", network- " + network;
    }

    public static int getIntFromString(String value) {
        try {
            // -1 marks a missing or unparsable value: "200" gives 200, while "" and "abc" give -1.
            // The worker stores this as the failed rows' status.
            return isEmpty(value) ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long getLongFromString(String value) {
        try {
            return isEmpty(value) ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static double getDoubleFromString(String value) {
        try {
            return isEmpty(value) ? 0d : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** Now in seconds with three decimals, e.g. "1700000000.123". */
    public static String getTimeStampInMilliSecond() {
        // Dividing a whole millisecond count by 1000 at scale 3 is exact, so ROUND_DOWN never
        // drops a digit and the text always has three decimals.
        return BigDecimal.valueOf(System.currentTimeMillis()).divide(BigDecimal.valueOf(1000), 3, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static int calculateBatchSizeInBytes(String json) {
        // Counts UTF-8 bytes, not characters, so "é" counts 2; null counts 0.
        return json == null ? 0 : json.getBytes(StandardCharsets.UTF_8).length;
    }

    public static int calculateBatchSizeInBytes(List<JSONObject> events) {
        int size = 0;
        if (events != null) {
            for (JSONObject event : events) {
                // Sums each event's own JSON size; the brackets and commas of the array they are
                // sent in are not counted.
                size += calculateJsonSizeInBytes(event);
            }
        }
        return size;
    }

    public static int calculateJsonSizeInBytes(JSONObject json) {
        // Sizes the compact toString form of the object.
        return json == null ? 0 : calculateBatchSizeInBytes(json.toString());
    }

    public static int calculateDbBatchSizeInBytes(List<RetinaSdkEntity> events) {
        int size = 0;
        if (events != null) {
            for (RetinaSdkEntity event : events) {
                // Uses the stored size when it is positive and measures the JSON only for rows
                // saved with 0; a row holding 0 with a 40-byte JSON adds 40.
                size += event.getEventSizeInBytes() > 0 ? event.getEventSizeInBytes() : calculateBatchSizeInBytes(event.getRetinaEventJson());
            }
        }
        return size;
    }

    public static int calculateIndividualDbBatchSizeInBytes(List<RetinaIndividualEventEntity> events) {
        int size = 0;
        if (events != null) {
            for (RetinaIndividualEventEntity event : events) {
                // Always measures the JSON, since the individual-events table has no size column.
                size += calculateBatchSizeInBytes(event.getRetinaIndividualEventJson());
            }
        }
        return size;
    }

    /** Compares dotted version parts numerically, a missing part counting as 0. */
    public static int compareVersionComponents(String[] first, String[] second) {
        // A null second array sorts below any non-null first, and two nulls are equal.
        if (second == null) return first == null ? 0 : 1;
        int length = Math.max(first.length, second.length);
        for (int i = 0; i < length; i++) {
            // Missing parts are 0 and unparsable parts are -1, so "1.2" equals "1.2.0" and "1.x"
            // sorts below "1.0".
            int a = i < first.length ? getIntFromString(first[i]) : 0;
            int b = i < second.length ? getIntFromString(second[i]) : 0;
            // Stops at the first part that differs: 1.10 against 1.9 compares 10 with 9 and
            // returns 1.
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }

    /** A value from 0 to 100, the same on every run of one device. */
    public static Double generateDeterministicDeviceHash(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the install's visitor id when ANDROID_ID is missing, so the value then
        // holds only until the app's data is cleared.
        if (isEmpty(id)) id = getRetinaVisitorId(context);
        // hashCode mod 10000 lies in -9999..9999, abs brings it to 0..9999, and dividing by 100
        // gives 0.00 to 99.99; a hash of 123456 gives 3456 and then 34.56.
        int hash = Math.abs(String.valueOf(id).hashCode() % 10000);
        return hash / 100d;
    }

    public static void cancelWorkManager(Context context, String tag) {
        // Cancels queued and running work that carries the tag; work under other tags is
        // untouched.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getRetinaDataFromSharedPref(Context context, String key) {
        // A missing key reads as an empty string here and as 0 from the long getter.
        return prefs(context).getString(key, "");
    }

    public static long getRetinaLongDataFromSharedPref(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void saveWithApplyRetinaDataInPref(Context context, String key, String value) {
        // apply writes the file in the background; a read right after sees the new value in memory
        // even before the file is written.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveWithApplyRetinaDataInPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Starts a new session: a new id, its start time, and page and event counters back to 0. */
    public static void createRetinaSessionData(Context context, long startTime) {
        if (context == null) return;
        // One apply writes all five keys together, so readers never see a new session id with the
        // old counters; the start time is kept both as a long and as text.
        prefs(context).edit()
                .putString("retina_sdk_session_id", getUUID())
                .putLong("retina_sdk_session_start_time", startTime)
                .putString("retina_sdk_session_start_time_v2", String.valueOf(startTime))
                .putLong("retina_sdk_session_page_id", 0L)
                .putLong("retina_sdk_session_event_id", 0L)
                .apply();
    }

    /** The visitor id of this install, made on first use. */
    public static String getRetinaVisitorId(Context context) {
        if (context == null) return null;
        // Read with a null default, so both a missing id and a stored "null" lead to a new one.
        String visitorId = prefs(context).getString(KEY_VISITOR_ID, null);
        if (isEmpty(visitorId)) {
            visitorId = getUUID();
            // Saved at once, so later calls return the same id.
            prefs(context).edit().putString(KEY_VISITOR_ID, visitorId).apply();
        }
        return visitorId;
    }

    public static JSONObject getCommonFields(boolean isDbEvent, String appVersion, int failCount, int appResumeCount, String visitorId) throws Exception {
        JSONObject fields = new JSONObject();
        Retina retina = Retina.getInstance();
        if (retina != null) {
            // Config fields are added only when the client set a common config, while the user
            // fields below are added whenever the SDK is running.
            RetinaCommonConfig config = retina.getRetinaClientConfig().getRetinaCommonConfig();
            if (config != null) {
                fields.put("store", config.getStore());
                fields.put("app_name", config.getAppName());
                fields.put("currency", config.getCurrency());
                fields.put("app_build_no", config.getAppBuildNo());
                fields.put("environment", config.getEnvironment());
                fields.put("vertical", config.getNykaaVertical());
                fields.put("app_package_name", config.getAppPackageName());
                fields.put("ndn_sdk_version", config.getNykaaNdnSdkVersion());
                fields.put("explore_sdk_version", config.getNykaaExploreSdkVersion());
                fields.put("retina_sdk_version", config.getRetinaSdkVersion());
            }
            // JSONObject.put removes a key whose value is null, so user data a provider returns as
            // null leaves no field.
            Retina.RetinaUserDataProviders user = retina.getRetinaResourceProviders().getUserDataProviders();
            fields.put("customer_id", user.getCustomerId());
            fields.put("advertising_id", user.getDeviceAdvertisingId());
            fields.put("app_instance_id", user.getAppInstanceId());
            fields.put("mc_id", user.getMcId());
            fields.put("client_session_id", user.getSessionId());
            HashMap<String, String> extra = user.fetchExtraCommonFieldsAsMap();
            // Extras come after the fixed user fields, so an extra with the same key replaces, for
            // example, customer_id.
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Device properties and the call's own arguments are put last, after any extras, so these
        // keys always carry the SDK's values.
        RetinaDeviceProperties.INSTANCE.putInto(fields);
        fields.put("app_version", appVersion);
        // The worker passes true here, the first row's retry count as fail_count, and 0 resumes.
        fields.put("is_db_event", isDbEvent);
        fields.put("fail_count", failCount);
        fields.put("app_resume_count", appResumeCount);
        fields.put("retina_visitor_id", visitorId);
        fields.put("platform", "android");
        return fields;
    }

}
