/*
 * Declares the bridge through which the host app hands its dependencies to the review module.
 */
package com.fsn.rateandreview.bridge

import android.app.Application
import android.content.SharedPreferences
import com.fsn.nds.app.modules.rateAndReview.ReviewPlaceholderFragment
import okhttp3.Interceptor

interface RateAndReviewBridge {
    companion object

    /**
     * What the host must supply: gateway base URL, the Application, two UI providers, a network
     * interceptor and shared preferences.
     */
    interface AppDependencies {
        fun getApiGatewayUrl(): String
        fun getApplication(): Application
        fun getRatingProvider(): ReviewPlaceholderFragment
        fun getPdpProvider(): ReviewNavigator
        fun getApiProvider(): Interceptor
        fun getSharedPreferences(): SharedPreferences
    }

}
