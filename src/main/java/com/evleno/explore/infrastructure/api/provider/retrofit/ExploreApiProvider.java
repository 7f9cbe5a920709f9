/*
 * Lazily builds Retrofit ExploreService instances. These turn interface calls into HTTP requests
 * against the configured base URL, parse JSON with the shared Gson setup and return RxJava 2
 * Observables. Each getter builds its service on the first call, caches it in a static field and
 * returns that same instance afterwards. The two clients differ only in which header interceptor
 * they add.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit;

import android.content.Context;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.gson.GsonFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class which provides REST API service.
 * Internally uses retrofit2
 */
public final class ExploreApiProvider {

    /**
     * Cached services stay null until a getter builds them, and a getter rebuilds only while its
     * field is null.
     */
    public static ExploreService primaryService;
    public static ExploreService  secondaryService;

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * clients. Only the call that builds the client uses the context; later calls ignore it.
     */
    public static synchronized ExploreService getPrimaryService(final Context context) {
        if (secondaryService == null) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs headers and the full request and response bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            final OkHttpClient       client = new OkHttpClient();
            final OkHttpClient.Builder builder = client.newBuilder();
            // Interceptors run in the order they are added: auth header, version header, mock
            // response, then logging. Logging goes last so it shows the request as the earlier
            // interceptors changed it.
            builder.addInterceptor(new AuthHeaderInterceptor(context));
            builder.addInterceptor(new ExploreVersionHeaderInterceptor());
            builder.addInterceptor(new MockResponseInterceptor(context));
            builder.addInterceptor(logging);
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            // The base URL is read only at build time, so a later config change does not reach a
            // cached service.
            secondaryService = new Retrofit.Builder()
                    .baseUrl(ExploreConfig.instance.apiService.value)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.newGsonBuilder().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build().create(ExploreService.class);
        }
        return secondaryService;
    }

    public static synchronized ExploreService getSecondaryService(final Context context) {
        if (primaryService == null) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            final OkHttpClient       client = new OkHttpClient();
            final OkHttpClient.Builder builder = client.newBuilder();
            builder.addInterceptor(new AuthHeaderInterceptor(context));
            // Apart from this header interceptor, the setup matches the other getter.
            builder.addInterceptor(new ExploreHeaderInterceptor());
            builder.addInterceptor(new MockResponseInterceptor(context));
            builder.addInterceptor(logging);
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            primaryService = new Retrofit.Builder()
                    .baseUrl(ExploreConfig.instance.apiService.value)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.newGsonBuilder().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build().create(ExploreService.class);
        }
        return primaryService;
    }
}
