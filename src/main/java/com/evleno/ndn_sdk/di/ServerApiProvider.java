/*
 * Creates the InventoryService implementation from the shared Retrofit; DaggerAppComponent
 * memoizes it, and getRepository passes it to each new Repository.
 */
package com.evleno.ndn_sdk.di;

import com.evleno.ndn_sdk.server_connection.InventoryService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

@SuppressWarnings({"unchecked"})

public final class ServerApiProvider implements Factory<InventoryService> {
    public final AppModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ServerApiProvider(final AppModule module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final InventoryService get() {
        Retrofit retrofit = retrofitProvider.get();
        // Retrofit returns a dynamic proxy whose calls go through the converters, the call adapter
        // and the OkHttpClient configured in RetrofitProvider.
        InventoryService inventoryService = retrofit.create(InventoryService.class);
        Preconditions.checkNotNullFromProvides(inventoryService);
        return inventoryService;
    }
}
