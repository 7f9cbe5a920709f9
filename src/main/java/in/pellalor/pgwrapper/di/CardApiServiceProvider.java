package in.pellalor.pgwrapper.di;

import com.fsn.networking.expose.ApiServiceFactory;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.q;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.data.datasource.CashFreeApiClient;

@f
@s
@t
public final class CardApiServiceProvider implements i<CashFreeApiClient> {
    @Override
    public final Object get() {
        // Reading INSTANCE loads PgDiModule first and fails at once if it is null.
        PgDiModule.INSTANCE.getClass();
        // The result is cast to CashFreeApiClient, so any other type from create throws
        // ClassCastException here.
        CashFreeApiClient cashFreeApiClient = (CashFreeApiClient) ApiServiceFactory.create(CashFreeApiClient.class);
        q.d(cashFreeApiClient);
        return cashFreeApiClient;
    }
}
