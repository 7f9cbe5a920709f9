/*
 * Builds the Retrofit instance for the API gateway. It takes the configured OkHttpClient and base
 * URL from their providers, adds the module's call adapter and a Moshi converter, and returns a
 * fresh instance on each get.
 */
package com.fsn.rateandreview.di

import com.fsn.rateandreview.remote.CallAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
@dagger.internal.DaggerGenerated
class RetrofitFactory(
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    @JvmField val apiGatewayUrlProvider: Provider<String>
) : Factory<Retrofit> {

    override fun get(): Retrofit {
        val okHttpClient = okHttpClientProvider.get()
        val apiGatewayUrl = apiGatewayUrlProvider.get()
        // baseUrl throws if the gateway string is not a valid HTTP URL, or if it has a path that
        // does not end with a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(apiGatewayUrl)
            .addCallAdapterFactory(CallAdapterFactory(0))
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpClient)
            .build()
        // Dagger's provides check, which throws if the built value is null.
        Preconditions.checkNotNullFromProvides(retrofit)
        return retrofit
    }
}
