/*
 * Process-wide holder for the Retrofit instance, the current parameters and one lazily created
 * HttpLoggingInterceptor; retrofit must be assigned before anything reads it.
 */
package com.fsn.networking.retrofit

import com.fsn.networking.model.NetworkSdkParams
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object NetworkSdkSingleton {

    lateinit var retrofit: Retrofit

    var networkSdkParams = NetworkSdkParams()

    val loggingInterceptor by lazy {
        HttpLoggingInterceptor()
    }
}
