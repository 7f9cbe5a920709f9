/*
 * Builds an ExploreRetrofitApi and registers it on the owner's lifecycle. Its ON_DESTROY handler
 * then disposes pending requests without a manual call.
 */
package com.evleno.explore.infrastructure.api;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.api.provider.retrofit.ExploreRetrofitApi;

public final class ExploreApiFactory {
    public static ExploreRetrofitApi create(LifecycleOwner lifecycleOwner, Application application) {
        ExploreRetrofitApi api = new ExploreRetrofitApi(application);
        lifecycleOwner.getLifecycle().addObserver(api);
        return api;
    }
}
