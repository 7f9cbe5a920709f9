/*
 * Rewrites each response's Cache-Control header from the request's own cache directives.
 */
package com.fsn.nds.infrastructure.api

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // The server is called first; only the response headers are changed, and the body passes
        // through.
        val response = chain.proceed(request)
        if (request.cacheControl.maxAgeSeconds > 0 && !request.cacheControl.noCache) {
            val responseBuilder = response.newBuilder()
            responseBuilder.removeHeader("Pragma")
            val header = CacheControl.Builder()
                    .maxAge(request.cacheControl.maxAgeSeconds, TimeUnit.SECONDS)
                    .build()
                    .toString()
            responseBuilder.header("Cache-Control", header)
            return responseBuilder.build()
        } else {
            val responseBuilder = response.newBuilder()
            val header = CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .noStore()
                    .noCache().build().toString()
            responseBuilder.header("Cache-Control", header)
            return responseBuilder.build()
        }
    }
}
