/*
 * Dagger Factory bound to the CashFreeDeps type. It keeps no fields, so one get call leaves no
 * state behind for the next.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.usecase.CashFreeDeps;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ValidateCardUseCaseProvider implements Factory<CashFreeDeps> {
    @Override
    public final CashFreeDeps get() {
        throw null;
    }
}
