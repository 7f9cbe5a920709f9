package com.evleno.ndn_sdk.config;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Request settings of one page: what to fetch and where to send personalization. Passed to
 * fragments as the "config" argument.
 */
public final class AppConfig3 implements Serializable {
    public final String pageType;
    public final String personalizationPageType;
    public final String pageSection;
    public final String pageData;
    public final String appVersion;
    public final String authToken;
    public final String fitcodeUuid;
    /**
     * Personalization base URL; null or blank skips personalization.
     */
    public final String baseUrl;
    public final String url;
    public final String pageId;
    public final boolean isApiV2;
    public final boolean refresh;
    public final boolean paginationEnabled;
    public final int pageLimit;
    public final int bufferSize;
    /**
     * Items prefetched per page; a negative value means the default of 5.
     */
    public final int maxItems;
    /**
     * Position the page's widgets report as their widget id (the adapter's widgetId); 0 for a
     * page of its own.
     */
    public final int widgetPosition;
    // JSONObject is not serializable, so these are not kept across a saved state.
    public final transient JSONObject extraJson;
    public final transient JSONObject defaultJson;

    public AppConfig3(Builder builder) {
        pageType = builder.pageType;
        personalizationPageType = builder.pageType;
        pageSection = builder.filter != null ? builder.filter : builder.section != null ? builder.section : builder.store;
        pageData = builder.pageData;
        appVersion = builder.appVersion;
        authToken = builder.token;
        fitcodeUuid = builder.uuid;
        baseUrl = builder.personalisationUrl;
        url = builder.personalisationUrl;
        pageId = builder.pageId;
        isApiV2 = builder.isApiV2;
        refresh = builder.refresh;
        paginationEnabled = builder.paginationEnabled;
        pageLimit = builder.pageLimit;
        bufferSize = builder.bufferSize;
        maxItems = builder.maxItems;
        widgetPosition = builder.widgetPosition;
        extraJson = builder.extraParams;
        defaultJson = builder.extraParams;
    }

    public static final class Builder {
        public final String pageType;
        public String filter;
        public String section;
        public String store;
        public String pageData;
        public String appVersion;
        public String token;
        public String uuid;
        public String personalisationUrl;
        public String pageId;
        public boolean isApiV2;
        public boolean refresh;
        public boolean paginationEnabled;
        public int pageLimit;
        public int bufferSize;
        public int maxItems = -1;
        public int widgetPosition;
        public JSONObject extraParams;

        public Builder(String pageName) {
            this.pageType = pageName;
        }
    }
}
