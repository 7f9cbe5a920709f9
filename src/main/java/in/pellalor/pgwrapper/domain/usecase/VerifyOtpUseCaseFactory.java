/*
 * Dagger Factory in the use-case package bound to InitiatePaymentUseCaseDependencies. It has no
 * fields, so get calls share no state.
 */
package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VerifyOtpUseCaseFactory implements Factory<InitiatePaymentUseCaseDependencies> {
    @Override
    public final InitiatePaymentUseCaseDependencies get() {
        throw null;
    }
}
