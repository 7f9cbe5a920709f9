/*
 * A Dagger members injector that fills the gson and okHttpClient fields of a
 * PostImpressionDataService from two providers. injectMembers takes one value from each provider
 * per call and assigns it through the static helpers, which can also be called directly with ready
 * values.
 */
package com.evleno.ndn_sdk.impression_tracking;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PostImpressionDataMembersInjector implements MembersInjector<PostImpressionDataService> {

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public PostImpressionDataMembersInjector(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public void injectMembers(PostImpressionDataService instance) {
        // Gson is set before the OkHttpClient, and each get() may return a new or a shared
        // instance depending on the provider's scope.
        injectGson(instance, gsonProvider.get());
        injectOkHttpClient(instance, okHttpClientProvider.get());
    }

    public static MembersInjector<PostImpressionDataService> create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new PostImpressionDataMembersInjector(gsonProvider, okHttpClientProvider);
    }

    public static void injectGson(PostImpressionDataService instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectOkHttpClient(PostImpressionDataService instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }
}
