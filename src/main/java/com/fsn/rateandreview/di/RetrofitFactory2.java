package com.fsn.rateandreview.di;

import dagger.internal.Factory;
import retrofit2.Retrofit;

@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class RetrofitFactory2 implements Factory<Retrofit> {
    @Override
    public final Retrofit get() {
        throw null;
    }
}
