package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Typed on CardResendDeps and keeps no fields between get calls.
 */
@f
@s
@t
public final class SubmitCardUseCaseFactory implements i<CardResendDeps> {
    @Override
    public final Object get() {
        throw null;
    }
}
