/*
 * Dagger Factory bound to the ApiRepository type. It holds no fields, so one get call shares no
 * state with earlier calls.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.domain.repo.ApiRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CardRepositoryProvider implements Factory<ApiRepository> {
    @Override
    public final ApiRepository get() {
        throw null;
    }
}
