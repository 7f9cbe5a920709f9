/*
 * Gives the payment SDK's express checkout the app's networking and context. getClient builds
 * Retrofit services from one shared Retrofit instance. That instance uses the fashion base URL, a
 * response cache, the payment-error and user-header interceptors, and the application context.
 */
package com.fsn.nds.app.paymentsdk

import android.content.Context

import com.fsn.nds.app.NDSApplication
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.payments.expressCheckout.AppAndExpressCheckoutBridge

import retrofit2.Retrofit

class AppCheckoutBridge : AppAndExpressCheckoutBridge
{
    // 5 * 1024 * 1024 = 5,242,880 bytes of HTTP cache.
    private val cacheSize = (5 * 1024 * 1024).toLong()

    // Built on the first getClient call. The base URL and context are read then, so later changes
    // to the base URL do not reach services created from this instance.
    private val retrofit: Retrofit by lazy {
        ApiConfig.createRetrofitInstance(
            PaymentErrorInterceptor(applicationContext),
            UserHeaderInterceptor(applicationContext),
            baseURL,
            cacheSize,
            NDSApplication.getAppContext()
        )
    }

    override fun getClient(client: Class<*>): Any
    {
        return retrofit.create(client)
    }

    override fun getApplicationContext(): Context
    {
        // Throws if the application context is not yet available.
        return NDSApplication.getAppContext()!!
    }

    override fun getBaseURL(): String
    {
        // Returns the fashion base URL as it is. An empty string stays
        // empty.
        return ApiConfig.getFashionBaseUrl()
    }
}
