/*
 * Dagger Factory in the di package bound to FingerprintUseCaseDependencies. It keeps no fields, so
 * separate get calls share no state with each other.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.usecase.FingerprintUseCaseDependencies;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class FetchOtpUseCaseProvider implements Factory<FingerprintUseCaseDependencies> {
    @Override
    public final FingerprintUseCaseDependencies get() {
        throw null;
    }
}
