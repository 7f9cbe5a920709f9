/*
 * Rx callbacks for start-up work. One class serves as the Callable that reads the advertising id,
 * the Consumer that caches it, and the Predicate and Function that gate and store remote config
 * numbers. The mode value steers test and apply between the config version and the cache
 * expiration.
 */
package com.cashfree.pg.cf_analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fsn.nds.app.utils.AdvertisingIdHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Callbacks of the app start and of the remote config versions; mode picks the behaviour.
 * 6 reads the advertising id and 7 stores it; 8 and 0 pass and store a new remote config version,
 * 9 and 1 a new cache expiration (minutes, returned as seconds).
 */
public final class d implements Callable<Object>, Consumer<Object>, Predicate<Object>, Function<Object, Object> {
    private final Context context;
    private final int mode;

    public d(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public Object call() throws Exception {
        // Blocks on Google Play services and must not run on the main thread.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        String id = info.getId();
        // RxJava forbids null emissions, so a missing id becomes an empty string rather than an
        // error.
        return id != null ? id : "";
    }

    @Override
    public void accept(Object adId) {
        AdvertisingIdHelper.cachedAdId = (String) adId;
        context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE).edit()
                .putString("COM.FSN.NDSKEY_GOOGLE_ADV_ID", (String) adId).apply();
    }

    @Override
    public boolean test(Object value) {
        // With the defaults of -1 and 60, a first value passes unless it equals the default. For
        // example, a stored 60 and a new 60 give false, so the unchanged value is dropped.
        int stored = mode == 8 ? preferences().getInt("REMOTE_CONFIG_VERSION", -1)
                : preferences().getInt("CACHE_EXPIRATION_TIME", 60);
        return ((Integer) value) != stored;
    }

    @Override
    public Object apply(Object value) {
        int number = (Integer) value;
        if (mode == 0) {
            preferences().edit().putInt("REMOTE_CONFIG_VERSION", number).apply();
            return number;
        }
        preferences().edit().putInt("CACHE_EXPIRATION_TIME", number).apply();
        // The value is stored in minutes and returned in seconds, so 15 becomes 900.
        return TimeUnit.MINUTES.toSeconds(number);
    }
}
