/*
 * Dagger Factory in the use-case package bound to CashFreeDeps. With no fields, no state passes
 * between get calls.
 */
package in.pellalor.pgwrapper.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ValidateCardUseCaseFactory implements Factory<CashFreeDeps> {
    @Override
    public final CashFreeDeps get() {
        throw null;
    }
}
