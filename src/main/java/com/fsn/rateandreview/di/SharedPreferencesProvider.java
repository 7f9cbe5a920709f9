/*
 * Reads the app's SharedPreferences from the bridge on every get and throws NullPointerException
 * if the bridge returns null. Rating-review repositories receive it through ApplicationComponent's
 * shared field.
 */
package com.fsn.rateandreview.di;

import android.content.SharedPreferences;

import com.fsn.rateandreview.bridge.RateAndReviewBridge;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements Provider {
    public final RateAndReviewBridge.AppDependencies appBridge;

    public SharedPreferencesProvider(RateAndReviewBridge.AppDependencies appBridge) {
        this.appBridge = appBridge;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = appBridge.getSharedPreferences();
        dagger.internal.Preconditions.checkNotNull(preferences);
        return preferences;
    }
}
