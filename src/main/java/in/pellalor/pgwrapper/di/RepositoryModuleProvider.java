package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.repo.CardPaymentRepository;

/**
 * Holds no state, so nothing here caches the CardPaymentRepository value.
 */
@f
@s
@t
public final class RepositoryModuleProvider implements i<CardPaymentRepository> {
    @Override
    public final Object get() {
        throw null;
    }
}
