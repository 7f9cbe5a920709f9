/*
 * Adds app version, explore version and store details to every outgoing OkHttp request, both as
 * URL query parameters and as headers. Values are read from the shared ExploreConfig instance on
 * each call, so a change there reaches the next request. The app-version and store parameters are
 * added only when non-empty, while the version parameter and all three headers are always added.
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

internal class ExploreHeaderInterceptor : Interceptor {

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
        val url: HttpUrl = urlBuilder.build()
        val requestBuilder: Request.Builder = request.newBuilder()
        requestBuilder.addHeader(
            "Explore-Algorithm",
            ExploreConfig.instance.layoutName
        )
        // Concatenating with an empty string turns a null message into the text "null" here,
        // whereas the query parameter above is skipped in that case; addHeader also keeps any
        // existing header of the same name, so both values get sent.
        requestBuilder.addHeader(
            "App-Version", "" + ExploreConfig.instance.message
        )
        requestBuilder.addHeader(
            "Explore-Version",
            "1.9.9"
        )
        request = requestBuilder.url(url).build()
        return chain.proceed(request)
    }
}
