package com.fsn.rateandreview.di;

import dagger.internal.Factory;
import okhttp3.q0;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
public final class OkHttpBuilderProvider implements Factory<q0.a_2> {

    @Override
    public final q0.a_2 get() {
        int state = NetworkModule.state;
        return new q0.a_2();
    }
}
