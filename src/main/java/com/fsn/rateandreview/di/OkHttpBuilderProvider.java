/*
 * Returns a new OkHttp builder on every get; ApplicationComponent wraps it in DoubleCheck so that
 * one builder is used per component.
 */
package com.fsn.rateandreview.di;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
public final class OkHttpBuilderProvider implements Factory<OkHttpClient.Builder> {

    @Override
    public final OkHttpClient.Builder get() {
        return new OkHttpClient.Builder();
    }
}
