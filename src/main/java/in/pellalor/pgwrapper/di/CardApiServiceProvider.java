/*
 * Dagger Factory that asks ApiServiceFactory for a CashFreeApiClient on every get call. Nothing is
 * cached, and a null service makes checkNotNullFromProvides throw.
 */
package in.pellalor.pgwrapper.di;

import com.fsn.networking.expose.ApiServiceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.data.datasource.CashFreeApiClient;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CardApiServiceProvider implements Factory<CashFreeApiClient> {
    @Override
    public final CashFreeApiClient get() {
        // getClass here throws NullPointerException if the module singleton is null.
        PgDiModule.INSTANCE.getClass();
        CashFreeApiClient cashFreeApiClient = ApiServiceFactory.createService(CashFreeApiClient.class);
        Preconditions.checkNotNullFromProvides(cashFreeApiClient);
        return cashFreeApiClient;
    }
}
