/*
 * Wires the SDK's networking graph. Gson and two interceptors feed an OkHttpClient, which together
 * with Gson feeds Retrofit. Retrofit creates the InventoryService that getRepository hands to a
 * new Repository. Each link is a factory wrapped in DoubleCheck, so it is built once on first use
 * and then reused.
 */
package com.evleno.ndn_sdk.di;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.HeaderInterceptor;
import com.evleno.ndn_sdk.server_connection.InventoryService;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {

    public Provider<Gson> gsonProvider;
    public Provider<HeaderInterceptor> apiClientProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<InventoryService> serverApiProvider;

    public DaggerAppComponent(Builder builder) {
        this.initialize(builder);
    }

    public AppModule appModule;

    private void initialize(final Builder builder) {
        // DoubleCheck memoizes with locking: the first get runs the factory's get, and later calls
        // from any thread return that same object.
        this.gsonProvider = DoubleCheck.provider(new GsonProvider(builder.appModule));
        this.apiClientProvider = DoubleCheck.provider(new ApiClientProvider(builder.appModule));
        this.loggingInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorProvider(builder.appModule));
        // Providers are created in dependency order, because each constructor takes the
        // already-wrapped providers it needs.
        this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientProvider(builder.appModule, apiClientProvider, loggingInterceptorProvider));
        this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(builder.appModule, gsonProvider, okHttpClientProvider));
        this.serverApiProvider = DoubleCheck.provider(new ServerApiProvider(builder.appModule, retrofitProvider));

        this.appModule = builder.appModule;
    }

    /**
     * Returns a new Repository on every call, and all of them share the one cached
     * InventoryService.
     */
    public Repository getRepository() {
        return new Repository(serverApiProvider.get());
    }

    /**
     * Neither constructor sets appModule, so it stays null unless the public field is assigned
     * before the builder reaches DaggerAppComponent.
     */
    public static final class Builder {
        public AppModule appModule;

        private Builder() {
        }

        public Builder(int ignored) {
        }
    }
}
