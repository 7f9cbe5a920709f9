package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.usecase.CardResendDeps;

/**
 * Typed on CardResendDeps and keeps no fields between get calls.
 */
@f
@s
@t
public final class SubmitCardUseCaseProvider implements i<CardResendDeps> {
    @Override
    public final Object get() {
        throw null;
    }
}
