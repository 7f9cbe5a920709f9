/*
 * Holds the address settings read from the remote config entry "addressConfig": an auto-detect
 * flag and two optional extra messages, each made of an icon URL and a text.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

/**
 * This is a POJO class of Address Related Configurations fetched from remote config.
 */
public class AddressConfig {

    /**
     * Reads false when the key is missing from the JSON.
     */
    @SerializedName("enableAutoDetect")
    private boolean enableAutoDetect;

    @SerializedName("addAddressExtraMessage")
    private ExtraMessage addAddressExtraMessage;

    @SerializedName("savedAddressExtraMessage")
    private ExtraMessage savedAddressExtraMessage;

    @Nullable
    public static AddressConfig get() {
        // Returns null when the entry is unavailable, so callers must check before reading any
        // flag.
        return RemoteConfigManager.fetchObject(AddressConfig.class, "addressConfig");
    }

    public boolean enableAutoDetect() {
        return enableAutoDetect;
    }

    public ExtraMessage getAddAddressExtraMessage() {
        return addAddressExtraMessage;
    }

    public ExtraMessage getSavedAddressExtraMessage() {
        return savedAddressExtraMessage;
    }

    public static class ExtraMessage {
        /**
         * The JSON key is "icon", but the value is exposed as an image URL.
         */
        @SerializedName("icon")
        private String imageUrl;

        @SerializedName("message")
        private String message;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMessage() {
            return message;
        }
    }
}
