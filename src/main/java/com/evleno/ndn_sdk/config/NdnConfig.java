package com.evleno.ndn_sdk.config;

import com.evleno.ndn_sdk.NdnSdk;

public final class NdnConfig {
    // Immutable fields
    public final Environment2 environment;
    /**
     * Environment and store are fixed at construction and cannot be reassigned.
     */
    public final StoreType store;

    /**
     * These stay null or false until a caller assigns them.
     */
    public String storeId;
    public NdnSdk.JsonProvider productSource;
    public boolean trackingEnabled;
    public boolean cacheEnabled;
    public boolean webPEnabled;
    /** Set by the home page for users outside India. */
    public boolean isInternational;
    public Object userFunctions;
    public Object networkProvider;
    /** The app's Firebase installation id, set once it is known. */
    public String installationId;

    public NdnConfig(Environment2 environment, StoreType store) {
        this.environment = environment;
        this.store = store;
    }
}
