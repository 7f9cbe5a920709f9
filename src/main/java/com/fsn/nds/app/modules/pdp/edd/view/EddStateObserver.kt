/*
 * Passes observed values into the EDD bottom sheet. One class serves three streams, chosen by
 * kind. Kind 0 carries State values for the typed pincode and drives the eddView input and loader.
 * Kind 1 carries State values for a listed address and drives the address adapter's rows. Any
 * other kind carries the selected address id. In both State streams, a Result hands the data to
 * the sheet and then dismisses it.
 */
package com.fsn.nds.app.modules.pdp.edd.view

import androidx.lifecycle.Observer

import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.pdp.edd.model.CancellationException
import com.fsn.nds.app.modules.pdp.edd.model.GenericException
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.ApiException

/**
 * A single class used to observe the edd delivery states and the selected address of the sheet,
 * [kind] tells which one is observed
 */
internal class EddStateObserver(
    private val sheet: EddBottomSheet,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The value is cast without a check, so a kind paired with the wrong stream fails with a
        // ClassCastException.
        when (kind) {
            0 -> {
                // delivery details for the pincode entered in the edd view
                when (val state = value as State<*>) {
                    is State.Loading<*> -> {
                        // Clears any earlier pincode message before the loader is shown.
                        sheet.binding.eddView.binding.pincodeInput.showMessage(null)
                        sheet.binding.eddView.setLoading(true)
                    }
                    is State.Error<*> -> {
                        sheet.binding.eddView.setLoading(false)
                        when (val exception = state.exception) {
                            is CancellationException -> {
                                // A cancelled lookup shows no message; it only hides the keyboard
                                // and drops focus from the input.
                                AppUtils.hideSoftInputForFragment(sheet.activity, sheet.binding.eddView)
                                sheet.binding.eddView.binding.pincodeInput.clearFocus()
                            }
                            is ApiException -> {
                                val message = exception.message
                                sheet.showMessage(exception.statusCode, message)
                            }
                            is PincodeException -> {
                                // The pincode and message go to the sheet first, and then the same
                                // message is shown; a null errorMessage throws here.
                                sheet.updateDeliveryDetails(exception.pincode, false, "", true, exception.errorMessage!!)
                                sheet.showMessage(28, exception.errorMessage)

                            }
                            is GenericException -> {
                                // The code comes from an ApiError built from the exception's
                                // cause, while the text comes from the exception itself.
                                sheet.showMessage(ApiError(exception.cause).code, exception.message)
                            }
                            else -> {
                                sheet.showMessage(0, exception.message)
                            }
                        }
                    }
                    is State.Result<*> -> {
                        // The second argument is true here and false in the list branch, which is
                        // the only difference between the two Result paths.
                        sheet.onDeliveryDetailsLoaded(state, true)
                        sheet.detachViewModelAndDismiss()
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                // delivery details for an address of the list
                when (val state = value as State<*>) {
                    is State.Loading<*> -> {
                        // Marks the row with this id as loading, which makes the adapter hide its
                        // radio button and block clicks.
                        sheet.addressAdapter?.updateAddressState(state.id ?: "", state)
                    }
                    is State.Error<*> -> {
                        when (val exception = state.exception) {
                            is PincodeException -> {
                                // This is -1 when no row matches or there is no adapter, and that
                                // value is what scrollToOffset receives.
                                val index = sheet.addressAdapter?.updateAddressState(exception.pincode!!, state) ?: -1
                                sheet.scrollToOffset(index)
                                // exception.pincode is used as an address id here too, and
                                // findPincodeById gives an empty string when no address has it.
                                sheet.updateDeliveryDetails(
                                    sheet.addressAdapter?.findPincodeById(exception.pincode!!),
                                    false,
                                    "",
                                    false
                                )
                            }
                            is CancellationException -> {
                                // Resetting the row to a Result clears its loader and error and
                                // makes it clickable again.
                                sheet.addressAdapter?.updateAddressState(exception.id, State.Result(Any()))
                            }
                            is GenericException -> {
                                // The row is reset as for a cancellation, and the cause is also
                                // reported in a snackbar.
                                sheet.addressAdapter?.updateAddressState(exception.id, State.Result(Any()))
                                sheet.showErrorSnackbar(ApiError(exception.cause))
                            }
                            else -> {
                                // Other errors only show a snackbar built from the exception
                                // itself and leave the row states unchanged.
                                sheet.showErrorSnackbar(ApiError(exception))
                            }
                        }
                    }
                    is State.Result<*> -> {
                        sheet.onDeliveryDetailsLoaded(state, false)
                        sheet.detachViewModelAndDismiss()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // id of the selected address
                val addressId = value as String
                sheet.run {
                    // Without an adapter the update is dropped; since run is inline, this return
                    // leaves onChanged.
                    val adapter = addressAdapter ?: return
                    // The whole list is rebound only when the id changes, because both the
                    // previously selected row and the new one must redraw.
                    if (adapter.selectedAddressId != addressId) {
                        adapter.selectedAddressId = addressId
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
