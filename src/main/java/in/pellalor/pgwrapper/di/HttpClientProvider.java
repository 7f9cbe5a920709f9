/*
 * Dagger Factory supplying an OkHttp Interceptor. Each get call returns a fresh HttpClientConfig,
 * so callers never share one instance through this factory.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.network.HttpClientConfig;

import okhttp3.Interceptor;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class HttpClientProvider implements Factory<Interceptor> {
    @Override
    public final Interceptor get() {
        PgDiModule.INSTANCE.getClass();
        return new HttpClientConfig();
    }
}
