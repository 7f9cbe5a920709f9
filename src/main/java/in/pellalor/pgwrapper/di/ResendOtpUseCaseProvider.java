/*
 * Dagger Factory whose type binding is CardSubmitDeps. It carries no fields, so each get call runs
 * without any state left by another.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.usecase.CardSubmitDeps;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResendOtpUseCaseProvider implements Factory<CardSubmitDeps> {
    @Override
    public final CardSubmitDeps get() {
        throw null;
    }
}
