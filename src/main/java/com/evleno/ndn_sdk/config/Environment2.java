/*
 * Two environments, each carrying three base URL strings that are fixed at construction and read
 * through getters; AppConfig2 copies the first two into its static fields.
 */
package com.evleno.ndn_sdk.config;

public enum Environment2 {
    Prod("https://widgets.example/","https://prod-events.example/", "https://prod-api.example/app-api/dp/"),
    PreProd("https://widgets-staging.example/", "https://nonprod-events.example/", "https://preprod-api.example/app-api/dp/");

    private String baseUrl;
    private String baseUrlForImpression;
    private String baseUrlForPersonalization;

    /**
     * The argument order is base, impression, then personalization URL, and any new constant must
     * supply all three in that order.
     */
    Environment2(String baseUrl, String baseUrlForImpression, String baseUrlForPersonalization) {
        this.baseUrl = baseUrl;
        this.baseUrlForImpression = baseUrlForImpression;
        this.baseUrlForPersonalization = baseUrlForPersonalization;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseUrlForImpression() {
        return baseUrlForImpression;
    }

    public String getBaseUrlForPersonalization() {
        return baseUrlForPersonalization;
    }
}
