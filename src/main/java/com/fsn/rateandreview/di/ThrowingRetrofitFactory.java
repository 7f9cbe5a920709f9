/*
 * Declares a second Dagger-generated factory typed for Retrofit, with the same metadata
 * annotations as RetrofitProvider.
 */
package com.fsn.rateandreview.di;

import dagger.internal.Factory;
import retrofit2.Retrofit;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
public final class ThrowingRetrofitFactory implements Factory<Retrofit> {
    @Override
    public final Retrofit get() {
        throw null;
    }
}
