/*
 * Persists what the host set for networking in a private preferences file, one key per value. Each
 * setter writes with apply(), so a getter called right after sees the new value while the disk
 * write finishes later. Getters never return null for values never saved: strings default to
 * empty, the timeout to 0 and flags to false.
 */
package com.fsn.payments.infrastructure.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The network parameters the host set: base URLs, tokens and headers. */
public class NetworkParametersSharedPreference {
    private final SharedPreferences preferences;

    public NetworkParametersSharedPreference(Context context) {
        preferences = context.getSharedPreferences("payment_sdk_network_parameters", Context.MODE_PRIVATE);
    }

    public void saveBaseUrl(String value) {
        preferences.edit().putString("base_url", value).apply();
    }

    public String getBaseUrl() {
        // Empty string when no base URL was saved; callers building requests get an empty prefix,
        // not null.
        return preferences.getString("base_url", "");
    }

    public void saveCardPCIBaseUrl(String value) {
        preferences.edit().putString("card_pci_base_url", value).apply();
    }

    public String getCardPCIBaseUrl() {
        // Kept apart from the general base URL, with its own empty default.
        return preferences.getString("card_pci_base_url", "");
    }

    public void saveTimeOut(long value) {
        preferences.edit().putLong("time_out", value).apply();
    }

    public long getTimeOut() {
        // 0 when unset; the unit is whatever the host passed to saveTimeOut.
        return preferences.getLong("time_out", 0L);
    }

    public void saveUserAuthToken(String value) {
        preferences.edit().putString("user_auth_token", value).apply();
    }

    public String getUserAuthToken() {
        // Read back exactly as saved; empty when the host never set it.
        return preferences.getString("user_auth_token", "");
    }

    public void saveGuestUserAuthToken(String value) {
        preferences.edit().putString("guest_user_auth_token", value).apply();
    }

    public String getGuestUserAuthToken() {
        // Stored under its own key, so saving one token leaves the other as it was.
        return preferences.getString("guest_user_auth_token", "");
    }

    public void saveIsGzipEnabled(boolean value) {
        preferences.edit().putBoolean("is_gzip_enabled", value).apply();
    }

    public boolean isGzipEnabled() {
        // False until the host turns it on.
        return preferences.getBoolean("is_gzip_enabled", false);
    }

    public void saveAppVersionCode(String value) {
        preferences.edit().putString("app_version_code", value).apply();
    }

    public String getAppVersionCode() {
        // Read by getSharedPreferenceDataForPg for the gateway session; empty when unset.
        return preferences.getString("app_version_code", "");
    }

    public void saveAppDomain(String value) {
        preferences.edit().putString("app_domain", value).apply();
    }

    public String getAppDomain() {
        return preferences.getString("app_domain", "");
    }

    public void saveIsProUser(boolean value) {
        preferences.edit().putBoolean("is_pro_user", value).apply();
    }

    public boolean isProUser() {
        // False when never saved.
        return preferences.getBoolean("is_pro_user", false);
    }

    public void saveCustomerGroupId(String value) {
        preferences.edit().putString("customer_group_id", value).apply();
    }

    public String getCustomerGroupId() {
        return preferences.getString("customer_group_id", "");
    }

    public void saveIsLogsEnabled(boolean value) {
        preferences.edit().putBoolean("is_logs_enabled", value).apply();
    }

    public boolean isLogsEnabled() {
        // False when never saved.
        return preferences.getBoolean("is_logs_enabled", false);
    }
}
