package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.AppUtils;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * This POJO class is a Holder class for an API configuration fetched from remote config.
 * It allows to deserialize POJO from JSON object.
 */

public class APIConfig {
    /**
     * An absent key leaves this false.
     */
    @SerializedName("newFlowEnabled")
    private boolean shouldEnableNewFlow;

    @SerializedName("schema")
    private Schema schema;

    @SerializedName("params")
    private Map<String, Object> params;

    @SerializedName("headers")
    private Map<String, String> headers;

    public APIConfig(Schema schema, Map<String, Object> params, Map<String, String> headers) {
        this.schema = schema;
        this.params = params;
        this.headers = headers;
    }

    /**
     * This method prepares base endpoint url with specific resource path.
     *
     * @param endPoint Resource path w.r.t. base endpoint e.g (user/login)
     * @return final URL
     */
    public String getBaseURL(String endPoint) {
        return getBaseURL(endPoint, true);
    }

    /**
     * @return base URL without a specific resource path
     */
    public String getBaseURL() {
        // Passes a null endpoint, so only an endpoint set in the schema gets appended.
        return getBaseURL(null);
    }

    /**
     * This method prepares base endpoint url with specific resource path
     *
     * @param endPoint   Resource path w.r.t. base endpoint e.g (user/login)
     * @param appendPath appends a trailing "/" after the endpoint if true
     * @return final URL
     */
    public String getBaseURL(String endPoint, boolean appendPath) {
        // With no schema this yields an empty string. With a schema it can still be null when the
        // built URL fails validation.
        return schema != null ? schema.getBaseURL(endPoint, appendPath) : "";
    }

    /**
     * This method fetches APIConfig stored in remote config under the given key
     *
     * @param jsonKey a unique name for specific API configuration
     * @return `APIConfig` object if available or `null` otherwise
     */
    @Nullable
    public static APIConfig getConfig(@NonNull String jsonKey) {
        return RemoteConfigManager.fetchObject(APIConfig.class, jsonKey);
    }

    /**
     * @return Schema object fetched from Remote Config
     */
    public Schema getSchema() {
        return schema;
    }

    /**
     * @return returns true if New api flow is enabled
     */
    public boolean shouldEnableNewFlow() {
        return shouldEnableNewFlow;
    }

    /**
     * This POJO Class represents `schema` object fetched from remote config.
     */
    public static class Schema {
        @SerializedName("scheme")
        private String scheme;

        @SerializedName("host")
        private String host;

        @SerializedName("pathPrefix")
        private String pathPrefix;

        @SerializedName("endpoint")
        private String endpoint;

        @SerializedName("apiVersion")
        private String apiVersion;

        private String baseURL=null;

        public Schema(String scheme, String host, String pathPrefix, String apiVersion) {
            this.scheme = scheme;
            this.host = host;
            this.pathPrefix = pathPrefix;
            this.apiVersion = apiVersion;
        }

        /**
         * @return apiVersion value fetched from remote config and if this value is null
         * it returns version value from {@link ApiConfig#environment}
         */
        public String getApiVersion() {
            // Only null falls back to the environment value. An empty apiVersion from config is
            // used as is, unlike host and scheme.
            return apiVersion == null ? ApiConfig.environment.getApiVersion() : apiVersion;
        }

        /**
         * Has no effect on getBaseURL once a URL has been built, because the built value is
         * returned from then on.
         */
        public void setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
        }

        /**
         * This method appends the endpoint to the base URL, followed by "/" if appendEndPointArgs is true.
         * The result is cached after the first call.
         *
         * @param defaultEndPoint    endpoint used when the schema has none
         * @param appendEndPointArgs true if a trailing "/" needs to be appended after the endpoint otherwise false
         * @return BASE URL
         */
        public String getBaseURL(String defaultEndPoint, boolean appendEndPointArgs) {
            // After the first successful build, every call returns that URL and ignores both
            // arguments. A null result is not kept, so a failed build is tried again on the next
            // call.
            if (baseURL!=null){
                return baseURL;
            }else {

            String scheme = getScheme();
            String host = getHost();
            String pathPrefix = getPathPrefix();
            String version = getApiVersion();
            // An endpoint from remote config takes precedence over the caller's default.
            String endPoint = getEndpoint() != null ? getEndpoint() : defaultEndPoint;

            StringBuilder urlBuilder = new StringBuilder();

            final float frameworkDensity = AppUtils.density;
            StringBuilder resourceURL = new StringBuilder();
            AppUtils.appendSegment(resourceURL, scheme, "://");
            AppUtils.appendSegment(resourceURL, host, "/");
            AppUtils.appendSegment(resourceURL, pathPrefix, "/");
            AppUtils.appendSegment(resourceURL, version, "/");

            // The prefix must match Patterns.WEB_URL. Otherwise nothing is appended and the method
            // returns the still-null baseURL.
            String _tempURL = Patterns.WEB_URL.matcher(resourceURL.toString()).matches() ? resourceURL.toString() : null;
            if (!TextUtils.isEmpty(_tempURL)) {
                urlBuilder.append(_tempURL);
                AppUtils.appendSegment(urlBuilder, endPoint, appendEndPointArgs ? "/" : "");
                // The URL with the endpoint is validated again. A failure leaves baseURL null, so
                // the next call rebuilds from scratch.
                baseURL = Patterns.WEB_URL.matcher(urlBuilder.toString()).matches() ? urlBuilder.toString() : null;
            }
            return baseURL;
            }
        }

        /**
         * @return Host value of BASE URL from remote config or default value from {@link ApiConfig#environment}
         */
        public String getHost() {
            // A null or empty host falls back to the environment host.
            return TextUtils.isEmpty(host) ? ApiConfig.environment.getHost() : host;
        }


        /**
         * @return pathPrefix value fetched from remote config and if this value is null
         * it returns path value from {@link ApiConfig#environment}
         */

        public String getPathPrefix() {
            // Only null falls back. An empty pathPrefix from config is kept rather than replaced.
            return pathPrefix == null ? ApiConfig.environment.getPath() : pathPrefix;
        }

        /**
         * @return scheme value of BASE URL from remote config or default value from {@link ApiConfig#environment}
         */

        public String getScheme() {
            return !TextUtils.isEmpty(scheme) ? scheme : ApiConfig.environment.getScheme();
        }

        /**
         * @return Complete URL for the base endpoint.
         */
        public String getBaseURL() {
            return getBaseURL(null, true);
        }

        /**
         * @return Endpoint path of BASE URL from remote config.
         */
        public String getEndpoint() {
            return endpoint;
        }
    }

    @NonNull
    public Map<String, String> getHeaders() {
        // Created on first access so callers never get null. The same map is returned afterwards,
        // so entries added by callers stay on this config.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    @NonNull
    public Map<String, Object> getParams() {
        // Same as headers: created once, then shared, so additions persist on this object.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }
}
