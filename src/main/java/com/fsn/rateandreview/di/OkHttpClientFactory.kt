/*
 * Builds the OkHttpClient from an injected builder. It sets fixed connect, read and write
 * timeouts, adds the host interceptor when one is provided, and returns a newly built client on
 * each get.
 */
package com.fsn.rateandreview.di

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class OkHttpClientFactory(
    @JvmField val builderProvider: Provider<OkHttpClient.Builder>,
    @JvmField val interceptorProvider: Provider<Interceptor?>,
    @JvmField val applicationProvider: Provider<Application>
) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val builder = builderProvider.get()
        val interceptor = interceptorProvider.get()
        applicationProvider.get()
        // Connect may take up to one minute, while reads and writes allow 30 seconds each.
        builder.connectTimeout(1L, TimeUnit.MINUTES)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        // The interceptor provider may yield null, and the client is then built with no added
        // interceptor.
        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }
        return builder.build()
    }
}
