/*
 * Builds the add-address screen on top of BaseAddressFragment. After the base content is created,
 * it focuses the pincode field, shows the first remote-config add-address message that has text,
 * sets IME options and sends an "add_new_address_loads" analytics event. Once the view exists, it
 * observes order state on the cart view model obtained for the hosting activity. Saving hands the
 * address straight to submitAddress.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.fsn.nds.R
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.objects.RemoteConfig.CommunicationMessageConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.imagesearch.TypedObserver
import org.json.JSONObject

open class AddAddressFragment : BaseAddressFragment() {

    private lateinit var cartViewModel: CartScreenViewModel

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        arguments?.getString("AddAddressFragment.extraMessage", null)
        // The base content is created first because afPinCode and messageView are dereferenced
        // with !! below and must already be set.
        super.onCreateContent(inflater, container, savedInstanceState)

        // The form starts on the pincode field, as the edit screen does.
        afPinCode!!.nfEdittext.requestInputFocus()

        // With no config nothing is shown. Only the first entry of addAddressMessages is used, and
        // a null entry or an empty attributedMessage leaves messageView untouched.
        CommunicationMessageConfig.getConfig()?.let {
            var message: NotificationMessageItem? = null
            val messages = it.addAddressMessages
            if (messages != null && messages.isNotEmpty()) {
                val apiMessageItem = messages[0]
                message = if (apiMessageItem != null && !TextUtils.isEmpty(apiMessageItem.attributedMessage)) {
                    NotificationMessageItem(apiMessageItem.attributedMessage, apiMessageItem.type, "", 3)
                } else {
                    null
                }
                if (message != null) {
                    messageView!!.visibility = View.VISIBLE
                    messageView!!.bindMessage(message, null, null)
                }
            }
        }

        configureImeOptions()

        val previousPage = previousPage as EventTracker.PageType?
        NDSApplication.getAppContext()?.also {
            // Coming from AddressList gives "savedAddressPage" for both location properties. Any
            // other previous page, including null, gives "cartPage".
            val interactionLocation = if (previousPage == EventTracker.PageType.AddressList) "savedAddressPage" else "cartPage"
            val properties = JSONObject()
                .put("interaction_location", interactionLocation)
                .put("page", "addNewAddressPage")
                .put("page_type", "addressPage")
                .put("add_address_location", interactionLocation)
            // Common properties are merged into the same object before sending, so the event
            // carries them.
            MixpanelEvents.addCommonProperties(properties)
            MixpanelEvents.sendEvent("add_new_address_loads", properties)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cartViewModel is lateinit and assigned only here, so reading it before onViewCreated
        // throws.
        cartViewModel = CartViewModels().getCartViewModel(requireActivity())
        // Observation is bound to viewLifecycleOwner and stops when the view is destroyed.
        cartViewModel.orderState.observe(viewLifecycleOwner, TypedObserver(this, 3))
    }

    @StringRes
    override fun getTitleResId(): Int = R.string.title_add_address

    override fun getCurrentPage(): Any = EventTracker.PageType.AddAddress

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * The address is passed on as received, including null, with no checks in this class.
     */
    override fun saveAddress(newAddress: ShippingAddress?) {
        submitAddress(newAddress)
    }
}
