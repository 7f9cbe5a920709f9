/*
 * OkHttp interceptor that merges a shared set of parameters into every request's URL and JSON
 * body, sets JSON and optional gzip headers, and adds version, auth and device headers only for
 * matching hosts. Its values come from NetworkParametersSharedPreference, and buildCommonParams
 * builds the shared parameters lazily and caches them in a volatile field. After the chain
 * proceeds, a response whose Content-Encoding is gzip is inflated into a UTF-8 string and returned
 * as a new body. Every other response is passed on unchanged.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.fsn.networking.util.RequestUtils
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.net.URI
import java.net.URLEncoder
import java.util.zip.GZIPInputStream

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

internal class HeaderInterceptor(private val context: Context) : Interceptor {
    private val networkPreferences: NetworkParametersSharedPreference =
        NetworkParametersSharedPreference(context)

    @Volatile
    private var commonParams: HashMap<String, String?>? = HashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // buildCommonParams is called once for the URL and once for the body. After the first
        // fill, both calls return the same cached map.
        val newUrl = RequestUtils.mergeQueryParams(
            original.url,
            original.method,
            buildCommonParams()
        )
        val newRequest = original.newBuilder()
            .url(newUrl!!)
            .method(
                original.method,
                RequestUtils.mergeJsonBody(
                    original.body,
                    original.method,
                    buildCommonParams()
                )
            )
        // OkHttp only inflates gzip responses itself when it added Accept-Encoding on its own, so
        // setting it here is why gzip bodies are inflated by hand below.
        if (networkPreferences.isGzipEnabled) newRequest.addHeader("Accept-Encoding", "gzip")
        newRequest.addHeader("Content-Type", "application/json; charset=UTF-8")

        try {
            val uri: URI = original.url.toUri()
            // Device and auth headers go only to the SDK's own API host (the base URL the host app
            // set) and to hosts whose authority ends with these domains; any exception skips the
            // remaining headers, and the request is still sent.
            if (uri.authority == URI(networkPreferences.baseUrl).authority
                || uri.authority.endsWith("storefront.example") || uri.authority.endsWith("apparel.example")) {
                val vCode = networkPreferences.appVersionCode
                newRequest.addHeader("androidVCode", vCode)
                val authToken = networkPreferences.getUserAuthToken()
                val guestAuthToken = networkPreferences.getGuestUserAuthToken()
                // A non-empty user token takes precedence over the guest token, and when both are
                // empty no Authorization header is sent. Tokens are URL-encoded, so a '+' is sent
                // as %2B.
                if (!TextUtils.isEmpty(authToken)) {
                    newRequest.addHeader("Authorization", "token " + URLEncoder.encode(authToken, "UTF-8"))
                } else if (!TextUtils.isEmpty(guestAuthToken)) {
                    newRequest.addHeader(
                        "Authorization",
                        "token " + URLEncoder.encode(guestAuthToken, "UTF-8")
                    )
                }
                // capitalize changes only the first character, so "samsung" becomes "Samsung" and
                // "Pixel 7" is left as it is.
                newRequest.addHeader("deviceModel", capitalize(Build.MODEL))
                newRequest.addHeader("deviceManufacturer", capitalize(Build.MANUFACTURER))
                var deviceId: String? = ""
                try {
                    // If the lookup throws, deviceId keeps its empty-string default.
                    deviceId = Settings.Secure.getString(context.contentResolver, "android_id")
                } catch (ignored: Exception) {
                }
                newRequest.addHeader("deviceId", deviceId!!)
            }
        } catch (ignored: Exception) {
        }
        val r: Response = chain.proceed(newRequest.build())
        val body = r.body
        if (body != null) {
            val headers: Headers = r.headers.newBuilder().build()
            val encoding = headers["Content-Encoding"]
            // Unzip gzip bodies and hand them on as plain text
            if (!TextUtils.isEmpty(encoding) && encoding == "gzip") {
                // bytes() reads the whole original body and closes it, so from here on only the
                // rebuilt response can be returned.
                val responseBody = body.bytes()
                val byteArrayInputStream = ByteArrayInputStream(responseBody)
                val gzipInputStream = GZIPInputStream(byteArrayInputStream)
                val sb = StringBuilder()
                val reader = BufferedReader(InputStreamReader(gzipInputStream, "UTF-8"))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader.close()
                gzipInputStream.close()
                byteArrayInputStream.close()
                val responseString = sb.toString()
                val b = r.newBuilder()
                b.headers(headers)
                // The replacement body keeps the original content type but holds the decoded text
                // instead of the compressed bytes.
                b.body(ResponseBody.create(body.contentType(), responseString))
                return b.build()
            }
        }
        return r
    }

    // Params added to every request; built once and reused while not empty
    fun buildCommonParams(): HashMap<String, String?>? {
        val params = commonParams
        // A stored map is never empty, because appVersion and deviceType are always put into it.
        // So after the first build, later changes to the pro flag, domain or version code in
        // preferences are not seen by this instance.
        if (params == null || params.size <= 0) {
            val newParams = HashMap<String, String?>()
            val isPro = networkPreferences.isProUser
            // For non-pro users the key is left out, not set to false.
            if (isPro) {
                newParams["pro"] = "true"
            }
            val appVersion: String = networkPreferences.appVersionCode
            newParams["appVersion"] = appVersion
            newParams["deviceType"] = "ANDROID"
            val deviceId: String? = networkPreferences.getAppDomain()
            newParams["domain"] = deviceId
            newParams["paySdkVersion"] = "2.9.9"
            commonParams = newParams
        }
        return commonParams
    }

    companion object {
        /**
         * Null or empty input gives "", and an already upper-case first letter returns the string
         * itself.
         */
        private fun capitalize(s: String?): String {
            if (s == null || s.length == 0) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                Character.toUpperCase(first)
                    .toString() + s.substring(1)
            }
        }
    }
}
