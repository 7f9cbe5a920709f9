/*
 * Builds the Retrofit instance from the cached Gson and OkHttpClient, pointed at
 * AppConfig2.baseUrl, so that ServerApiProvider can create the service from it.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evleno.ndn_sdk.config.AppConfig2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressWarnings({"unchecked"})

public final class RetrofitProvider implements Factory<Retrofit> {
    public final AppModule module;


    public final Provider<Gson> gsonProvider;


    public final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitProvider(final AppModule module, final Provider<Gson> gsonProvider,
                            final Provider<OkHttpClient> okHttpClientProvider) {

        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Retrofit get() {
        Gson gson = gsonProvider.get();
        OkHttpClient okHttpClient = okHttpClientProvider.get();
        // Converters are tried in the order added: Scalars claims String and primitive bodies
        // first, and Gson handles everything else. The RxJava2 adapter lets service methods return
        // Rx types. Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig2.baseUrl).
                addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build();
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
