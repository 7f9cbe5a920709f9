/*
 * Answers a request locally when ApiPrioritisationManager flags its path, and otherwise passes it
 * to the network. The lookup key is only the URL path, so host and query string don't matter, and
 * a blank URL gives an empty key.
 */
package com.fsn.nds.infrastructure.api

import android.net.Uri
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.net.HttpURLConnection

class MockResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url.toString().let {
            if (it.isBlank()) {
                ""
            } else {
                Uri.parse(it)?.path ?: it
            }
        }

        val mockResponseHandler = ApiPrioritisationManager.evaluatePrioritisation(url)

        // When the path is flagged, answer locally with the supplied JSON instead of calling the server.
        val response = if (mockResponseHandler.first) {
            // A null second value still produces a body, the text null, because toString on a null
            // receiver returns it.
            val mockResponse = mockResponseHandler.second as JSONObject?

            val responseBody = mockResponse.toString().toResponseBody("application/json".toMediaType())

            // optString returns an empty string when code is absent, so the 6001 default applies
            // only when the mock object itself is null. The status is always 200 and the code
            // travels in the message.
            val errorCode = mockResponse?.optString("code")?: "6001"

            Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_OK)
                    .message(errorCode)
                    .body(responseBody)
                    .build()
        } else {
            chain.proceed(request)
        }

        return response
    }
}
