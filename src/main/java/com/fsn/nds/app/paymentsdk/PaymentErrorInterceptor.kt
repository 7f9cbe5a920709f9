/*
 * Checks each OkHttp request against ApiPrioritisationManager using the URL path. If the path is
 * blocked and a JSON payload comes back, no network call is made. Instead the request gets a local
 * HTTP 200 whose body is a PaymentApiResponse built from that payload. For code 6002 it also opens
 * an app-down screen. Otherwise the request goes on unchanged, rebuilt with the same URL, method
 * and body.
 */
package com.fsn.nds.app.paymentsdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.api.GsonHelper

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

class PaymentErrorInterceptor(private val context: Context?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        val original = request.url
        requestBuilder.url(original)

        requestBuilder.method(request.method, request.body)

        var path: String = original.toString()
        if (path.isBlank()) {
            path = ""
        } else {
            Uri.parse(path)?.path?.let { path = it }
        }
        val apiBlock = ApiPrioritisationManager.evaluatePrioritisation(path)
        val modifiedRequest = requestBuilder.build()

        // Blocks only when both parts of the result are set. The payload must be a JSONObject, or
        // the cast throws.
        if (apiBlock.first && apiBlock.second != null) {
            val bodyData = apiBlock.second as JSONObject

            // A missing code becomes 6001, which returns the error body but opens no screen.
            val errorCode: Int = bodyData.optInt("code", 6001)
            val errorTitle = bodyData.optString("title", "")
            val errorMessage = bodyData.optString("message", "")
            val errorUrl = bodyData.optString("webUrl", "")
            val imageUrl = bodyData.optString("imageUrl", "")

            // The code is stored as a string. Message and title fall back to "" when absent.
            val error = PaymentApiResponse(errorMessage,errorTitle,errorCode.toString())
            val responseBody = GsonHelper.getInstance().toJson(error)
                .toResponseBody("application/json".toMediaType())
            // Status 200 lets callers parse the body as a normal response. The HTTP message
            // carries the error text.
            val blankResponse = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message(errorMessage)
                .body(responseBody)
                .build()

            if (6002 == errorCode) {
                if (context != null) {
                    var intent: Intent? = null
                    // A web URL takes precedence. Without one, the screen is built from the image
                    // URL and title instead.
                    if (!TextUtils.isEmpty(errorUrl)) {
                        intent = ScreenRouter.createAppDownIntent(context, errorUrl)
                    } else {
                        intent = ScreenRouter.createAppDownWithTitleIntent(context, imageUrl, errorTitle)
                    }
                    intent.let { context.startActivity(it) }
                }
            }
            // Returned whether or not a screen was opened, and also when the context is null.
            return blankResponse
        } else {
            return chain.proceed(modifiedRequest)
        }
    }

}
