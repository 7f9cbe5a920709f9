/*
 * Turns the region API result into a country for countryLiveData, and on failure first sends an
 * analytics event.
 */
package com.fsn.nds.app.splash

import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.v2.StatusCountryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RegionCallback(private val viewModel: SplashViewModel) : ApiCallback<StatusCountryResponse?>() {
    override fun onError(error: ApiError?) {
        // runBlocking holds the calling thread until the analytics action, which reads the
        // DataStore, has finished.
        runBlocking(block = RegionFailureAnalyticsAction(error, viewModel))
        // Only a 403 is surfaced as an error; any other failure, including a null error, falls
        // back to country "IN".
        if (error?.code == 403) {
            viewModel.errorLiveData.postValue(error)
        } else viewModel.countryLiveData.postValue("IN")
    }

    override fun onSuccess(response: StatusCountryResponse?) {

        // A null response or a null country both become "IN" before they are posted and persisted.
        val country = response?.country ?: "IN"
        viewModel.countryLiveData.postValue(country)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
           SplashPrefWriter(viewModel, country)
        }
    }
}
