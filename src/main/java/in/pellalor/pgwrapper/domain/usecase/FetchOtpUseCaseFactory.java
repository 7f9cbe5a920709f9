package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Typed on FingerprintUseCaseDependencies and keeps no fields between get calls.
 */
@f
@s
@t
public final class FetchOtpUseCaseFactory implements i<FingerprintUseCaseDependencies> {
    @Override
    public final Object get() {
        throw null;
    }
}
