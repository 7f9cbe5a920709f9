package `in`.pellalor.pgwrapper.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the card (PCI) client: each request carries the card flow's current payment
 * token (NetworkConfig.token, set from payment creation and initiation) while one is set.
 */
class HttpClientConfig : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = NetworkConfig.token
        return chain.proceed(
            if (token.isEmpty()) request else request.newBuilder().header("token", token).build()
        )
    }
}
