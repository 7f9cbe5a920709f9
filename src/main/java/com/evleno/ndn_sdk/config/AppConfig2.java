/*
 * Process-wide static settings: a store code and an environment whose URLs the static initializer
 * copies into baseUrl and impressionBaseUrl.
 */
package com.evleno.ndn_sdk.config;

public final class AppConfig2 {
    public static String baseUrl;
    public static String storeType = StoreType.NYKAA.getStoreType();
    public static Environment2 environment = Environment2.Prod;
    public static String impressionBaseUrl;

    static {
        baseUrl = environment.getBaseUrl();
        impressionBaseUrl = environment.getBaseUrlForImpression();
        environment.getBaseUrlForPersonalization();
    }

    public AppConfig2(Environment2 environment) {
        // These writes go through this, but they reach the shared static fields, so constructing
        // any instance changes the values for all code.
        this.environment = environment;
        this.baseUrl = environment.getBaseUrl();
        this.impressionBaseUrl = environment.getBaseUrlForImpression();
        environment.getBaseUrlForPersonalization();
    }


}
