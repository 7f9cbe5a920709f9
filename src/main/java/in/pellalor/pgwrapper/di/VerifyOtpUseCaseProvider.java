package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.domain.usecase.InitiatePaymentUseCaseDependencies;

/**
 * Typed on InitiatePaymentUseCaseDependencies and holds no state of its own.
 */
@f
@s
@t
public final class VerifyOtpUseCaseProvider implements i<InitiatePaymentUseCaseDependencies> {
    @Override
    public final Object get() {
        throw null;
    }
}
