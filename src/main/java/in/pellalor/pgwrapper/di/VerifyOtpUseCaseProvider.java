/*
 * Dagger Factory in the di package bound to InitiatePaymentUseCaseDependencies. It has no fields,
 * so successive get calls share no state with one another.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.usecase.InitiatePaymentUseCaseDependencies;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VerifyOtpUseCaseProvider implements Factory<InitiatePaymentUseCaseDependencies> {
    @Override
    public final InitiatePaymentUseCaseDependencies get() {
        throw null;
    }
}
