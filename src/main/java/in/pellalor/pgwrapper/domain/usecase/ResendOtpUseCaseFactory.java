/*
 * Dagger Factory in the use-case package bound to CardSubmitDeps. Holding no fields, it keeps no
 * state across get calls.
 */
package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResendOtpUseCaseFactory implements Factory<CardSubmitDeps> {
    @Override
    public final CardSubmitDeps get() {
        throw null;
    }
}
