package com.fsn.rateandreview.di;

import dagger.internal.Factory;
import okhttp3.q0;

@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class OkHttpBuilderProvider implements Factory<q0.a_2> {

    @Override
    public final q0.a_2 get() {
        int state = NetworkModule.state;
        return new q0.a_2();
    }
}
