/*
 * Dagger Factory bound to the CardApiClient type. It keeps no fields or dependencies, so calls to
 * get share no state between them.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.data.datasource.CardApiClient;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DataSourceModuleProvider implements Factory<CardApiClient> {
    @Override
    public final CardApiClient get() {
        throw null;
    }
}
