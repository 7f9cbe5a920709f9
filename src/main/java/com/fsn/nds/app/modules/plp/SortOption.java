/*
 * Builds the list of product sort choices. Four built-in orders each carry a display label and a
 * server value, and more options can come as a JSON array from remote config, parsed with Gson
 * into SortOptionData. values() merges both sets. Two options count as equal when their server
 * values match, ignoring case.
 */
package com.fsn.nds.app.modules.plp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public interface SortOption extends Serializable {

    /**
     * Ready-made references to two of the built-in orders, so callers can pass them as plain
     * SortOption values.
     */
    SortOrder newArrivalsOption = SortOrder.NewArrivals;
    SortOrder popularityOption = SortOrder.Popularity;

    enum SortOrder implements SortOption {
        Popularity("Popularity", "popularity"),
        PriceL2H("Price Low To High", "low-to-high"),
        PriceH2L("Price High To Low", "high-to-low"),
        NewArrivals("New Arrivals", "new_arrivals");

        /**
         * displayName is the text shown in the list; serverValue is the key that
         * equals(SortOption) compares.
         */
        private String displayName, serverValue;

        SortOrder(@NonNull String displayName, @NonNull String serverValue) {
            this.displayName = displayName;
            this.serverValue = serverValue;
        }

        @Override
        @NonNull
        public String getDisplayName() {
            return displayName;
        }

        @Override
        @NonNull
        public String getServerValue() {
            return serverValue;
        }
    }

    String getDisplayName();

    String getServerValue();

    /**
     * This is an overload, not Object.equals, so it runs only when the argument's static type is
     * SortOption. A remote option with serverValue "POPULARITY" equals Popularity ("popularity"),
     * and null gives false.
     */
    default boolean equals(SortOption other) {
        return other != null && getServerValue().equalsIgnoreCase(other.getServerValue());
    }

    /**
     * Gson fills this from objects with "displayName" and "serverValue" keys; toString returns the
     * label so the object prints as it is shown.
     */
    final class SortOptionData implements SortOption {
        @SerializedName("displayName")
        private String displayName;
        @SerializedName("serverValue")
        private String serverValue;

        @Override
        public final String getDisplayName() {
            return displayName;
        }

        @Override
        public final String getServerValue() {
            return serverValue;
        }

        @Override
        public final String toString() {
            return displayName;
        }
    }

    // Built-in sort orders followed by any extra options supplied through remote config
    static ArrayList values() {

        // The result starts with the four built-in orders, in declaration order.
        ArrayList result = new ArrayList(Arrays.asList(SortOrder.values()));

        // TypeToken keeps the generic element type, so Gson builds SortOptionData objects rather
        // than maps.
        Type sortOptionsType = new TypeToken<ArrayList<SortOption.SortOptionData>>() {
        }.getType();

        ArrayList<SortOptionData> data = null;
        String json = RemoteConfigManager.getStringValue("sortOptions");
        try {
            // An empty or missing config value skips parsing. Malformed JSON is printed and
            // ignored, so the built-ins alone are returned.
            if (!TextUtils.isEmpty(json)) {
                data = GsonHelper.getInstance().gson.fromJson(json, sortOptionsType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson yields null for JSON "null", so this guard keeps addAll from failing.
        if (data == null) {
            data = new ArrayList<>();
        }

        // Remote options go after the built-ins and are not de-duplicated, so a repeated server
        // value appears twice.
        result.addAll(data);

        return result;
    }
}
