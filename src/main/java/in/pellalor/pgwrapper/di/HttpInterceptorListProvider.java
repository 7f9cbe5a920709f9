package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Typed on a List of Interceptor and keeps no fields between get calls.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class HttpInterceptorListProvider implements Factory<List<Interceptor>> {
    @Override
    public final List<Interceptor> get() {
        throw null;
    }
}
