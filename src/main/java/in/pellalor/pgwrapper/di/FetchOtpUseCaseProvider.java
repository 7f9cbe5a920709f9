package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.usecase.FingerprintUseCaseDependencies;

/**
 * Typed on FingerprintUseCaseDependencies and holds no state of its own.
 */
@f
@s
@t
public final class FetchOtpUseCaseProvider implements i<FingerprintUseCaseDependencies> {
    @Override
    public final Object get() {
        throw null;
    }
}
