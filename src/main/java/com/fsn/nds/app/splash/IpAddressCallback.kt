/*
 * Handles the IP address reply by recording the body text as an analytics user property and
 * publishing it to ipAddressLiveData; failures are only logged.
 */
package com.fsn.nds.app.splash

import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import okhttp3.ResponseBody

class IpAddressCallback(
    private val viewModel: SplashViewModel,
    private val tag: String
) : ApiCallback<ResponseBody>() {
    override fun onSuccess(response: ResponseBody?) {
        if (response != null) {
            // string() reads the whole body, so it is read once here and the value reused.
            val responseString = response.string()
            FirebaseEvents.setUserProperty("IPAddress", responseString)
            // setValue, unlike postValue, has to run on the main thread.
            viewModel.ipAddressLiveData.value = responseString
        }
    }

    /**
     * No LiveData is updated on failure, so ipAddressLiveData observers get nothing.
     */
    override fun onError(error: ApiError?) {
        CrashlyticsLog.recordMessage(
            "IP ADDRESS",
            "error",
            error?.message ?: "",
            true,
            tag
        )
    }
}
