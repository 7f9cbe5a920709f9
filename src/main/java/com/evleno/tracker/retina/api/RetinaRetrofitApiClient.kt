/*
 * Builds the Retrofit client for the event API and the API interface bound to it. Each getRetrofit
 * call makes a fresh OkHttp client with 30-second timeouts, while the Gson converter and
 * provideGson share one lazily built Gson.
 */
package com.evleno.tracker.retina.api

import com.evleno.tracker.retina.Retina
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The SDK's own Retrofit client for the event API, with the client's interceptors added.
 */
object RetinaRetrofitApiClient {
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun provideGson(): Gson = gson

    @JvmStatic
    fun getRetrofit(baseUrl: String?, interceptorsProvider: Retina.ClientInterceptorsProvider?): Retrofit {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // Interceptors are added in the provider's order; a null provider or a null list adds
        // none.
        interceptorsProvider?.getInterceptors()?.forEach { builder.addInterceptor(it) }
        // Scalars is listed before Gson, so a String body such as the batch JSON goes out as plain
        // text rather than as a quoted JSON string.
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: RetinaEnvironment.BASE_URL_IMPRESSION)
            .client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun getApiCallInterface(retrofit: Retrofit): RetinaApiCallInterface =
        retrofit.create(RetinaApiCallInterface::class.java)
}
