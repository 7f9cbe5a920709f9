package com.fsn.rateandreview.di

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.i0
import java.util.concurrent.TimeUnit

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class OkHttpClientFactory(
    @JvmField val builderProvider: Provider<OkHttpClient.Builder>,
    @JvmField val interceptorProvider: Provider<i0?>,
    @JvmField val applicationProvider: Provider<Application>
) : Factory<OkHttpClient> {

    /**
     * Configures the provided builder and then builds the client from it.
     */
    override fun get(): OkHttpClient {
        val builder = builderProvider.get()
        val interceptor = interceptorProvider.get()
        // The application is fetched but its value is discarded.
        applicationProvider.get()
        builder.b(1L, TimeUnit.MINUTES)
        builder.c(30L, TimeUnit.SECONDS)
        builder.d(30L, TimeUnit.SECONDS)
        // A null interceptor is allowed, and the client is then built without it.
        if (interceptor != null) {
            builder.a(interceptor)
        }
        return builder.build()
    }
}
