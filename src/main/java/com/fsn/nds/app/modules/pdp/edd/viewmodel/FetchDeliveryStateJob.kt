/*
 * Looks up serviceability for a pincode and posts it to loadingEvent inside an Event, as
 * State.Result on success or as State.Error carrying the raw exception on failure.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.State

class FetchDeliveryStateJob(
    private val viewModel: EddViewModel,
    private val pincode: String
) {

    suspend fun run() {
        try {
            val resultLiveData = viewModel.loadingEvent
            val serviceability = viewModel.repository.fetchDefaultPincode(pincode)
            resultLiveData.postValue(Event(State.Result(serviceability)))
        } catch (exception: Exception) {
            viewModel.loadingEvent.postValue(Event(State.Error(exception)))
        }
    }
}
