/*
 * Assembles the OkHttpClient that RetrofitProvider uses. It takes the HeaderInterceptor from its
 * provider, then adds application interceptors in a fixed order: Brotli when the SDK instance
 * reports initialized, then a logging interceptor, the header interceptor and VpErrorInterceptor.
 * OkHttp runs application interceptors in the order they were added.
 */
package com.evleno.ndn_sdk.di;

import java.util.concurrent.TimeUnit;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.server_connection.HeaderInterceptor;
import com.evleno.ndn_sdk.server_connection.VpErrorInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import okhttp3.brotli.BrotliInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({"unchecked"})

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
    public final AppModule module;
    public final Provider<HeaderInterceptor> headerInterceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public OkHttpClientProvider(final AppModule module, final Provider<HeaderInterceptor> headerInterceptorProvider,
                                final Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        HeaderInterceptor headerInterceptor = headerInterceptorProvider.get();
        // Resolved here, but a fresh logging interceptor is added below.
        loggingInterceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (NdnSdk.getInstance().initialized) {
            // BrotliInterceptor negotiates and decodes Brotli-compressed responses; it is added
            // only when initialized is true.
            builder.addInterceptor(BrotliInterceptor.INSTANCE);
        }
        // Every branch, the catch included, adds a fresh HttpLoggingInterceptor at OkHttp's
        // default level, NONE.
        try {
            if (NdnSdk.getInstance() != null) {
                builder.addInterceptor(new HttpLoggingInterceptor());
            } else {
                builder.addInterceptor(new HttpLoggingInterceptor());
            }

        } catch (Exception e) {
            builder.addInterceptor(new HttpLoggingInterceptor());
        }

        /*  OkHttp Interceptor added for adding required Headers in Request. */
        builder.addInterceptor(headerInterceptor);

        // Added last, so it is the innermost application interceptor and sits nearest the network
        // call.
        builder.addInterceptor(new VpErrorInterceptor());
        // Connect, read and write each wait up to 90 seconds before the call fails with a timeout.
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);
        return builder.build();
    }
}
