/*
 * Rewrites each request's URL the same way as ExploreHeaderInterceptor: app-version and store are
 * added only when non-empty, and explore-version is always added. It differs in sending only the
 * App-Version and Explore-Version headers, without an algorithm header, and both headers are added
 * even when the message is empty.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit

import android.text.TextUtils
import com.evleno.explore.ExploreConfig
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

internal class ExploreVersionHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        var request: Request = chain.request()
        val urlBuilder = request.url.newBuilder()
        if (!TextUtils.isEmpty(ExploreConfig.instance.message)) {
            urlBuilder.addQueryParameter(
                "app-version",
                "" + ExploreConfig.instance.message
            )
        }
        urlBuilder.addQueryParameter(
            "explore-version",
            "1.9.9"
        )
        if (!TextUtils.isEmpty(ExploreConfig.instance.fallbackText)) {
            urlBuilder.addQueryParameter(
                "store",
                ExploreConfig.instance.fallbackText
            )
        }
        val url : HttpUrl = urlBuilder.build()
        val requestBuilder: Request.Builder = request.newBuilder()
        requestBuilder.addHeader(
            "App-Version", "" + ExploreConfig.instance.message
        )
        requestBuilder.addHeader(
            "Explore-Version",
            "1.9.9"
        )
        request = requestBuilder.url(url).build()

        // Sends the rewritten request on down the chain; any IOException from it reaches the
        // caller unchanged.
        val response: Response = chain.proceed(request)
        return response
    }
}
