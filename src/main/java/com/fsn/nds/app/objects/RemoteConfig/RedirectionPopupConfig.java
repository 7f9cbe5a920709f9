package com.fsn.nds.app.objects.RemoteConfig;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Config for web page redirection popup.
 */
public class RedirectionPopupConfig {

    private static final String KEY_DEFAULT = "default";

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("domains")
    private Map<String, Meta> domains;

    /**
     * Gets the config object from RemoteConfig manager.
     *
     * @return The {@link RedirectionPopupConfig}
     */
    @Nullable
    public static RedirectionPopupConfig get() {
        return RemoteConfigManager.fetchObject(RedirectionPopupConfig.class,
                "redirectionPopupConfig");
    }

    /**
     * Checks whether the feature is enabled.
     *
     * @return Whether the feature is enabled.
     */
    public boolean isEnabled() {
        // The flag needs at least one domain entry as well. An empty or missing map keeps the
        // feature off even if "enabled" is true.
        return enabled && domains != null && !domains.isEmpty();
    }

    /**
     * Gets the meta of the given domain.
     *
     * @param domain          The alias of the domain.
     * @param fallbackOnDefault Whether to fallback to default if the given domain is not present.
     * @return The {@link Meta}.
     */
    @Nullable
    public Meta getMeta(String domain, boolean fallbackOnDefault) {
        // With no domain map the result is null, whatever fallbackOnDefault says.
        if (domains != null) {
            Meta meta = domains.get(domain);
            // The "default" entry is used only when the domain has no entry and the caller asked
            // for fallback. If "default" is also missing, the result is null.
            if (meta == null && fallbackOnDefault) meta = domains.get(KEY_DEFAULT);
            return meta;
        }
        return null;
    }

    public static final class Meta {
        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        /**
         * Read as a long; it is 0 when the key is absent.
         */
        @SerializedName("redirectIn")
        private long redirectIn;

        @SerializedName("imageUrl")
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public long getRedirectIn() {
            return redirectIn;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
