/*
 * Replaces the body of a successful loginById response with a JSON object that carries the session
 * cookie, so callers read the cookie from the body rather than the headers. All other responses
 * pass through untouched.
 */
package com.fsn.nds.infrastructure.api

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet

class SessionCookieInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)

        // The URL string must end in loginById, so a query string after it skips the rewrite.
        if (originalResponse.code == 200 && request.url.toString().endsWith("loginById")) {
            var header: String? = null
            val headers = originalResponse.headers

            if (headers.values("Set-Cookie").isNotEmpty()) {
                val cookies = headers.values("Set-Cookie")
                // A HashSet has no defined order, so when several cookies contain PHPSESSID, which
                // one gets picked is not fixed.
                val cookieList = HashSet(cookies)

                for (str in cookieList) {
                    if (str.contains("PHPSESSID")) {
                        header = str
                        break
                    }
                }

                if (!TextUtils.isEmpty(header)) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("status", "success")
                        val response = JSONObject()
                        response.put("message", header)
                        jsonObject.put("response", response)
                        // The new body has the form
                        // {"status":"success","response":{"message":cookie}} and keeps the
                        // original content type; the original body is closed because it is never
                        // read.
                        val responseBody = jsonObject.toString().toResponseBody(originalResponse.body!!.contentType())
                        originalResponse.body!!.close()
                        return originalResponse.newBuilder().body(responseBody).build()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return originalResponse
    }
}
