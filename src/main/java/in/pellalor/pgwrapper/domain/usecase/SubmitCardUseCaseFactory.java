/*
 * Dagger Factory in the use-case package bound to CardResendDeps. It holds no fields, so get calls
 * keep no shared state.
 */
package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SubmitCardUseCaseFactory implements Factory<CardResendDeps> {
    @Override
    public final CardResendDeps get() {
        throw null;
    }
}
