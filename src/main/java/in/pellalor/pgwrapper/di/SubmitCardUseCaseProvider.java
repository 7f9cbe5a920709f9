/*
 * Dagger Factory whose bound type is CardResendDeps. It stores no fields, so nothing carries over
 * from one get call to the next.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.usecase.CardResendDeps;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SubmitCardUseCaseProvider implements Factory<CardResendDeps> {
    @Override
    public final CardResendDeps get() {
        throw null;
    }
}
