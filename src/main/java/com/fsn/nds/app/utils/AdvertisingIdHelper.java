/*
 * Resolves an advertising identifier through a chain of fallbacks: the in-memory cache, then a
 * datastore read bounded by TIMEOUT, then a value in shared preferences, then the user id. A step
 * runs only when every earlier step gave null or an empty string, so an empty result is possible
 * only if the user id is also empty.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nds.app.analytics.DeviceIdsDatastore;
import com.fsn.nds.app.analytics.ReadAdIdContinuationKt;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.utils.coroutines.TimeoutRunner;

public final class AdvertisingIdHelper {
    /**
     * Volatile so a value written from another thread is visible here; this class only reads it.
     */
    public static volatile String cachedAdId = null;
    private static final long TIMEOUT = 4000L;


    // Falls back to the stored advertising id, then to the user id.
    public static String getAdvertisingId(Context context) {
        String adId = AdvertisingIdHelper.cachedAdId;

        if (TextUtils.isEmpty(adId)) {
            DeviceIdsDatastore.Factory provider = new DeviceIdsDatastore.Factory(context);
            // TIMEOUT, 4000 milliseconds, is passed as the bound for this blocking read.
            adId = ReadAdIdContinuationKt.readAdIdBlocking(provider, TIMEOUT);

        }
        if (TextUtils.isEmpty(adId)) {
            adId = context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE).getString("COM.FSN.NDSKEY_GOOGLE_ADV_ID", "");
        }
        if (TextUtils.isEmpty(adId)) {
            adId = User.getInstance(context).getUserId();
        }
        return adId;
    }

}
