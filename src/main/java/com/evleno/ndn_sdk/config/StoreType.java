/*
 * Store variants, each tied to a short lowercase code that getStoreType returns; AppConfig2 takes
 * its default store code from here.
 */
package com.evleno.ndn_sdk.config;

public enum StoreType {
    FASHION("nf"),
    NYKAA("nykaa"),
    MEN("men"),
    INTERNATIONAL_FASHION("inf");

    String storeType;

    StoreType(String s) {
        this.storeType = s;
    }

    public String getStoreType() {
        return storeType;
    }
}
