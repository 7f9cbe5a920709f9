package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.network.HttpClientConfig;

import okhttp3.i0;

@f
@s
@t
public final class HttpClientProvider implements i<i0> {
    @Override
    public final Object get() {
        PgDiModule.INSTANCE.getClass();
        // A new HttpClientConfig is built on every call, and nothing is cached.
        return new HttpClientConfig();
    }
}
