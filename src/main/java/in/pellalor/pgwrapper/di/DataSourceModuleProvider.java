package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.data.datasource.CardApiClient;

/**
 * Holds no state, so any caching of the CardApiClient value happens outside this class.
 */
@f
@s
@t
public final class DataSourceModuleProvider implements i<CardApiClient> {
    @Override
    public final Object get() {
        throw null;
    }
}
