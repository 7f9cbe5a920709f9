/*
 * OkHttp interceptor that puts an app-identifying prefix in front of the request's existing
 * User-Agent before the call proceeds.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val defaultUserAgent = request.header("User-Agent")
        val updatedRequest = request.newBuilder()
            .apply {
                // header() replaces rather than adds, so the request carries exactly one
                // User-Agent.
                header(
                    "User-Agent",
                    "ExampleShop/Android/2.8.9/" + defaultUserAgent
                )
            }
            .build()
        return chain.proceed(updatedRequest)
    }


}
