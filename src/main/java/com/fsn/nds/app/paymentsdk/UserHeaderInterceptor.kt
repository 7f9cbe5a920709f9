/*
 * Adds fields and headers to every outgoing request. For URLs that contain "/order/create/v2", it
 * merges enableNewCart into the JSON body. For guest users who have a stored email, it also merges
 * customerEmail. Every request, matched or not, gets fixed countryCode and currency headers.
 */
package com.fsn.nds.app.paymentsdk

import android.content.Context
import android.text.TextUtils

import com.fsn.nds.app.objects.User
import com.fsn.networking.util.RequestUtils
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference

import java.util.HashMap

import okhttp3.Interceptor
import okhttp3.Response

class UserHeaderInterceptor(private val context: Context) : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val original = request.url
        val requestBuilder = request.newBuilder()
        requestBuilder.url(original)

        // Matches against the request's string form, which includes the URL, so the path check
        // works on the URL text.
        val urlPath=request.toString()
        val additionalHeaders= HashMap<String,String?>()
        if (!TextUtils.isEmpty(urlPath) && urlPath.contains("/order/create/v2")) {
            additionalHeaders["enableNewCart"]="true"
        }

        // Only guest users get the email field. Logged-in users send just enableNewCart.
        if (User.getInstance(context).userStatus == User.UserLoginStatus.LoggedInAsGuest && !TextUtils.isEmpty(urlPath) && urlPath.contains("/order/create/v2")) {
            val uPSharedPreference = UserParametersSharedPreference(context)
            if(!TextUtils.isEmpty(uPSharedPreference.getEmailId())) {
                additionalHeaders["customerEmail"] = uPSharedPreference.getEmailId()
            }
        }

        // The map entries become body fields, not HTTP headers. An empty map is passed as is for
        // requests that do not match.
        val requestBody=RequestUtils.mergeJsonBody(request.body,request.method,additionalHeaders)
        requestBuilder.method(request.method,requestBody)

        // addHeader appends, so a header with the same name that is already on the request stays
        // as well.
        requestBuilder.addHeader("countryCode", "IN")
        requestBuilder.addHeader("currency", "INR")

        return chain.proceed(requestBuilder.build())
    }
}
