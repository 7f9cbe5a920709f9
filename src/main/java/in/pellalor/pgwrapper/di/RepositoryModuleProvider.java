/*
 * Dagger Factory bound to the CardPaymentRepository type. With no fields or constructor arguments,
 * it shares no state between successive get calls.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.repo.CardPaymentRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RepositoryModuleProvider implements Factory<CardPaymentRepository> {
    @Override
    public final CardPaymentRepository get() {
        throw null;
    }
}
