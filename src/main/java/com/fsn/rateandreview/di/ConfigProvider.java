/*
 * Returns the bridge's API provider object on every call, with no null check, for the OkHttp
 * client factory to use.
 */
package com.fsn.rateandreview.di;

import com.fsn.rateandreview.bridge.RateAndReviewBridge;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {
    public final RateAndReviewBridge.AppDependencies appBridge;

    public ConfigProvider(RateAndReviewBridge.AppDependencies appBridge) {
        this.appBridge = appBridge;
    }

    @Override
    public final Object get() {
        return appBridge.getApiProvider();
    }
}
