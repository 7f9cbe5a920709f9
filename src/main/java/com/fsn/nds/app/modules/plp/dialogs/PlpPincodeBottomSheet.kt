/*
 * Shows the delivery-pincode sheet on the product list and reacts to two checks run by the
 * fragment-scoped EddViewModel. One is a pincode typed by the user, started in notifyAction and
 * observed through defaultEddState. The other is a saved address picked from the list, started in
 * onAddressSelected and observed through addressEddState. Loading and error states update the
 * pincode input or the address adapter and show messages. A successful result is logged to
 * Mixpanel, then copied into the activity-scoped EddViewModel by detachViewModelAndDismiss before
 * the sheet closes. setupViewModel must run before either entry point, because both use the
 * lateinit viewModel.
 */
package com.fsn.nds.app.modules.plp.dialogs

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.pdp.edd.model.CancellationException
import com.fsn.nds.app.modules.pdp.edd.model.GenericException
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.ApiException
import org.json.JSONObject

/**
 * Pincode sheet for the product list. It reuses the EddBottomSheet UI but drives it with its own
 * EddViewModel, which is scoped to this fragment.
 */
class PlpPincodeBottomSheet : EddBottomSheet() {

    /**
     * Assigned in setupViewModel; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EddViewModel

    companion object Constants

    override fun detachViewModelAndDismiss() {
        // Hand the fetched delivery state over to the activity-scoped view model before closing
        val viewModelNew = ViewModelProvider(requireActivity()).get(EddViewModel::class.java)
        // The copy has to happen before dismissal, while this fragment-scoped instance still holds
        // the result, because it is cleared together with the fragment.
        viewModelNew.copyStateFrom(viewModel)
        // Unlike plain dismiss, this does not throw IllegalStateException once the host has
        // already saved its state.
        dismissAllowingStateLoss()
    }

    override fun setupViewModel() {
        super.setupViewModel()

        viewModel = ViewModelProvider(this).get(EddViewModel::class.java)

        // Handles the manual-pincode path. Loading hides the right-hand text and turns on the
        // input's loading state. Errors turn loading off and are reported by exception type. A
        // result ends the sheet.
        viewModel.defaultEddState.observe(viewLifecycleOwner, Observer {
            val state = it as State<Any>
            val details: LocalDeliveryDetails
            if (state is State.Loading) {
                binding.eddView.showRightText(false)
                binding.eddView.setLoading(true)
            } else if (state is State.Error) {
                binding.eddView.setLoading(false)
                when (val exception = state.exception) {
                    is CancellationException -> {
                        // A cancelled check only closes the keyboard and removes focus from the
                        // pincode input; no message is shown.
                        AppUtils.hideSoftInputForFragment(activity, binding.eddView)
                        binding.eddView.binding.pincodeInput.clearFocus()
                    }

                    is ApiException -> {
                        showMessage(
                            exception.statusCode,
                            exception.message
                        )
                    }

                    is PincodeException -> {
                        // An unserviceable pincode is logged as a manual check with isServiceable
                        // false before its error text is shown.
                        trackPincodeCheck(
                            true,
                            false,
                            exception.pincode,
                            exception.errorMessage
                        )
                        showMessage(
                            28,
                            exception.errorMessage
                        )
                    }

                    is GenericException -> {
                        // The status code comes from wrapping the exception's cause in ApiError,
                        // not the exception itself.
                        showMessage(
                            ApiError(exception.cause).code,
                            exception.message
                        )
                    }

                    else -> {
                        // Any other exception is shown with code 0 and its own message.
                        showMessage(
                            0,
                            exception.message
                        )
                    }
                }
            } else if (state is State.Result<*>) {
                // Logged with manualPincode true, isServiceable true and no error text. The cast
                // assumes every result on this LiveData is a LocalDeliveryDetails; any other type
                // throws ClassCastException.
                trackPincodeCheck(
                    true,
                    true,
                    (state.result as LocalDeliveryDetails).pincode,
                    null
                )
                details = state.result as LocalDeliveryDetails
                detachViewModelAndDismiss()
            }
        })

        // Handles the saved-address path. Here state is keyed per address row in addressAdapter
        // rather than shown on the pincode input, and every adapter call is skipped while
        // addressAdapter is null.
        viewModel.addressEddState.observe(viewLifecycleOwner, Observer {
            val details: LocalDeliveryDetails
            if(it is State.Loading<*>) {
                (it as State<Any>)
                // A loading state goes to the row whose id it carries; a null id is passed as an
                // empty string.
                addressAdapter?.updateAddressState(it.id?:"", it)
            } else if (it is State.Error<*>) {
                when (val e = it.exception) {
                    is PincodeException -> {
                        // The exception's pincode is the row key. The returned position goes to
                        // scrollToOffset, or -1 when the adapter is null.
                        val scrollPosition = addressAdapter?.updateAddressState(e.pincode?:"", it)?: -1
                        scrollToOffset(scrollPosition)
                        // The pincode logged is whatever findPincodeById returns for that key. If
                        // it returns null, or the adapter is null, trackPincodeCheck sends
                        // nothing.
                        trackPincodeCheck(false, false, addressAdapter?.findPincodeById(e.pincode?:""), e.errorMessage)
                    }
                    is CancellationException -> {
                         // Cancelled and generic failures reset the row by giving it a placeholder
                         // Result state, keyed by the exception's id.
                         addressAdapter?.updateAddressState(e.id, State.Result<Any>(Any()))
                    }
                    is GenericException -> {
                        addressAdapter?.updateAddressState(e.id, State.Result<Any>(Any()))
                        val apiError = ApiError(e.cause)
                        // Generic failures also show a snackbar built from the underlying cause.
                        showErrorSnackbar(apiError)
                    }
                    else -> {
                        // Other exceptions leave every row unchanged and only show a snackbar
                        // built from the exception itself.
                        showErrorSnackbar(ApiError(e))
                    }
                }

            } else if(it is State.Result<*>) {
                // Logged with manualPincode false, so the event records the pincode as chosen from
                // a delivery address.
                trackPincodeCheck(false, true, (it.result as LocalDeliveryDetails).pincode, null)
                details = it.result as LocalDeliveryDetails
                detachViewModelAndDismiss()
            }
        })
    }

    /**
     * Sends one Mixpanel event per call, or none when pincode is null. The event name depends on
     * input?.isChangeDelivery, which counts as false when input is null. For example, an
     * unserviceable manual check with the message "Not deliverable" sends plp_check_delivery with
     * pincode_selection_type manualPincode, is_serviceable false and error_message set.
     */
    fun trackPincodeCheck(
        manualPincode: Boolean,
        isServiceable: Boolean,
        pincode: String?,
        errorMessage: String?
    ) {
        if (pincode != null) {
            val interactionLocation = input?.interactionLocation
            val changeDelivery = input?.isChangeDelivery ?: false

            MixpanelEvents.sendEvent(
                if (changeDelivery) "plp_change_delivery_pincode" else "plp_check_delivery",
                JSONObject().apply {
                    // Common properties go in first, so the keys put afterwards overwrite any
                    // common property with the same name.
                    MixpanelEvents.addCommonProperties(this)
                    put("pincode_value", pincode)
                    put("interaction_location", interactionLocation)
                    put("pincode_selection_type", if (manualPincode) "manualPincode" else "deliveryAddress")
                    put("is_serviceable", isServiceable)
                    // error_message is added only for unserviceable checks that have non-empty
                    // text; a null or empty message leaves the key out.
                    if (!isServiceable && !TextUtils.isEmpty(errorMessage)) {
                        put("error_message", errorMessage)
                    }
                }
            )
        }
    }

    /**
     * The body is empty, so this sheet adds no error observation beyond the two observers set up
     * in setupViewModel.
     */
    override fun observeErrorMessages() {
    }

    override fun onAddressSelected(item: ShippingAddress) {
        // Both pincode and addressId must be non-empty; otherwise selecting the address does
        // nothing. The request passes an empty string first and a new empty list last.
        if(!TextUtils.isEmpty(item.pincode) && !TextUtils.isEmpty(item.addressId))
            viewModel.fetchAddressEdd("", item.pincode, item.addressId, ArrayList())
    }

    override fun notifyAction(action: Int, data: String?) {
        // Only action 3 with a pincode that passes AppUtils.isValidPincode starts a check. data!!
        // throws if isValidPincode accepts null.
        if (action == 3 && AppUtils.isValidPincode(data))
            viewModel.fetchDefaultEdd("", data!!, null, ArrayList())
    }

}
