/*
 * Supplies the Android Application from the app bridge and throws NullPointerException when it is
 * null; the OkHttp client factory receives it as one of its inputs.
 */
package com.fsn.rateandreview.di;

import android.app.Application;

import com.fsn.rateandreview.bridge.RateAndReviewBridge;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
    public final RateAndReviewBridge.AppDependencies appBridge;

    public ApplicationProvider(RateAndReviewBridge.AppDependencies appBridge) {
        this.appBridge = appBridge;
    }

    @Override
    public final Object get() {
        Application application = appBridge.getApplication();
        dagger.internal.Preconditions.checkNotNull(application);
        return application;
    }
}
