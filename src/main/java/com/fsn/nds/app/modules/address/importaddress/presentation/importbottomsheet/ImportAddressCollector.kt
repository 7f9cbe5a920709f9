/*
 * Turns the results of the address-import flows into view-model state. Each collector handles
 * either the save flow or the load flow, and its kind decides which. Each emission updates
 * saveState or selectionState through update, and failures also post an event. Loading results
 * change nothing.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import com.fsn.nds.app.modules.address.importaddress.domain.AddressList
import com.fsn.nds.app.modules.address.importaddress.domain.SaveAddressResponse
import com.fsn.nds.app.modules.address.importaddress.presentation.models.AddressUi
import com.fsn.nds.app.modules.address.importaddress.presentation.models.SaveAddressResponseUi
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Collector kind for the results of saving the imported addresses.
internal const val SAVE_KIND = 0

// Collector kind for the results of loading the addresses to import.
internal const val LOAD_KIND = 1

/**
 * Any kind other than SAVE_KIND goes to the load branch, so LOAD_KIND counts only as a non-zero
 * value.
 */
internal class ImportAddressCollector(
    private val viewModel: ImportAddressListViewModel,
    private val kind: Int
) : FlowCollector<Result<Any?>> {

    override suspend fun emit(value: Result<Any?>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: Result<Any?>) {
        when (kind) {
            SAVE_KIND -> {
                when (result) {
                    is Result.Success -> {
                        // The success payload must be a SaveAddressResponse, or this cast throws.
                        // The first argument is the in-progress flag, which
                        // SubmitImportedAddressesRunner sets to true before it submits.
                        val response = result.result as SaveAddressResponse
                        viewModel.saveState.update {
                            SaveAddressResponseUi(false, response.title, response.addressIds)
                        }
                    }

                    is Result.Failure -> {
                        // On failure the previous title and ids are kept and only the in-progress
                        // flag is cleared. The error is posted after that.
                        viewModel.saveState.update { state ->
                            SaveAddressResponseUi(false, state.title, state.addressIds)
                        }
                        viewModel.events.postValue(ImportBottomSheetEvent.ErrorEvent(result.exception))
                    }

                    is Result.Loading -> {}
                }
            }

            else -> {
                when (result) {
                    is Result.Success -> {
                        val addressListResponse = result.result as AddressList
                        // The new state replaces the old selection entirely. Loading three
                        // addresses gives three selected ones, and any earlier toggles are
                        // dropped.
                        viewModel.selectionState.update {
                            val addresses = addressListResponse.addresses.map { address ->
                                AddressUi(
                                    addressId = address.addressId,
                                    addressLineOne = address.addressLineOne,
                                    city = address.city,
                                    mobile = address.mobileNumber,
                                    pincode = address.pincode,
                                    fullName = address.fullName
                                )
                            }
                            // All loaded addresses start out selected.
                            ImportAddressSelectionState(
                                isLoading = false,
                                allAddresses = addresses,
                                selectedAddresses = addresses
                            )
                        }
                    }

                    is Result.Failure -> {
                        // Keeps the addresses already listed and only stops the loading that
                        // LoadImportedAddressesAction started. It then reports the failure.
                        viewModel.selectionState.update { it.copy(isLoading = false) }
                        viewModel.events.postValue(ImportBottomSheetEvent.FailureEvent(result.exception))
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }
}
