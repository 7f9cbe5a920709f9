/*
 * Follows the same check as CheckPincodeDeliveryJob but writes into defaultEddState: the lookup
 * either hands off to fetchEdd or leaves an error there. Here errors are keyed by pincode, and
 * pincodeText may be null and is passed to fetchEdd unchanged. A general failure is posted as the
 * raw exception rather than wrapped.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.objects.State
import java.util.concurrent.CancellationException

class CheckServiceabilityDeliveryJob(
    private val viewModel: EddViewModel,
    private val pincode: String,
    private val items: List<String>,
    private val area: String,
    private val pincodeText: String?
) {
    suspend fun run() {
        try {
            val response = viewModel.repository.fetchDefaultPincode(pincode)
            if (response.isServicable()) {
                // The final false is the only argument that differs from the address job, which
                // passes true to this same method.
                viewModel.fetchEdd(
                    items, area, pincode, pincodeText,
                    response, viewModel.defaultEddState, false
                )
            } else {
                viewModel.defaultEddState.postValue(
                    State.Error(
                        PincodeException(
                            pincode,
                            "Sorry, we're temporarily unable to deliver here"
                        )
                    )
                )
            }
        } catch (cancelException: CancellationException) {
            viewModel.defaultEddState.postValue(
                State.Error(
                    com.fsn.nds.app.modules.pdp.edd.model.CancellationException(
                        pincode,
                        null
                    )
                )
            )
        } catch (exception: Exception) {
            viewModel.defaultEddState.postValue(
                State.Error(
                    exception
                )
            )

        }
    }
}
