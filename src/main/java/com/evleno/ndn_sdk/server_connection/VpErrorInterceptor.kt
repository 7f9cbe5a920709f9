/*
 * OkHttp interceptor that can answer a request without using the network. For each call it asks
 * the NdnSdk singleton's config for a JSON object stored under the full request URL. If one is
 * found, it returns that JSON as a made-up response. If not, the request goes on to the rest of
 * the chain unchanged. The lookup happens on every request, so the result always follows the SDK's
 * current config.
 */
package com.evleno.ndn_sdk.server_connection

import com.evleno.ndn_sdk.NdnSdk
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response
import org.json.JSONObject

class VpErrorInterceptor : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {

        val request = chain.request()
        // A configured JSON for this URL short-circuits the call with a synthetic response
        val errorJson = NdnSdk.getInstance()?.config?.productSource?.getJsonForKey(request.url.toString())
        if(errorJson != null) {
            // This writes into the returned JSON object, replacing any "code" it already had with
            // -100 before it is serialised.
            errorJson.put("code",-100)
            val body = errorJson.toString().toResponseBody("application/json".toMediaType())
            val message = errorJson.optString("message")
            // The HTTP status is 200 even though the body carries code -100, so callers must read
            // the body's code to spot this case. optString makes the message empty when the JSON
            // has none.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message(message)
                .body(body)
                .build()
        }
        return chain.proceed(request)
    }
}
