package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.repo.ApiRepository;

/**
 * Holds no state, so nothing here caches the ApiRepository value.
 */
@f
@s
@t
public final class CardRepositoryProvider implements i<ApiRepository> {
    @Override
    public final Object get() {
        throw null;
    }
}
