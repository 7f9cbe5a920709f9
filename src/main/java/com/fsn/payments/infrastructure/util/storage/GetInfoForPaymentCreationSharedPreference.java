/*
 * Caches the last get-info-for-payment-creation response as Gson JSON, together with an expiry
 * time, in a private preferences file. Callers compare the expiry time themselves to decide
 * whether the saved response may be reused.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.google.gson.Gson;


/** The last get-info-for-payment-creation response and until when it may be reused. */
public class GetInfoForPaymentCreationSharedPreference {
    private final SharedPreferences preferences;

    public GetInfoForPaymentCreationSharedPreference(Context context) {
        preferences = context.getSharedPreferences("payment_sdk_get_info", Context.MODE_PRIVATE);
    }

    public void saveCacheExpiryTime(long value) {
        // apply() updates the in-memory value at once and writes to disk in the background; the
        // unit of the value is set by the caller.
        preferences.edit().putLong("cache_expiry_time", value).apply();
    }

    public long getCacheExpiryTime() {
        // 0 when nothing was saved or after a clear.
        return preferences.getLong("cache_expiry_time", 0L);
    }

    public void saveGetInfoForPaymentCreationResponse(GetInfoForPaymentCreationResponse response) {
        // A null response stores null, which SharedPreferences treats as removing the key, so the
        // next read returns null.
        preferences.edit().putString("response", response == null ? null : new Gson().toJson(response)).apply();
    }

    /** Null when none was saved or it can no longer be read. */
    public GetInfoForPaymentCreationResponse getInfoForPaymentCreationResponse() {
        String json = preferences.getString("response", null);
        if (json == null) {
            return null;
        }
        // Gson reports malformed or mismatched JSON as a RuntimeException; catching it turns an
        // unreadable cache into a cache miss.
        try {
            return new Gson().fromJson(json, GetInfoForPaymentCreationResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public GetInfoForPaymentCreationResponse getGetInfoForPaymentCreationResponse() {
        return getInfoForPaymentCreationResponse();
    }

    public void clearGetInfoForPaymentCreationDao() {
        // Clears the whole file, so the expiry time goes back to 0 together with the response.
        preferences.edit().clear().apply();
    }
}
