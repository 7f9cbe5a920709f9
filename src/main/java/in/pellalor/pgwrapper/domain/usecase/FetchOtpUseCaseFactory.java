/*
 * Dagger Factory in the use-case package bound to FingerprintUseCaseDependencies. It has no
 * fields, so get calls carry no shared state.
 */
package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class FetchOtpUseCaseFactory implements Factory<FingerprintUseCaseDependencies> {
    @Override
    public final FingerprintUseCaseDependencies get() {
        throw null;
    }
}
