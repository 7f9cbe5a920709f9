/*
 * Builds one Retrofit ApiService and caches it in this object for the life of the process.
 * getService first resolves an application context and returns the cached service if there is one.
 * Otherwise it sets up an OkHttp client with a disk cache, timeouts and interceptors, and attaches
 * it to Retrofit with a Gson converter that carries custom deserializers and an RxJava2 call
 * adapter. It then stores and returns the result.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.Product
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.ApiDeserializer
import com.fsn.nds.infrastructure.api.CacheControlInterceptor
import com.fsn.nds.infrastructure.api.HeaderInterceptor
import com.fsn.nds.infrastructure.api.MockResponseInterceptor
import com.fsn.nds.infrastructure.api.ProductDeserializer
import com.fsn.nds.infrastructure.api.SessionCookieInterceptor
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * Null until the first getService call; nothing here clears it, so every later call reuses the
     * first build and ignores its context argument.
     */
    private var instance: ApiService? = null
    @JvmStatic
    @Synchronized
    fun getService(context: Context?): ApiService {
        // A null context falls back to the application context; the !! throws NullPointerException
        // if that is null too, even when a service is already cached.
        val appContext = (if (context == null) NDSApplication.getAppContext() else context.applicationContext)!!
        instance?.let { return it }
        // The cache is 5L * 1024 * 1024 = 5,242,880 bytes in the app cache directory. Application
        // interceptors run in the order added, so MockResponseInterceptor sees each call first;
        // CacheControlInterceptor is a network interceptor, so it is skipped for responses served
        // from the cache.
        val client = OkHttpClient.Builder()
            .cache(Cache(appContext.getCacheDir(), 5L * 1024 * 1024))
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(MockResponseInterceptor())
            .addNetworkInterceptor(CacheControlInterceptor())
            .addInterceptor(HeaderInterceptor(appContext))
            .addInterceptor(SessionCookieInterceptor())
            .addInterceptor(ChuckerInterceptor(appContext))
            .build()
        // The base URL is read once here, so the cached service keeps whatever ApiConfig returned
        // at build time.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.getBaseUrl())
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(CartResponse2.CartError::class.java, ApiDeserializer())
                        .registerTypeAdapter(Product::class.java, ProductDeserializer())
                        .serializeSpecialFloatingPointValues()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val service = retrofit.create<ApiService>(ApiService::class.java)
        instance = service
        return service
    }
}
