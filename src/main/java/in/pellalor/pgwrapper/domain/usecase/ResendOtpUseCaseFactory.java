package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Typed on CardSubmitDeps and keeps no fields between get calls.
 */
@f
@s
@t
public final class ResendOtpUseCaseFactory implements i<CardSubmitDeps> {
    @Override
    public final Object get() {
        throw null;
    }
}
