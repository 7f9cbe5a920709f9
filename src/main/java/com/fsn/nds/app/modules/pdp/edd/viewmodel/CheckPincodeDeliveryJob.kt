/*
 * Looks up serviceability for one pincode and puts every outcome into the view model's
 * addressEddState, either through fetchEdd or as a State.Error. Each error is keyed by pincodeText
 * rather than pincode. Coroutine cancellation becomes the model's CancellationException with no
 * cause. Any other Exception is wrapped in GenericException, which carries the original as its
 * cause.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import com.fsn.nds.app.modules.pdp.edd.model.GenericException
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.objects.State
import java.util.concurrent.CancellationException

// Checks whether the pincode is serviceable; if so, fetches the EDD into addressEddState, otherwise posts an error there.
class CheckPincodeDeliveryJob (
    private val viewModel: EddViewModel,
    private val pincode: String,
    private val items: List<String>,
    private val area: String,
    private val pincodeText: String
) {

    suspend fun run() {
        try {
            // An Exception thrown by this lookup or by fetchEdd is posted as an error state below
            // instead of propagating.
            val response = viewModel.repository.fetchDefaultPincode(pincode)
            if (response.isServicable()) {
                viewModel.fetchEdd(
                    items, area, pincode, pincodeText,
                    response, viewModel.addressEddState, true
                )
            } else {
                viewModel.addressEddState.postValue(
                    State.Error(
                        PincodeException(
                            pincodeText,
                            "Sorry, we're temporarily unable to deliver here"
                        )
                    )
                )
            }
        } catch (cancelException: CancellationException) {
            // This clause has to come before the general Exception catch, because that catch would
            // otherwise take cancellation too.
            viewModel.addressEddState.postValue(
                State.Error(
                    com.fsn.nds.app.modules.pdp.edd.model.CancellationException(
                        pincodeText,
                        null
                    )
                )
            )
        } catch (exception: Exception) {
            viewModel.addressEddState.postValue(
                State.Error(
                    GenericException(
                        pincodeText,
                        exception
                    )
                )
            )
        }
    }
}
