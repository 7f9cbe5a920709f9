/*
 * Dagger factory that returns a new HeaderInterceptor on each get call; DaggerAppComponent wraps
 * it in DoubleCheck, so one instance is shared.
 */
package com.evleno.ndn_sdk.di;

import com.evleno.ndn_sdk.server_connection.HeaderInterceptor;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked"})

public final class ApiClientProvider implements Factory<HeaderInterceptor> {
    public final AppModule module;

    public ApiClientProvider(final AppModule module) {
        this.module = module;
    }

    @Override
    public final HeaderInterceptor get() {
        return new HeaderInterceptor();
    }
}
