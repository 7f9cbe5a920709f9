package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.usecase.CashFreeDeps;

/**
 * Holds no state, so nothing here caches the CashFreeDeps value.
 */
@f
@s
@t
public final class ValidateCardUseCaseProvider implements i<CashFreeDeps> {
    @Override
    public final Object get() {
        throw null;
    }
}
