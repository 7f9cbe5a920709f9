/*
 * Dispatches LiveData emissions for AddressListFragment2 by a type code. Code 0 treats any
 * unhandled Boolean event as a request to go back. Code 1 loads the address list into the
 * fragment's adapter. Every other code maps loading-state events to the fragment's loading,
 * complete and error views. A list delivered while the adapter is missing or empty also sends a
 * "saved_address_loads" analytics event.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.ViewModels.LoadingState
import org.json.JSONObject

class AddressListObserver(private val fragment: AddressListFragment2, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val booleanEvent = value as Event<*>
                if (booleanEvent.contentIfNotHandled as Boolean? != null) {
                    fragment.activity?.onBackPressed()
                }
            }

            1 -> {
                val shippingAddresses = value as List<ShippingAddress>
                // Elvis binds tighter than ==, so a null adapter counts as zero items. For
                // example, a first load of 3 addresses into an empty adapter sends
                // saved_address_count 3, while a later reload into a filled adapter sends nothing.
                if (fragment.addressAdapter?.itemCount ?: DEFAULT_VALUE == DEFAULT_VALUE) {
                    val previousPage = fragment.previousPage as EventTracker.PageType?
                    val size = shippingAddresses.size
                    NDSApplication.getAppContext()?.also {
                        // Coming from AccountPage gives "accountPage" for both location
                        // properties, and anything else gives "addressPage".
                        val interactionLocation = if (previousPage == EventTracker.PageType.AccountPage) "accountPage" else "addressPage"
                        val properties = JSONObject().put("saved_address_count", size).put("interaction_location", interactionLocation)
                            .put("page", "savedAddressPage").put("page_type", "addressPage").put("address_view_location", interactionLocation)

                        MixpanelEvents.addCommonProperties(properties)
                        MixpanelEvents.sendEvent("saved_address_loads", properties)
                    }
                }

                fragment.addressAdapter?.apply {
                    addresses = shippingAddresses as MutableList<ShippingAddress>
                    // The selected id comes from the "ADDRESS_ID" argument, or is "0" when there
                    // are no arguments or no such key.
                    selectedAddressId = fragment.arguments?.getString("ADDRESS_ID", "0") ?: "0"
                    // The whole list is redrawn because addresses and selection are replaced
                    // together.
                    notifyDataSetChanged()
                }
            }

            else -> {
                val loadingStateEvent = value as Event<*>
                // Each event is consumed once. Null content or other states change nothing.
                when (val state = loadingStateEvent.contentIfNotHandled as LoadingState?) {
                    LoadingState.LOADING -> fragment.showLoading()
                    LoadingState.LOADING_COMPLETE -> fragment.onComplete()
                    LoadingState.LOADING_FAILED -> fragment.showError(state.error)
                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
