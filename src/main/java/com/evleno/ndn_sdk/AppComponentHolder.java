/*
 * Builds one shared dependency component when the class first loads. Each constructor call then
 * copies a config's store type into static configuration and constructs an AppConfig2 from the
 * config's environment.
 */
package com.evleno.ndn_sdk;

import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.NdnConfig;
import com.evleno.ndn_sdk.di.AppModule;
import com.evleno.ndn_sdk.di.DaggerAppComponent;

public final class AppComponentHolder {

    public static final DaggerAppComponent appComponent;

    static {
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder(0);
        builder.appModule = new AppModule();
        appComponent = new DaggerAppComponent(builder);
    }

    public AppComponentHolder(NdnConfig config) {
        AppConfig2.storeType = config.store.getStoreType();
        new AppConfig2(config.environment);
    }
}
