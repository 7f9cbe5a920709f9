/*
 * Dagger factory for an HTTP logging interceptor, requested by OkHttpClientProvider.
 */
package com.evleno.ndn_sdk.di;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({"unchecked"})

public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor> {
    public final AppModule module;

    public LoggingInterceptorProvider(final AppModule module) {
        this.module = module;
    }

    @Override
    public final HttpLoggingInterceptor get() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the request and response lines, their headers and their full bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
