/*
 * Adds configured query parameters, an authorization header and fixed client headers to each
 * outgoing request. Control headers set by callers choose the path: should_override_headers set to
 * false skips every header change, while HttpAuthenticationScheme and HeaderId pick the token and
 * are then stripped. Query parameters come from AppenderCache and are appended before any header
 * logic, in both branches.
 */
package com.fsn.nds.infrastructure.api

import android.content.Context
import android.text.TextUtils
import com.fsn.nds.app.objects.User
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val overrideHeaders = originalRequest.header("should_override_headers")
        val builder = originalRequest.newBuilder()
        val dynamicParams = AppenderCache.headerRules
        // Appends the configured query parameters to every request whose description contains a configured key.
        val originalHttpUrl =
            if (dynamicParams.isEmpty()) originalRequest.url else originalRequest.url.newBuilder()
                .apply {
                    dynamicParams
                        .asSequence()
                        .forEach { dynamicParamMap ->
                            dynamicParamMap.keys.forEach {
                                // The key is matched as a substring of the whole request
                                // description, not only the URL. If several rule maps match, each
                                // adds its parameters, so a name can appear more than once.
                                if (originalRequest.toString().contains(it)) {
                                    dynamicParamMap[it]?.entries?.forEach { entry ->
                                        addQueryParameter(entry.key, entry.value)
                                    }
                                }
                            }
                        }
                }.build()
        builder.url(originalHttpUrl)
        // Taken from the original URL, so appended parameters never affect the region comparison
        // below.
        val param = originalRequest.url.toString()
        val authScheme = originalRequest.header("HttpAuthenticationScheme")
        val headerId = originalRequest.header("HeaderId")
        // Only the value false, in any letter case, skips the header block;
        // HttpAuthenticationScheme and HeaderId then stay on the request.
        if (overrideHeaders != null && overrideHeaders.equals("false", ignoreCase = true)) {
            builder.removeHeader("should_override_headers")
        } else {
            // The region lookup is sent without user-specific headers.
            if ("https://api.shop.example/region?domain=fashion" != param) {
                val user = User.getInstance(context)
                // While login is pending, no Authorization, countryCode or currency header is
                // added.
                if (user.userStatus !== User.UserLoginStatus.LoginPending) {
                    if (TextUtils.isEmpty(headerId)) {
                        // Without HeaderId, an empty or absent scheme falls back to the bearer
                        // token; otherwise the token for that scheme is used.
                        val finalAuthScheme = if (authScheme.isNullOrEmpty()) {
                            user.getBearerToken(context)
                        } else {
                            user.getToken(authScheme)
                        }
                        builder.addHeader("Authorization", finalAuthScheme)
                    } else {
                        // getTokenById must return a value for this id; a null throws
                        // NullPointerException and the call fails.
                        builder.addHeader("Authorization", user.getTokenById(headerId!!)!!)
                    }
                    builder.addHeader("countryCode", "IN")
                    builder.addHeader("currency", "INR")
                }
            }
            // addHeader appends, so a request that already carries one of these names sends both
            // values.
            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("Platform", "Android")
            builder.addHeader("Build", 13375.toString())
            builder.addHeader("Version", "2.8.9")
            builder.removeHeader("HttpAuthenticationScheme")
            builder.removeHeader("HeaderId")
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
