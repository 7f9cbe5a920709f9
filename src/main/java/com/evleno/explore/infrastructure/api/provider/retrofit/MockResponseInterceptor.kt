/*
 * Answers requests from stored mock data when a match exists, and otherwise lets them go to the
 * network. The URL is first normalised so that numeric path segments share one key. It is then
 * looked up through the ExploreConfig preferences with the Android context. A mock that is found
 * is serialised with the shared Gson into a JSON response over HTTP/1.1.
 */
package com.evleno.explore.infrastructure.api.provider.retrofit

import android.content.Context
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.model.gson.GsonFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockResponseInterceptor(val context: Context) : Interceptor {
    @Throws(IOException::class, NullPointerException::class)
    override fun intercept(chain: Chain): Response {
        val request: Request = chain.request()
        var url = request.url.toString()
        if (url.isBlank()) {
        url = ""
        }
        else {
            try {
                url = url.replace("/\\d+/".toRegex(), "/*/")
                url = url.replace("/\\d+\\?".toRegex(), "/**?")
            } catch (e: Exception) {
                // the url is looked up as it is
            }
        }
        // When preferences is null, the safe call gives no mock, and the request proceeds
        // normally.
        val errorResponse = ExploreConfig.instance.preferences?.resolveMessage(context, url)
        errorResponse?.let {
            val responseBody = GsonFactory.getGson().toJson(it)
                .toResponseBody("application/json".toMediaTypeOrNull())
            val response = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
            // Code and message come from the mock, with defaults when it omits them. OkHttp's build() throws
            // IllegalStateException without both.
            response.code(it.code?.toInt() ?: 200)
            response.message(it.message ?: "")
            return response.body(responseBody).build()
        }?:run {
            return chain.proceed(request)
        }
    }
}
