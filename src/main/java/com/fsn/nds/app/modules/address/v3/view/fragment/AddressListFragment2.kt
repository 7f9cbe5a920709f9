/*
 * Shows the user's shipping addresses in a RecyclerView and returns the chosen, added or edited
 * address to the calling activity as its result. In onViewCreated, addresses passed through
 * AddressArgs fill the adapter directly. When none are passed, setUpViewModel asks the activity's
 * AddressViewModelImpl to load them and observes its selection and loading state. Adding or
 * editing an address opens another screen for a result with request code 123 or 234.
 * onActivityResult then hands the returned address to returnSelectedAddress, which may log a
 * Mixpanel event, sets RESULT_OK and finishes the activity.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.address.v2.viewmodel.AddressViewModel
import com.fsn.nds.app.modules.address.v2.viewmodel.implementation.AddressViewModelImpl
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressListAdapter
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.MyAddressFragment
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.RemoteConfig.AddressConfig
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import org.json.JSONObject

open class AddressListFragment2 : BaseNdsFragment(), AddressListAdapter.AddressActionListener {

    /**
     * Stays null when the addresses arrive in the arguments, because setUpViewModel is then never
     * called; onRetryAction then has nothing to reload.
     */
    var addressViewModel: AddressViewModel? = null
    var addressAdapter: AddressListAdapter? = null
    /**
     * Set by onActivityResult just before returnSelectedAddress runs. It decides whether the
     * Mixpanel event is sent and is also written to the result intent under
     * "address_interaction_location".
     */
    var interactionLocation: String? = null

    final override fun forwardsActivityResult(): Boolean = false

    final override fun getFallbackType(): FallbackView.EmptyStateType = FallbackView.EmptyStateType.EmptyAddresses

    override fun getTitleResId(): Int = R.string.select_address

    final override fun getCurrentPage(): Any = EventTracker.PageType.AddressList

    final override fun getLayoutId(): Int = R.layout.fragment_address_list_v2

    /**
     * Intentionally empty; all view setup for this screen happens in onViewCreated, after the
     * layout exists.
     */
    final override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
    }

    final override fun hasToolbar(): Boolean = true

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // The bag-update acknowledgement dialog appears only when the "cart_quantity_update"
            // flag is both present and true.
            if (arguments.containsKey("cart_quantity_update")) {
                if (arguments.getBoolean("cart_quantity_update")) {
                    CouponAcknowledgementDialog.Factory.create(CouponAcknowledgementDialog.DialogState.BAG_UPDATE,
                            "checkoutPage")
                            .show(parentFragmentManager, null)
                }
            }

            // The coupon cart resource is observed only when arguments exist. The observer is tied
            // to viewLifecycleOwner, so it stops when the view is destroyed.
            val cartViewModels = CartViewModels()
            val couponViewModel = cartViewModels.getCouponViewModel(requireActivity())
            couponViewModel.cartResource.observe(viewLifecycleOwner, AddressListObserver(this, 0))
        }

        // The second flag is true only when this instance is a MyAddressFragment, so the adapter
        // can tell that screen apart from the selection flow.
        addressAdapter = AddressListAdapter(this, this is MyAddressFragment)

        val rvAddressList: RecyclerView = requireView().findViewById(ResourceIds.ViewIds.r_address_list)
        rvAddressList.adapter = addressAdapter
        rvAddressList.layoutManager = LinearLayoutManager(rvAddressList.context)

        // Addresses passed in the arguments are shown directly; otherwise they are loaded
        val addresses = arguments?.getParcelableArrayList<ShippingAddress>(AddressArgs.ARG_SHIPPING_ADDRESSES)
        // A missing or empty list falls through to setUpViewModel. An empty list therefore
        // triggers a fresh load instead of showing an empty adapter.
        if (addresses?.isNotEmpty() == true && addressAdapter != null) {
            addressAdapter?.run {
                this.addresses = addresses
                // With no selected id in the arguments, "0" is used, so no real address is
                // pre-selected unless an address has that id.
                selectedAddressId = arguments?.getString(AddressArgs.ARG_SELECTED_ADDRESS_ID) ?: "0"
                notifyDataSetChanged()
            }
        } else {
            setUpViewModel()
        }

        // Both buttons share AddressClickListener; index 0 marks the save button and 1 the
        // add-address button.
        requireView().findViewById<Button>(ResourceIds.ViewIds.btn_save).setOnClickListener(AddressClickListener(this, 0))
        requireView().findViewById<TextView>(ResourceIds.ViewIds.btn_add_address).setOnClickListener(AddressClickListener(this, 1))

        val config = AddressConfig.get()
        // The extra message is shown only when the remote config exists and its message is
        // non-empty; the image is loaded only if its URL is also non-empty. The cast requires the
        // shared image loader to be a GlideImageLoader.
        if (config != null) {
            val savedAddressExtraMessage = config.savedAddressExtraMessage
            if (savedAddressExtraMessage != null && !TextUtils.isEmpty(savedAddressExtraMessage.message)) {
                requireView().findViewById<TextView>(ResourceIds.ViewIds.txt_extra_message).text = savedAddressExtraMessage.message
                if (!TextUtils.isEmpty(savedAddressExtraMessage.imageUrl)) {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(
                            requireView().findViewById<ImageView>(ResourceIds.ViewIds.img_extra),
                            savedAddressExtraMessage.imageUrl)
                }
            }
        }

        val error = arguments?.getParcelable<ApiError>(AddressArgs.ARG_ERROR)
        // An ApiError passed in the arguments is shown at once in a MessageFragment built from its
        // title and message.
        if (error != null) {
            val title = error.title
            val message = error.message
            val messageFragment = MessageFragment()
            val messageArgs = Bundle()
            messageArgs.putString("title", title)
            messageArgs.putString("message", message)
            messageFragment.arguments = messageArgs
            messageFragment.show(requireFragmentManager(), null)
        }
    }

    fun setUpViewModel() {
        // The view model comes from the activity's provider, so it is shared with other fragments
        // of the same activity. Loading starts before the observers attach, and the observers use
        // viewLifecycleOwner, so this must run after the view is created.
        addressViewModel = ViewModelProvider(requireActivity()).get(AddressViewModelImpl::class.java)
        if (addressViewModel != null) {
            addressViewModel?.run {
                loadAddresses()
                getSelectedAddress().observe(viewLifecycleOwner, AddressListObserver(this@AddressListFragment2, 1))
                getLoadingState().observe(viewLifecycleOwner, AddressListObserver(this@AddressListFragment2, 2))
            }
        }
    }

    /**
     * Logs the add-address click, then opens the add-address screen with AddressList as the
     * previous page. Request code 123 makes onActivityResult tag the result as "addNewAddress".
     */
    open fun addAddress() {
        val page = EventTracker.PageType.AddressList
        GoogleAnalyticsEvents.sendEvent(
                GoogleAnalyticsEvents.GaCategory.SignInOrSignUp.categoryName,
                GoogleAnalyticsEvents.GaAction.AddAddressClick.eventName,
                page.pageName
        )
        startActivityForResult(AppScreen.AddAddressScreenV2NewUX.getIntent(activity).putExtras(NdsBaseActivity.addPreviousPage(page)), 123)
    }

    final override fun onRetryAction() {
        addressViewModel?.loadAddresses()
    }

    /**
     * International addresses use the router's edit intent. Others open EditAddressScreenNewUX
     * with the address under "SHIPPING_ADDRESS", the key EditAddressFragment.handleBundle reads.
     * Both use request code 234. A null address throws here.
     */
    override fun onAddressSelected(shippingAddress: ShippingAddress?) {
        if (shippingAddress!!.isInternationalAddress) {
            startActivityForResult(ScreenRouter.createEditAddressIntent(activity, shippingAddress, EventTracker.PageType.AddressList), 234)
        } else {
            val addressIntent = AppScreen.EditAddressScreenNewUX.getIntent(activity)
            val bundle = Bundle()
            bundle.putParcelable("SHIPPING_ADDRESS", shippingAddress)
            addressIntent.putExtras(bundle)
            addressIntent.putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AddressList))
            startActivityForResult(addressIntent, 234)
        }
    }

    /**
     * Only marks the address as selected in the adapter and redraws the list; nothing is returned
     * to the caller. A null address throws.
     */
    final override fun onAddressEdit(mAddress: ShippingAddress?) {
        addressAdapter?.run {
            selectedAddressId = mAddress!!.addressId
            notifyDataSetChanged()
        }
    }

    final override fun showError(error: ApiError?) {
        // A null error becomes a default ApiError. A FailureState error is retyped to EmptyState
        // and shown as SomethingWentWrongV3; every other type is shown with the EmptyAddresses
        // fallback.
        val tempError = error ?: ApiError()
        if (tempError.type == ErrorType.FailureState) {
            val emptyStateError = tempError.setType(ErrorType.EmptyState)
            baseView.showEmptyState()
            baseView.fallbackView.showErrorState(emptyStateError,
                    FallbackView.EmptyStateType.SomethingWentWrongV3)
        } else {
            baseView.showEmptyState()
            baseView.fallbackView.showErrorState(tempError, FallbackView.EmptyStateType.EmptyAddresses)
        }
    }

    final override fun onBackPressed(): Boolean = false

    final override fun onAction(type: FallbackView.EmptyStateType) {
        // The retry-style states (NoInternet, SomethingWentWrongRetry, SomethingWentWrongV3,
        // TimeOut) reload the addresses, EmptyAddresses opens the add-address screen, and other
        // states do nothing.
        when (type) {
            FallbackView.EmptyStateType.NoInternet,
            FallbackView.EmptyStateType.SomethingWentWrongRetry,
            FallbackView.EmptyStateType.SomethingWentWrongV3 -> onRetryAction()
            FallbackView.EmptyStateType.EmptyAddresses -> addAddress()
            FallbackView.EmptyStateType.TimeOut -> onRetryAction()
            else -> {}
        }
    }

    final override fun onMenuItemClicked(item: MenuItem) {}

    final override fun isHomeAsUpEnabled(): Boolean = true

    // Request codes: 123 for a new address, 234 for an edited one
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results carrying a "shipping_address" extra are handled; any request code
        // other than 123 or 234 is ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            val address = data.getParcelableExtra<ShippingAddress>("shipping_address")
            if (address != null) {
                when (requestCode) {
                    123 -> {
                        interactionLocation = "addNewAddress"
                        returnSelectedAddress(address)
                    }
                    234 -> {
                        interactionLocation = "editAddress"
                        returnSelectedAddress(address)
                    }
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity. The event is sent only when
     * interactionLocation is set; for example, after request code 123 it carries "addNewAddress".
     */
    open fun returnSelectedAddress(selectedAddress: ShippingAddress?) {
        val activity = activity
        if (activity != null) {
            val str = interactionLocation
            str?.let {
                val properties = JSONObject()
                MixpanelEvents.addCommonProperties(properties)
                properties.put("interaction_location", it)
                MixpanelEvents.sendEvent("ship_to_address_clicks", properties)
            }
            val intent = Intent()
            intent.putExtra("shipping_address", selectedAddress)
            intent.putExtra("address_interaction_location", interactionLocation)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Keys shared by createArgs and onViewCreated for passing the address list, the selected id
     * and an error into this fragment.
     */
    object AddressArgs {
        const val ARG_SHIPPING_ADDRESSES = "SHIPPING_ADDRESS_LIST"
        const val ARG_SELECTED_ADDRESS_ID = "ADDRESS_ID"
        const val ARG_ERROR = "API_ERROR"
        private const val ARG_SHIPPING_CHARGES = "SHIPPING_CHARGES"

        @JvmStatic
        fun createArgs(addressId: String?, error: ApiError?, shippingCharges: Double?, addressList: java.util.ArrayList<ShippingAddress>?): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_SELECTED_ADDRESS_ID, addressId)
            bundle.putParcelable(ARG_ERROR, error)
            bundle.putDouble(ARG_SHIPPING_CHARGES, shippingCharges ?: 0.0)
            bundle.putParcelableArrayList(ARG_SHIPPING_ADDRESSES, addressList)
            return bundle
        }
    }
}
