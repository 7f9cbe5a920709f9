/*
 * Supplies the API gateway URL from the app bridge as a provider value, which ApplicationComponent
 * passes to the Retrofit factory together with the shared OkHttp client.
 */
package com.fsn.rateandreview.di;

import com.fsn.rateandreview.bridge.RateAndReviewBridge;

import javax.inject.Provider;

public final class ApiKeyProvider implements Provider {
    public final RateAndReviewBridge.AppDependencies appBridge;

    public ApiKeyProvider(RateAndReviewBridge.AppDependencies appBridge) {
        this.appBridge = appBridge;
    }

    @Override
    public final Object get() {
        String apiGatewayUrl = appBridge.getApiGatewayUrl();
        // Throws NullPointerException right away if the bridge has no URL.
        dagger.internal.Preconditions.checkNotNull(apiGatewayUrl);
        return apiGatewayUrl;
    }
}
