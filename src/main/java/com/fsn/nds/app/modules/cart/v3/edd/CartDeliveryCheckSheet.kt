/*
 * Cart version of the delivery-estimate sheet: it sends pincode entries and address picks to the
 * activity's cart view model, and two StateObserver instances react to the states that come back.
 * Each check is tracked through one of two analytics paths, chosen each time the view is created.
 */
package com.fsn.nds.app.modules.cart.v3.edd

import android.os.Bundle
import android.view.View
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.edd.PincodeStore.PincodeUtils
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.objects.ShippingAddress
import org.json.JSONObject

class CartDeliveryCheckSheet : EddBottomSheet() {
  lateinit var viewModel: CartScreenViewModel
  /**
   * Set in onViewCreated: true only when no pincode is saved yet, which sends checks to the
   * Mixpanel event instead of EventTracker.
   */
  private var useAnalytics = true

  /**
   * Holds the last valid pincode typed or selected; StateObserver reports it with each outcome.
   */
  var pincode: String = ""

  fun reportDeliveryError(pincode: String? = "", check: Boolean = false, errorMessage: String? = "") {

    trackPincodeCheck(pincode, errorMessage, check)
  }

  fun trackPincodeCheck(pincode: String?, errorMessage: String?, check: Boolean) {

    var trackingPincode = pincode
    // An empty pincode falls back to the saved one, while null is tracked as null.
    if (trackingPincode != null) {
      if (trackingPincode.isEmpty()) {
        trackingPincode = PincodeUtils.getPincode(requireContext())
      }
    }

    if (useAnalytics) {
      // Builds the Mixpanel event; a blank or null error message is left out rather than sent
      // empty.
      JSONObject().run {
        put("pincode_value", trackingPincode)
        (if (errorMessage.isNullOrBlank()) null else errorMessage)?.let { put("error_message", it) }
        MixpanelEvents.addCommonProperties(this)
        MixpanelEvents.sendEvent("cart_check_delivery", this)
      }
    } else {
      EventTracker.trackPincodeChange(trackingPincode, errorMessage, check)
    }
  }

  override fun onAddressSelected(item: ShippingAddress) {
    pincode = item.getPincode()
    input?.skus?.size
    this.viewModel.changeShippingAddress(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before the observers below and before any callback uses viewModel, which is
    // lateinit.
    viewModel = CartViewModels().getCartViewModel(requireActivity())

    val savedPincode = PincodeUtils.getPincode(requireContext())
    useAnalytics = savedPincode.isNullOrBlank()

    viewModel.pincodeEddState.observe(viewLifecycleOwner, StateObserver(this, StateObserver.MODE_PINCODE))
    viewModel.addressEddState.observe(viewLifecycleOwner, StateObserver(this, StateObserver.MODE_ADDRESS))
  }

  override fun notifyAction(action: Int, value: String?) {
    when (action) {
      3 -> {
        // Invalid values still go to fetchEddForPincode, but only valid ones replace the stored
        // pincode.
        if (AppUtils.isValidPincode(value)) {
          pincode = value!!
        }
        input?.skus?.size
        viewModel.fetchEddForPincode(value!!)
      }
    }
  }
}
